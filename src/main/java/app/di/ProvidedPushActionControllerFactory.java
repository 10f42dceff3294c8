/*
 * Supplies a PushActionController by calling AppModule.providePushActionController on every get(),
 * with no caching in this class.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds PushActionController from AppModule.providePushActionController, which
 * takes no inputs.
 */
public final class ProvidedPushActionControllerFactory implements Factory<com.bravolio.mail.action.PushActionController> {
    private final AppModule module;

    public ProvidedPushActionControllerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public com.bravolio.mail.action.PushActionController get() {
        com.bravolio.mail.action.PushActionController actionE = module.providePushActionController();
        // A null controller from the module is rejected here with a NullPointerException carrying
        // this message, so injection fails instead of handing out null.
        dagger.internal.Preconditions.checkNotNull(actionE, "Cannot return null from a non-@Nullable @Provides method");
        return actionE;
    }

    public static Factory<com.bravolio.mail.action.PushActionController> create(
            AppModule module) {
        return new ProvidedPushActionControllerFactory(module);
    }
}
