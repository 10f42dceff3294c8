/*
 * Produces the sync ConnectionAwareWorker from AppModule.provideMailSyncWorker, feeding it a
 * LoaderConfig resolved from its provider on each get.
 */
package app.di;

import app.queue.ConnectionAwareWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailSyncFactory implements Factory<ConnectionAwareWorker> {
    private final AppModule module;
    /**
     * A new LoaderConfig is requested from the provider on every get rather than held.
     */
    private final Provider<app.loader.LoaderConfig> provider;

    public MailSyncFactory(AppModule appModule, Provider<app.loader.LoaderConfig> provider2) {
        this.module = appModule;
        this.provider = provider2;
    }

    public static Factory<ConnectionAwareWorker> create(AppModule appModule, Provider<app.loader.LoaderConfig> provider2) {
        return new MailSyncFactory(appModule, provider2);
    }

    @Override
    public ConnectionAwareWorker get() {
        // MailClientFactory returns the same ConnectionAwareWorker type through
        // provideMailClientWorker. The two factories differ only in which module method they call.
        ConnectionAwareWorker connectionAwareWorker = this.module.provideMailSyncWorker(this.provider.get());
        // A null worker ends in NullPointerException, not a null return.
        Preconditions.checkNotNull(connectionAwareWorker, "Cannot return null from a non-@Nullable @Provides method");
        return connectionAwareWorker;
    }
}
