package app.di;

import com.bravolio.mail.notification.PushCooldownScheduler;

import dagger.internal.Factory;

/**
 * Binds PushCooldownScheduler from TestMockModule.mockPushCooldownScheduler, so look up the binding
 * by that method name.
 */
public final class ProvidedNotificationRouterFactory implements Factory<PushCooldownScheduler> {
    private final TestMockModule module;

    public ProvidedNotificationRouterFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public PushCooldownScheduler get() {
        // mockPushCooldownScheduler runs on each get(), and this class stores no result.
        PushCooldownScheduler notificationRouter = module.mockPushCooldownScheduler();
        dagger.internal.Preconditions.checkNotNull(notificationRouter, "Cannot return null from a non-@Nullable @Provides method");
        return notificationRouter;
    }

    public static Factory<PushCooldownScheduler> create(
            TestMockModule module) {
        return new ProvidedNotificationRouterFactory(module);
    }
}
