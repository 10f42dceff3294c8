/*
 * Supplies a StartRouter from AccountModule.getStartScreen and refuses to return null.
 */
package app.di;

import com.bravolio.mail.start.StartRouter;

import dagger.internal.Factory;

/**
 * Binds StartRouter from AccountModule.getStartScreen, calling it anew on every get().
 */
public final class ProvidedStartScreenFactory implements Factory<StartRouter> {
    private final AccountModule module;

    public ProvidedStartScreenFactory(AccountModule module) {
        this.module = module;
    }

    @Override
    public StartRouter get() {
        StartRouter startScreen = module.getStartScreen();
        // When getStartScreen returns null, a NullPointerException with this message is thrown;
        // this class stores no router, so the next get() calls the module again.
        dagger.internal.Preconditions.checkNotNull(startScreen, "Cannot return null from a non-@Nullable @Provides method");
        return startScreen;
    }

    public static Factory<StartRouter> create(AccountModule module) {
        return new ProvidedStartScreenFactory(module);
    }
}
