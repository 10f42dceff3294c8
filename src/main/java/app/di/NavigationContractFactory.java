/*
 * Adapts PresentationModule.provideNavigationHandler to Dagger's Factory interface for
 * NavigationContract; the factory keeps only the module and hands out whatever the module returns
 * once it passes a null check.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds NavigationContract to PresentationModule.provideNavigationHandler(). Nothing is cached here, and
 * the module must not return null.
 */
public final class NavigationContractFactory implements Factory<com.bravolio.mail.navigation.NavigationContract> {
    private final PresentationModule module;

    public NavigationContractFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.navigation.NavigationContract> create(PresentationModule module) {
        return new NavigationContractFactory(module);
    }

    @Override
    public com.bravolio.mail.navigation.NavigationContract get() {
        com.bravolio.mail.navigation.NavigationContract result = module.provideNavigationHandler();
        // On a null result, checkNotNull throws NullPointerException with this message, so a
        // missing handler fails when it is injected instead of at first use.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
