/*
 * Separate hooks for applying timeouts, TLS socket setup and connection specs to an OkHttp
 * builder.
 */
package d.j.a.j.tls;

import okhttp3.OkHttpClient;

public interface ClientConfigurer {

    void configureTimeouts(OkHttpClient.Builder config);

    void configureTls(OkHttpClient.Builder config);

    void configureConnectionSpecs(OkHttpClient.Builder config);
}
