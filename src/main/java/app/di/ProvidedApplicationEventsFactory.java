/*
 * Hands out the StartupTaskList that AccountModule.getApplicationEvents returns, after a null
 * check.
 */
package app.di;

import com.bravolio.mail.application.StartupTaskList;

import dagger.internal.Factory;

/**
 * Binds StartupTaskList from AccountModule.getApplicationEvents, calling it anew on every get().
 */
public final class ProvidedApplicationEventsFactory implements Factory<StartupTaskList> {
    private final AccountModule module;

    public ProvidedApplicationEventsFactory(AccountModule module) {
        this.module = module;
    }

    @Override
    public StartupTaskList get() {
        StartupTaskList applicationEvents = module.getApplicationEvents();
        // If getApplicationEvents returns null, checkNotNull throws NullPointerException with this
        // message rather than letting a null list reach the injection site.
        dagger.internal.Preconditions.checkNotNull(applicationEvents, "Cannot return null from a non-@Nullable @Provides method");
        return applicationEvents;
    }

    public static Factory<StartupTaskList> create(AccountModule module) {
        return new ProvidedApplicationEventsFactory(module);
    }
}
