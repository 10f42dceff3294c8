/*
 * Supplies an OutboxNetworkJobTag by calling AppModule.provideOutboxNetworkJobTag on each get(),
 * keeping only the module between calls.
 */
package app.di;

import app.job.network.OutboxNetworkJobTag;

import dagger.internal.Factory;

/**
 * Binds OutboxNetworkJobTag from AppModule.provideOutboxNetworkJobTag, which
 * takes no inputs.
 */
public final class ProvidedOutboxNetworkJobTagFactory implements Factory<OutboxNetworkJobTag> {
    private final AppModule module;

    public ProvidedOutboxNetworkJobTagFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public OutboxNetworkJobTag get() {
        OutboxNetworkJobTag jobTag = module.provideOutboxNetworkJobTag();
        // A null tag from the module ends here in a NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(jobTag, "Cannot return null from a non-@Nullable @Provides method");
        return jobTag;
    }

    public static Factory<OutboxNetworkJobTag> create(AppModule module) {
        return new app.di.ProvidedOutboxNetworkJobTagFactory(module);
    }
}
