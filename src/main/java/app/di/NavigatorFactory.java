/*
 * Supplies a NavigationLoader from AccountModule.getNavigationController and refuses to pass on
 * null.
 */
package app.di;

import com.bravolio.mail.navigation.NavigationLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls getNavigationController every time and keeps only the module reference.
 */
public final class NavigatorFactory implements Factory<NavigationLoader> {
    private final AccountModule module;

    public NavigatorFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<NavigationLoader> create(AccountModule module) {
        return new NavigatorFactory(module);
    }

    @Override
    public NavigationLoader get() {
        // When getNavigationController returns null, checkNotNull throws NullPointerException
        // carrying this message. Otherwise the module's object is returned unchanged, so any
        // sharing is the module's choice.
        return Preconditions.checkNotNull(module.getNavigationController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
