/*
 * Supplies OutboxModel by calling AppModule.provideOutboxModel on every get(). It keeps no cache
 * and refuses a null result.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboxModelFactory implements Factory<OutboxModel> {
    private final AppModule module;

    public OutboxModelFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<OutboxModel> create(AppModule module) {
        return new OutboxModelFactory(module);
    }

    @Override
    public OutboxModel get() {
        OutboxModel result = module.provideOutboxModel();
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
