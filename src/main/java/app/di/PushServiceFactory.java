package app.di;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Binds PushSubscriber to TestMockModule.mockPushDispatcher(). Every get() calls the module again,
 * and a null result is rejected.
 */
public final class PushServiceFactory implements Factory<com.bravolio.mail.push.PushSubscriber> {
    private final TestMockModule module;

    public PushServiceFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.push.PushSubscriber> create(TestMockModule module) {
        return new PushServiceFactory(module);
    }

    @Override
    public com.bravolio.mail.push.PushSubscriber get() {
        com.bravolio.mail.push.PushSubscriber result = module.mockPushDispatcher();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
