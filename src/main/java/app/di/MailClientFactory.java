/*
 * Produces the mail client ConnectionAwareWorker by resolving a LoaderConfig from its provider and
 * passing it to AppModule.provideMailClientWorker on each get.
 */
package app.di;

import app.queue.ConnectionAwareWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailClientFactory implements Factory<ConnectionAwareWorker> {
    private final AppModule module;
    /**
     * The LoaderConfig is fetched anew on every get, so each worker is built from the provider's
     * current result.
     */
    private final Provider<app.loader.LoaderConfig> provider;

    public MailClientFactory(AppModule appModule, Provider<app.loader.LoaderConfig> provider2) {
        this.module = appModule;
        this.provider = provider2;
    }

    public static Factory<ConnectionAwareWorker> create(AppModule appModule, Provider<app.loader.LoaderConfig> provider2) {
        return new MailClientFactory(appModule, provider2);
    }

    @Override
    public ConnectionAwareWorker get() {
        // MailSyncFactory has the same shape and result type but calls provideMailSyncWorker
        // instead. Pick the factory by the module method you need, not by the returned type.
        ConnectionAwareWorker connectionAwareWorker = this.module.provideMailClientWorker(this.provider.get());
        // A null worker throws NullPointerException with this message.
        Preconditions.checkNotNull(connectionAwareWorker, "Cannot return null from a non-@Nullable @Provides method");
        return connectionAwareWorker;
    }
}
