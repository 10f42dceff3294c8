/*
 * Supplies an OutboxDelayJobTag by delegating each get() to AppModule.provideOutboxDelayJobTag; no
 * result is stored here.
 */
package app.di;

import app.job.delay.OutboxDelayJobTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceCacheFactory implements Factory<OutboxDelayJobTag> {
    private final AppModule module;

    public ResourceCacheFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<OutboxDelayJobTag> create(AppModule module) {
        return new ResourceCacheFactory(module);
    }

    @Override
    public OutboxDelayJobTag get() {
        // A null tag from the module fails fast with NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideOutboxDelayJobTag(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
