/*
 * Supplies a PendingActionManager from AppModule.providePendingActionManager; each get() asks the
 * module again, so whether callers share one manager is decided there.
 */
package app.di;

import com.bravolio.mail.action.PendingActionManager;

import dagger.internal.Factory;

/**
 * Binds PendingActionManager from AppModule.providePendingActionManager, which
 * takes no inputs.
 */
public final class ProvidedPendingActionManagerFactory implements Factory<PendingActionManager> {
    private final AppModule module;

    public ProvidedPendingActionManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PendingActionManager get() {
        PendingActionManager actionL = module.providePendingActionManager();
        // If providePendingActionManager returns null, checkNotNull throws NullPointerException
        // with this message.
        dagger.internal.Preconditions.checkNotNull(actionL, "Cannot return null from a non-@Nullable @Provides method");
        return actionL;
    }

    public static Factory<PendingActionManager> create(
            AppModule module) {
        return new app.di.ProvidedPendingActionManagerFactory(module);
    }
}
