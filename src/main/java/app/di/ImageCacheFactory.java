/*
 * Supplies an OutboxCache by calling AppModule.provideOutboxCache on every get(); only the module
 * reference is stored.
 */
package app.di;

import com.bravolio.mail.cache.OutboxCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageCacheFactory implements Factory<OutboxCache> {
    private final AppModule module;

    public ImageCacheFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<OutboxCache> create(AppModule module) {
        return new ImageCacheFactory(module);
    }

    @Override
    public OutboxCache get() {
        // A null cache becomes a NullPointerException here rather than at the point of use.
        return Preconditions.checkNotNull(module.provideOutboxCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
