package app.di;

import e.c.b_2;

/**
 * Binds PushActionController from client.mail.core.di.AppModule.providePushActionController, which
 * takes no inputs.
 */
public final class ProvidedPushActionControllerFactory implements b_2<com.bravolio.mail.action.PushActionController> {
    private final client.mail.core.di.AppModule module;

    public ProvidedPushActionControllerFactory(client.mail.core.di.AppModule module) {
        this.module = module;
    }

    @Override
    public com.bravolio.mail.action.PushActionController get() {
        // Each get() calls the module again, so whether one controller is shared depends on
        // providePushActionController.
        com.bravolio.mail.action.PushActionController actionE = module.providePushActionController();
        e.c.e_2.c(actionE, "Cannot return null from a non-@Nullable @Provides method");
        return actionE;
    }

    public static b_2<com.bravolio.mail.action.PushActionController> create(
            client.mail.core.di.AppModule module) {
        return new ProvidedPushActionControllerFactory(module);
    }
}
