/*
 * Supplies OutboxPresenter to Dagger from AppModule.provideOutboxPresenter(). get() keeps the
 * result in a local, checks it, and returns it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboxPresenterFactory implements Factory<com.bravolio.mail.outbox.OutboxPresenter> {
    private final AppModule module;

    public OutboxPresenterFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.outbox.OutboxPresenter> create(AppModule module) {
        return new OutboxPresenterFactory(module);
    }

    @Override
    public com.bravolio.mail.outbox.OutboxPresenter get() {
        com.bravolio.mail.outbox.OutboxPresenter result = module.provideOutboxPresenter();
        // A null presenter throws NullPointerException, so callers of get() never receive null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
