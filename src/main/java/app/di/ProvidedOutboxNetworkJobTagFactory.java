package app.di;

import app.job.network.OutboxNetworkJobTag;

import e.c.b_2;

/**
 * Binds OutboxNetworkJobTag from client.mail.core.di.AppModule.provideOutboxNetworkJobTag, which
 * takes no inputs.
 */
public final class ProvidedOutboxNetworkJobTagFactory implements b_2<OutboxNetworkJobTag> {
    private final client.mail.core.di.AppModule module;

    public ProvidedOutboxNetworkJobTagFactory(client.mail.core.di.AppModule module) {
        this.module = module;
    }

    @Override
    public OutboxNetworkJobTag get() {
        // Each get() calls the module again, with no result kept here.
        OutboxNetworkJobTag jobTag = module.provideOutboxNetworkJobTag();
        e.c.e_2.c(jobTag, "Cannot return null from a non-@Nullable @Provides method");
        return jobTag;
    }

    public static b_2<OutboxNetworkJobTag> create(client.mail.core.di.AppModule module) {
        return new app.di.ProvidedOutboxNetworkJobTagFactory(module);
    }
}
