package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds NavigationContract to PresentationModule.provideNavigationHandler(). Nothing is cached here, and
 * the module must not return null.
 */
public final class NavigationFactory3 implements Factory<com.bravolio.mail.navigation.NavigationContract> {
    private final PresentationModule module;

    public NavigationFactory3(PresentationModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.navigation.NavigationContract> create(PresentationModule module) {
        return new NavigationFactory3(module);
    }

    @Override
    public com.bravolio.mail.navigation.NavigationContract get() {
        com.bravolio.mail.navigation.NavigationContract result = module.provideNavigationHandler();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
