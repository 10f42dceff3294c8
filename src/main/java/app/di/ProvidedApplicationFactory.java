package app.di;

import com.bravolio.mail.application.ForegroundTracker;

import dagger.internal.Factory;

/**
 * Binds ForegroundTracker from AccountModule.getApplicationState. The method name differs from the
 * bound type, so search by method name.
 */
public final class ProvidedApplicationFactory implements Factory<ForegroundTracker> {
    private final AccountModule module;

    public ProvidedApplicationFactory(AccountModule module) {
        this.module = module;
    }

    @Override
    public ForegroundTracker get() {
        // getApplicationState runs on each get(), and this class keeps no result.
        ForegroundTracker applicationState = module.getApplicationState();
        dagger.internal.Preconditions.checkNotNull(applicationState, "Cannot return null from a non-@Nullable @Provides method");
        return applicationState;
    }

    public static Factory<ForegroundTracker> create(
            AccountModule module) {
        return new ProvidedApplicationFactory(module);
    }
}
