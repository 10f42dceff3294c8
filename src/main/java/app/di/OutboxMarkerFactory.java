/*
 * Connects PresentationModule to Dagger's Factory for OutboxMarker. create() wraps the module, and
 * get() calls provideOutboxWorker(), checks for null, then returns the value.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxMarker from PresentationModule.provideOutboxWorker, and the module decides whether
 * instances are shared.
 */
public final class OutboxMarkerFactory implements Factory<OutboxMarker> {
    private final PresentationModule module;

    public OutboxMarkerFactory(PresentationModule accountModule2) {
        this.module = accountModule2;
    }

    public static Factory<OutboxMarker> create(PresentationModule accountModule2) {
        return new OutboxMarkerFactory(accountModule2);
    }

    @Override
    public OutboxMarker get() {
        OutboxMarker provideOutboxWorker = this.module.provideOutboxWorker();
        // Null throws NullPointerException here, so the result is returned only after passing this
        // check.
        Preconditions.checkNotNull(provideOutboxWorker, "Cannot return null from a non-@Nullable @Provides method");
        return provideOutboxWorker;
    }
}
