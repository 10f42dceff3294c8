/*
 * Builds NotificationDisplayer through AppModule.provideNotificationDisplayer, feeding it a
 * Context from the injected Provider. Each get() pulls a Context and calls the module again, with
 * no caching.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.notification.NotificationDisplayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationDisplayerFactory implements Factory<NotificationDisplayer> {
    private final AppModule module;

    /**
     * Read on every get(), so the Context is resolved at request time, not when this factory is
     * created.
     */
    private final Provider<Context> provider;

    public NotificationDisplayerFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<NotificationDisplayer> create(AppModule module, Provider<Context> provider) {
        return new NotificationDisplayerFactory(module, provider);
    }

    @Override
    public NotificationDisplayer get() {
        // Null from provideNotificationDisplayer throws NullPointerException.
        return Preconditions.checkNotNull(module.provideNotificationDisplayer(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
