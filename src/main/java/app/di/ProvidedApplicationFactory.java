package app.di;

import com.bravolio.mail.application.ForegroundTracker;

import e.c.b_2;

/**
 * Binds ForegroundTracker from MockAppModule.getApplicationState. The method name differs from the
 * bound type, so search by method name.
 */
public final class ProvidedApplicationFactory implements b_2<ForegroundTracker> {
    private final MockAppModule module;

    public ProvidedApplicationFactory(MockAppModule module) {
        this.module = module;
    }

    @Override
    public ForegroundTracker get() {
        // getApplicationState runs on each get(), and this class keeps no result.
        ForegroundTracker applicationState = module.getApplicationState();
        e.c.e_2.c(applicationState, "Cannot return null from a non-@Nullable @Provides method");
        return applicationState;
    }

    public static b_2<ForegroundTracker> create(
            MockAppModule module) {
        return new ProvidedApplicationFactory(module);
    }
}
