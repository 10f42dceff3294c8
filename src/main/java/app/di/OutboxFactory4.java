package app.di;

import com.bravolio.mail.outbox.OutboxEventSubscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideOutboxEventSubscriber each time; any sharing of one subscriber is decided
 * there.
 */
public final class OutboxFactory4 implements Factory<OutboxEventSubscriber> {
    private final AccountComponent module;

    public OutboxFactory4(AccountComponent module) {
        this.module = module;
    }

    public static Factory<OutboxEventSubscriber> create(AccountComponent module) {
        return new OutboxFactory4(module);
    }

    @Override
    public OutboxEventSubscriber get() {
        // A null subscriber throws NullPointerException.
        return Preconditions.checkNotNull(module.provideOutboxEventSubscriber(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
