/*
 * Supplies the PushCooldownScheduler from AppModule.providePushCooldownScheduler on every get and
 * turns a null result into an exception.
 */
package app.di;

import com.bravolio.mail.notification.PushCooldownScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationFactory implements Factory<PushCooldownScheduler> {
    /**
     * The app module is the only dependency; get passes it no arguments.
     */
    private final AppModule module;

    public NotificationFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static Factory<PushCooldownScheduler> create(AppModule appModule) {
        return new NotificationFactory(appModule);
    }

    @Override
    public PushCooldownScheduler get() {
        PushCooldownScheduler pushCooldownScheduler = this.module.providePushCooldownScheduler();
        // A null scheduler throws NullPointerException with this message.
        Preconditions.checkNotNull(pushCooldownScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return pushCooldownScheduler;
    }
}
