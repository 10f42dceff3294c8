package app.di;

import com.bravolio.mail.notification.PushCooldownScheduler;

import e.c.b_2;

/**
 * Binds PushCooldownScheduler from TestMockModule.mockNotificationRouter, so look up the binding
 * by that method name.
 */
public final class ProvidedNotificationRouterFactory implements b_2<PushCooldownScheduler> {
    private final TestMockModule module;

    public ProvidedNotificationRouterFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public PushCooldownScheduler get() {
        // mockNotificationRouter runs on each get(), and this class stores no result.
        PushCooldownScheduler notificationRouter = module.mockNotificationRouter();
        e.c.e_2.c(notificationRouter, "Cannot return null from a non-@Nullable @Provides method");
        return notificationRouter;
    }

    public static b_2<PushCooldownScheduler> create(
            TestMockModule module) {
        return new ProvidedNotificationRouterFactory(module);
    }
}
