/*
 * Produces a NotificationHandler by taking a Context from the injected Provider and passing it to
 * PresentationModule.provideNotificationManager. Each get() repeats the provider lookup and the
 * module call, then null-checks the handler.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.notification.NotificationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds NotificationHandler from PresentationModule.provideNotificationManager, fed with the Context from
 * the provider.
 */
public final class ProvidedNotificationManagerFactory implements Factory<NotificationHandler> {
    private final app.di.PresentationModule module;

    /**
     * Queried on each get(), so the handler is built with the Context this provider returns at
     * that call.
     */
    private final Provider<Context> provider;

    public ProvidedNotificationManagerFactory(app.di.PresentationModule module,
            Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public NotificationHandler get() {
        NotificationHandler notificationManager = module.provideNotificationManager(provider.get());
        // A null handler throws NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }

    public static Factory<NotificationHandler> create(
            app.di.PresentationModule module, Provider<Context> provider) {
        return new ProvidedNotificationManagerFactory(module, provider);
    }
}
