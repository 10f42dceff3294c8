/*
 * Supplies OutboxView from PresentationModule.provideOutboxQueue(). get() calls the module on each
 * request and checks the result with an explicit if.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxView;

import dagger.internal.Factory;

public final class OutboxViewFactory implements Factory<OutboxView> {
    private final PresentationModule module;

    public OutboxViewFactory(PresentationModule module) {
        super();
        this.module = module;
    }

    @Override
    public OutboxView get() {
        OutboxView provided = module.provideOutboxQueue();
        // A null view throws NullPointerException here, so it is never passed on to the code being
        // injected.
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<OutboxView> create(PresentationModule module) {
        return new OutboxViewFactory(module);
    }
}
