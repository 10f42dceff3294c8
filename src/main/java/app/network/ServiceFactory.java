/*
 * Builds the OkHttp client and the Retrofit MailRestApi that MailServiceImpl uses. createMailApi
 * pairs a fresh client with a base URL made from ServerEndpoint's base URL plus appsuite/api/. It
 * also adds a call adapter from ExecutorCallAdapterFactory, given the same client and session
 * handler. createClient gives each client the injected connection pool and hands the builder to
 * clientConfigurer for TLS, connection specs and timeouts. It then adds the interceptors. Both
 * methods read the injected fields, so those must be filled first.
 */
package app.network;

import app.di.ServiceLocator;
import app.mail.ClientInfoInterceptor;
import app.mail.TrackingHeaderInterceptor;
import app.mail.api.ExecutorCallAdapterFactory;
import app.endpoint.EndpointInterceptor;
import app.endpoint.ServerEndpoint;
import app.network.session.SessionHandler;
import app.network.session.SessionTokenInterceptor;
import d.j.a.j.tls.ClientConfigurer;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Creates REST APIs and Http clients
 */
public class ServiceFactory {
    ConnectionPool connectionPool;

    ClientConfigurer clientConfigurer;

    Interceptor authInterceptor;

    Interceptor networkInterceptor;


    public ServiceFactory() {
        ServiceLocator.getInstance().injectPresenterTarget8(this);
    }


    /***********************
     **        Routes     **
     ***********************/

    private String buildBaseUrl() {
        return String.format("%s/%s/", ServerEndpoint.getInstance().getBaseUrl(), "appsuite/api");
    }


    /***********************
     **       Factory     **
     ***********************/

    public MailRestApi createMailApi() {
        SessionHandler sessionManager = ServiceLocator.getInstance().provideNavigationHost();

        OkHttpClient client = this.createClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(this.buildBaseUrl());
        builder.client(client);
        builder.addCallAdapterFactory(ExecutorCallAdapterFactory.create(client, sessionManager));
        return builder.build().create(MailRestApi.class);
    }


    /***********************
     **       Clients     **
     ***********************/

    public OkHttpClient createClient() {
        SessionHandler sessionManager = ServiceLocator.getInstance().provideNavigationHost();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Every client this factory builds shares the one injected pool, so rebuilt APIs can reuse
        // open connections.
        clientBuilder.connectionPool(connectionPool);

        // Add security features. ALWAYS!
        this.clientConfigurer.configureTls(clientBuilder);
        this.clientConfigurer.configureConnectionSpecs(clientBuilder);

        // Configure maximum timeouts
        this.clientConfigurer.configureTimeouts(clientBuilder);


        // add network and application interceptors
        clientBuilder.addNetworkInterceptor(this.authInterceptor);
        // Network interceptors run after all application interceptors, so both see the URL after
        // EndpointInterceptor's rewrite.
        clientBuilder.addNetworkInterceptor(this.networkInterceptor);

        // Application interceptors run in the order added. The URL is rewritten before the client
        // info, tracking and session token interceptors see the request.
        clientBuilder.addInterceptor(new EndpointInterceptor());
        clientBuilder.addInterceptor(new ClientInfoInterceptor());
        clientBuilder.addInterceptor(new TrackingHeaderInterceptor());
        clientBuilder.addInterceptor(new SessionTokenInterceptor(sessionManager, false));

        return clientBuilder.build();
    }
}
