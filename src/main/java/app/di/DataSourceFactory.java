/*
 * Supplies an ObjectPool of MailBodyLoader.LoadRequest objects by calling AppModule.provideCounter
 * on each get(); the factory keeps only the module.
 */
package app.di;

import app.mail.sync.MailBodyLoader;
import app.pool.ObjectPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<ObjectPool<MailBodyLoader.LoadRequest>> {
    private final AppModule module;

    public DataSourceFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<ObjectPool<MailBodyLoader.LoadRequest>> create(AppModule module) {
        return new DataSourceFactory(module);
    }

    @Override
    public ObjectPool<MailBodyLoader.LoadRequest> get() {
        // Whether callers share one pool is decided by provideCounter. A null pool throws
        // NullPointerException here.
        return Preconditions.checkNotNull(module.provideCounter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
