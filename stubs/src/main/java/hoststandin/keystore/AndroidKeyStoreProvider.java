package hoststandin.keystore;

import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.security.PrivateKey;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host stand-in (not Android code): the "AndroidKeyStore" security provider that a device has and
 * a JVM under Robolectric lacks. It keeps the key store's entries in memory for the life of the
 * provider and offers only what app.crypto.KeyStoreHelper uses: KeyStore type "AndroidKeyStore"
 * and KeyPairGenerator "RSA" initialised with a KeyGenParameterSpec (or the legacy
 * KeyPairGeneratorSpec). Keys are plain JVM RSA keys; nothing here decides whether encryption is
 * available, that stays CryptoManager.isAvailable()'s probe. The host installs it with
 * {@link #install()}.
 */
public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** One stored key pair: the private key and its self-signed certificate. */
    static final class Entry {
        final PrivateKey privateKey;
        final X509Certificate certificate;
        final Date created;

        Entry(PrivateKey privateKey, X509Certificate certificate, Date created) {
            this.privateKey = privateKey;
            this.certificate = certificate;
            this.created = created;
        }
    }

    /** The device-wide store: every KeyStore instance and generator of this provider shares it. */
    final Map<String, Entry> entries = new LinkedHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Host stand-in for the Android key store (in memory)");
        putService(new Service(this, "KeyStore", NAME, AndroidKeyStoreSpi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new AndroidKeyStoreSpi(AndroidKeyStoreProvider.this);
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", AndroidKeyPairGeneratorSpi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new AndroidKeyPairGeneratorSpi(AndroidKeyStoreProvider.this);
            }
        });
    }

    /**
     * Registers a new, empty stand-in under the name "AndroidKeyStore", replacing one installed
     * before (each Robolectric test gets a fresh device, so a fresh store).
     */
    public static AndroidKeyStoreProvider install() {
        Security.removeProvider(NAME);
        AndroidKeyStoreProvider provider = new AndroidKeyStoreProvider();
        Security.addProvider(provider);
        return provider;
    }

    /** Removes the stand-in again (a host without a key store). */
    public static void uninstall() {
        Security.removeProvider(NAME);
    }
}
