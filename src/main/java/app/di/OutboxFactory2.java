package app.di;

import com.bravolio.mail.outbox.OutboxMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxMarker from PresentationModule.provideOutboxWorker, and the module decides whether
 * instances are shared.
 */
public final class OutboxFactory2 implements Factory<OutboxMarker> {
    private final PresentationModule module;

    public OutboxFactory2(PresentationModule accountModule2) {
        this.module = accountModule2;
    }

    public static Factory<OutboxMarker> create(PresentationModule accountModule2) {
        return new OutboxFactory2(accountModule2);
    }

    @Override
    public OutboxMarker get() {
        OutboxMarker provideOutboxWorker = this.module.provideOutboxWorker();
        // A null result throws NullPointerException rather than being injected.
        Preconditions.checkNotNull(provideOutboxWorker, "Cannot return null from a non-@Nullable @Provides method");
        return provideOutboxWorker;
    }
}
