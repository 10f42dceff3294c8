/*
 * Applies one timeout value to connect, read and write. Connections are restricted to a single TLS
 * 1.2 spec with a fixed cipher list. On devices below API 22, it also installs a socket factory
 * from a TLSv1.2 SSLContext together with the platform's default X509 trust manager. Each method
 * changes only the builder it is given, so callers pick which ones to apply before building the
 * client.
 */
package d.j.a.j.tls;

import android.os.Build;

import app.net.tls.TlsSocketFactory;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsClientConfigurer implements ClientConfigurer {
    /**
     * One value in milliseconds used for all three timeouts; for example, 30000 gives 30 seconds
     * each for connect, read and write.
     */
    final long timeoutMillis;

    public TlsClientConfigurer(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    private SSLSocketFactory createSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        // Passing nulls makes the context use the default key managers, trust managers and source
        // of randomness.
        sslContext.init(null, null, null);
        return new TlsSocketFactory(sslContext.getSocketFactory());
    }

    private X509TrustManager createTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        TrustManager[] trustManagers;

        // A null KeyStore initializes the factory with the system's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        trustManagers = trustManagerFactory.getTrustManagers();
        // Anything other than a single X509TrustManager is rejected, because sslSocketFactory
        // takes exactly one trust manager alongside the factory.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    @Override
    public void configureTimeouts(OkHttpClient.Builder config) {
        config.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        config.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        config.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void configureTls(OkHttpClient.Builder config) {
        boolean tlsIncluded;
        // Only below API 22 is a TLS 1.2 socket factory installed.
        tlsIncluded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
        if (tlsIncluded) {
            return;
        }
        try {
            config.sslSocketFactory(createSocketFactory(), createTrustManager());
        } catch (Exception e) {
            // Any failure to build the factory or trust manager becomes an unchecked
            // IllegalStateException, which stops client setup.
            throw new IllegalStateException("unable to create socket factory", e);
        }
    }

    @Override
    public void configureConnectionSpecs(OkHttpClient.Builder config) {
        ConnectionSpec.Builder tlsBuilder;
        // Starts from OkHttp's MODERN_TLS spec, then replaces its versions and suites, so only TLS
        // 1.2 with the eleven suites below is offered.
        tlsBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        tlsBuilder.tlsVersions(TlsVersion.TLS_1_2);
        tlsBuilder.cipherSuites(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA
        );
        // With this single spec in the list and no cleartext spec, plain HTTP URLs and servers
        // that cannot negotiate this spec fail to connect.
        config.connectionSpecs(Collections.singletonList(tlsBuilder.build()));
    }
}
