package app.di;

import com.bravolio.mail.application.StartupTaskList;

import e.c.b_2;

/**
 * Binds StartupTaskList from MockAppModule.getApplicationEvents, calling it anew on every get().
 */
public final class ProvidedApplicationEventsFactory implements b_2<StartupTaskList> {
    private final MockAppModule module;

    public ProvidedApplicationEventsFactory(MockAppModule module) {
        this.module = module;
    }

    @Override
    public StartupTaskList get() {
        // A null module stored at construction fails here with NullPointerException.
        StartupTaskList applicationEvents = module.getApplicationEvents();
        e.c.e_2.c(applicationEvents, "Cannot return null from a non-@Nullable @Provides method");
        return applicationEvents;
    }

    public static b_2<StartupTaskList> create(MockAppModule module) {
        return new ProvidedApplicationEventsFactory(module);
    }
}
