package app.di;

import com.bravolio.mail.start.StartRouter;

import e.c.b_2;

/**
 * Binds StartRouter from MockAppModule.getStartScreen, calling it anew on every get().
 */
public final class ProvidedStartScreenFactory implements b_2<StartRouter> {
    private final MockAppModule module;

    public ProvidedStartScreenFactory(MockAppModule module) {
        this.module = module;
    }

    @Override
    public StartRouter get() {
        // A null module set at construction fails here with NullPointerException.
        StartRouter startScreen = module.getStartScreen();
        e.c.e_2.c(startScreen, "Cannot return null from a non-@Nullable @Provides method");
        return startScreen;
    }

    public static b_2<StartRouter> create(MockAppModule module) {
        return new ProvidedStartScreenFactory(module);
    }
}
