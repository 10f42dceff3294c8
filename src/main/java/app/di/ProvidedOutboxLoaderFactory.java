package app.di;

import com.bravolio.mail.outbox.Outbox.Operation;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds the Outbox.Operation holder from AppModule.provideOutboxLoader, fed with an f.a.b.c.a_2
 * read from the provider.
 */
public final class ProvidedOutboxLoaderFactory implements b_2<f.a.b.b_2<Operation>> {
    private final client.mail.core.di.AppModule module;

    private final a_2<f.a.b.c.a_2> provider;

    public ProvidedOutboxLoaderFactory(client.mail.core.di.AppModule module,
                                  a_2<f.a.b.c.a_2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public f.a.b.b_2<Operation> get() {
        // The provider is read inside get(), not at construction, so its value can differ from one
        // call to the next.
        f.a.b.b_2<Operation> outboxLoader = module.provideOutboxLoader(provider.get());
        e.c.e_2.c(outboxLoader, "Cannot return null from a non-@Nullable @Provides method");
        return outboxLoader;
    }

    public static b_2<f.a.b.b_2<Operation>> create(client.mail.core.di.AppModule module,
                                                                 a_2<f.a.b.c.a_2> provider
    ) {
        return new ProvidedOutboxLoaderFactory(module, provider);
    }
}
