package app.di;

import com.bravolio.mail.login.setup.SetupFlow;

import e.c.b_2;

/**
 * Binds SetupFlow from MockAppModule.getSyncScheduler, so look up the binding by that method name.
 */
public final class ProvidedSetupFactory implements b_2<SetupFlow> {
    private final MockAppModule module;

    public ProvidedSetupFactory(MockAppModule module) {
        this.module = module;
    }

    @Override
    public SetupFlow get() {
        // getSyncScheduler runs on each get(), with no result kept here.
        SetupFlow syncScheduler = module.getSyncScheduler();
        e.c.e_2.c(syncScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return syncScheduler;
    }

    public static b_2<SetupFlow> create(MockAppModule module) {
        return new ProvidedSetupFactory(module);
    }
}
