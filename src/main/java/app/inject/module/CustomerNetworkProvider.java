package app.inject.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.backend.certificate.PinningInterceptor;
import com.bravolio.mail.backend.certificate.PinStore;

import d.j.a.n.k.lazy.LazyValue;
import app.mail.NetworkConstants;
import d.j.a.j.tls.ClientConfigurer;
import d.j.a.j.tls.TlsClientConfigurer;

import okhttp3.Interceptor;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import static d.j.a.n.k.lazy.LazyValue.create;

/**
 * Provides the HTTP client setups and the public key pinning interceptor.
 */
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class CustomerNetworkProvider {

    /**
     * This field is final and initialized, so the builder and the all-args constructor cannot set
     * it.
     */
    @NonNull
    private final LazyValue<Bundle> certificatePinsMap = create(Bundle::new);

    /**
     * Client setup for regular requests
     */
    @Builder.Default
    public LazyValue<ClientConfigurer> okHttpBuilderSetup = create(() -> new TlsClientConfigurer(NetworkConstants.DEFAULT_CLIENT));

    /**
     * Client setup for middleware requests
     */
    @Builder.Default
    public LazyValue<ClientConfigurer> middlewareOkHttpBuilderSetup = create(() -> new TlsClientConfigurer(NetworkConstants.MIDDLEWARE_CLIENT));

    /**
     * The default reads pins from the PublicKeyPinsStore preferences. A hook that replaces this
     * value skips that store.
     */
    @Builder.Default
    public LazyValue<Interceptor> publicKeyPinsInterceptor = create(CustomerNetworkProvider::createPublicKeyPinsInterceptor);

    /**
     * Creates a {@link PinningInterceptor} backed by the stored public key pins.
     *
     * @return the pinning interceptor
     */
    private static Interceptor createPublicKeyPinsInterceptor() {
        // This uses the application instance rather than a passed Context, so OxMail.getInstance()
        // must be available whenever this runs.
        PinStore fileStore = createPublicKeyPinsStore(OxMail.getInstance());
        return new PinningInterceptor(fileStore);
    }

    /**
     * Creates a {@link PinStore} kept in the "PublicKeyPinsStore" shared preferences.
     *
     * @return A {@link PinStore} for persisting pins
     */
    private static PinStore createPublicKeyPinsStore(Context context) {
        // MODE_PRIVATE limits the file to this app. Renaming the file loses the pins stored
        // earlier.
        SharedPreferences backend = context.getSharedPreferences("PublicKeyPinsStore", Context.MODE_PRIVATE);

        return new PinStore(backend);
    }

}
