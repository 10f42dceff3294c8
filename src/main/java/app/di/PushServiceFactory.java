/*
 * Hands out PushSubscriber instances from TestMockModule. The module is fixed at construction and
 * consulted on each request.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds PushSubscriber to TestMockModule.mockPushSubscriber(). Every get() calls the module again,
 * and a null result is rejected.
 */
public final class PushServiceFactory implements Factory<com.bravolio.mail.push.PushSubscriber> {
    private final TestMockModule module;

    public PushServiceFactory(TestMockModule module) {
        this.module = module;
    }

    /**
     * Static shortcut for the constructor that returns the Factory interface type.
     */
    public static Factory<com.bravolio.mail.push.PushSubscriber> create(TestMockModule module) {
        return new PushServiceFactory(module);
    }

    @Override
    public com.bravolio.mail.push.PushSubscriber get() {
        com.bravolio.mail.push.PushSubscriber result = module.mockPushSubscriber();
        // A null result throws a NullPointerException with this message instead of reaching the
        // caller.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
