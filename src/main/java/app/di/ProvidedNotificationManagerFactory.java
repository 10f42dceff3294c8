package app.di;

import android.content.Context;

import com.bravolio.mail.notification.NotificationHandler;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds NotificationHandler from AppModule2.provideNotificationManager, fed with the Context from
 * the provider.
 */
public final class ProvidedNotificationManagerFactory implements b_2<NotificationHandler> {
    private final app.di.AppModule2 module;

    private final a_2<Context> provider;

    public ProvidedNotificationManagerFactory(app.di.AppModule2 module,
            a_2<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public NotificationHandler get() {
        // The Context is read anew on each get() and passed straight to the module, with nothing
        // kept between calls.
        NotificationHandler notificationManager = module.provideNotificationManager(provider.get());
        e.c.e_2.c(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }

    public static b_2<NotificationHandler> create(
            app.di.AppModule2 module, a_2<Context> provider) {
        return new ProvidedNotificationManagerFactory(module, provider);
    }
}
