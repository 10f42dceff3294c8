/*
 * Builds a Retrofit AutoDiscoveryApi on an OkHttpClient whose timeouts, connection specs and TLS
 * come from the injected configurer, with LoganSquare converting the JSON.
 */
package app.mail.autodiscovery;

import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;

import d.j.a.j.tls.ClientConfigurer;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class AutoDiscoveryApiFactory {
    ClientConfigurer httpConfigurator;
    Interceptor httpClient;

    public AutoDiscoveryApiFactory() {
        // Injection runs in the constructor, so httpConfigurator is set before createHttpClient
        // dereferences it.
        ServiceLocator.getInstance().injectPresenterTarget6(this);
    }

    public AutoDiscoveryApi createApi() {
        OkHttpClient client = createHttpClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The literal is handed to ServerEndpoint, which returns the base URL that is actually
        // used.
        builder.baseUrl(ServerEndpoint.getInstance().getAutoDiscoveryUrl("https://autodiscovery.mailvendor.example"));
        builder.client(client);
        builder.addConverterFactory(com.github.aurae.retrofit2.LoganSquareConverterFactory.create());
        return builder.build().create(AutoDiscoveryApi.class);
    }

    public OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        this.httpConfigurator.configureTimeouts(builder);
        this.httpConfigurator.configureConnectionSpecs(builder);
        this.httpConfigurator.configureTls(builder);
        return builder.build();
    }
}
