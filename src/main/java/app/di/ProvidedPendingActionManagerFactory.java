package app.di;

import com.bravolio.mail.action.PendingActionManager;

import e.c.b_2;

/**
 * Binds PendingActionManager from client.mail.core.di.AppModule.providePendingActionManager, which
 * takes no inputs.
 */
public final class ProvidedPendingActionManagerFactory implements b_2<PendingActionManager> {
    private final client.mail.core.di.AppModule module;

    public ProvidedPendingActionManagerFactory(client.mail.core.di.AppModule module) {
        this.module = module;
    }

    @Override
    public PendingActionManager get() {
        // Each get() calls the module again, so whether one manager is shared depends on
        // providePendingActionManager.
        PendingActionManager actionL = module.providePendingActionManager();
        e.c.e_2.c(actionL, "Cannot return null from a non-@Nullable @Provides method");
        return actionL;
    }

    public static b_2<PendingActionManager> create(
            client.mail.core.di.AppModule module) {
        return new app.di.ProvidedPendingActionManagerFactory(module);
    }
}
