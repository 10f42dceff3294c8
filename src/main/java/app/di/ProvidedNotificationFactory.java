/*
 * Supplies a NotificationQueue from PresentationModule.provideNotifier, calling the module on
 * every get(); this class stores no queue, so any sharing between calls rests with the module.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds NotificationQueue to PresentationModule.provideNotifier, which takes no inputs.
 */
public final class ProvidedNotificationFactory implements Factory<com.bravolio.mail.notification.NotificationQueue> {
    private final app.di.PresentationModule module;

    public ProvidedNotificationFactory(app.di.PresentationModule module) {
        this.module = module;
    }

    @Override
    public com.bravolio.mail.notification.NotificationQueue get() {
        com.bravolio.mail.notification.NotificationQueue notifier = module.provideNotifier();
        // checkNotNull converts a null notifier into a NullPointerException with this message, so
        // injection never yields null.
        dagger.internal.Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
        return notifier;
    }

    public static Factory<com.bravolio.mail.notification.NotificationQueue> create(
            app.di.PresentationModule module) {
        return new app.di.ProvidedNotificationFactory(module);
    }
}
