/*
 * Supplies a SetupFlow from AccountModule.getSyncScheduler, calling the module once per get() and
 * returning its result after a null check.
 */
package app.di;

import com.bravolio.mail.login.setup.SetupFlow;

import dagger.internal.Factory;

/**
 * Binds SetupFlow from AccountModule.getSyncScheduler, so look up the binding by that method name.
 */
public final class ProvidedSetupFactory implements Factory<SetupFlow> {
    private final AccountModule module;

    public ProvidedSetupFactory(AccountModule module) {
        this.module = module;
    }

    @Override
    public SetupFlow get() {
        SetupFlow syncScheduler = module.getSyncScheduler();
        // A null from getSyncScheduler raises NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(syncScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return syncScheduler;
    }

    public static Factory<SetupFlow> create(AccountModule module) {
        return new ProvidedSetupFactory(module);
    }
}
