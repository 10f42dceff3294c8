/*
 * Exposes TestMockModule.mockOutboxEventSubscriber() as a Dagger Factory of OutboxEventSubscriber.
 * The constructor and create() just keep the module, and get() makes the call and checks for null.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxEventSubscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls mockOutboxEventSubscriber each time; any sharing of one subscriber is decided
 * there.
 */
public final class MockOutboxEventSubscriberFactory implements Factory<OutboxEventSubscriber> {
    private final TestMockModule module;

    public MockOutboxEventSubscriberFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<OutboxEventSubscriber> create(TestMockModule module) {
        return new MockOutboxEventSubscriberFactory(module);
    }

    @Override
    public OutboxEventSubscriber get() {
        // A null subscriber throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(module.mockOutboxEventSubscriber(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
