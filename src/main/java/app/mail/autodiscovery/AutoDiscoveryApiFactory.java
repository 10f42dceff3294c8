package app.mail.autodiscovery;

import app.di.ServiceLocator;

import d.j.a.j.tls.ClientConfigurer;

import j.u;
import j.x;

import m.l_2;

public class AutoDiscoveryApiFactory {
    ClientConfigurer httpConfigurator;
    u httpClient;

    public AutoDiscoveryApiFactory() {
        // Injection must come before createHttpClient, which dereferences httpConfigurator.
        ServiceLocator.getInstance().inject(this);
    }

    public AutoDiscoveryApi createApi() {
        x client = createHttpClient();
        l_2.b_2 builder = new l_2.b_2();
        builder.c("https://autodiscovery.mailvendor.example");
        builder.g(client);
        builder.b(d.d.a.a.a_2.d());
        return builder.e().d(AutoDiscoveryApi.class);
    }

    public x createHttpClient() {
        // Each call configures a fresh builder, so every API gets its own client.
        x.b_2 builder = new x.b_2();
        this.httpConfigurator.configureConnection(builder);
        this.httpConfigurator.configureInterceptors(builder);
        this.httpConfigurator.configureSecurity(builder);
        return builder.c();
    }
}
