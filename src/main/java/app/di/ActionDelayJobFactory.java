/*
 * Produces ActionDelayJob instances by calling AppModule.provideActionDelayJob on every get().
 * Nothing is cached, and a null result is refused.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionDelayJobFactory implements Factory<app.job.delay.ActionDelayJob> {
    private final AppModule module;

    public ActionDelayJobFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<app.job.delay.ActionDelayJob> create(AppModule module) {
        return new ActionDelayJobFactory(module);
    }

    @Override
    public app.job.delay.ActionDelayJob get() {
        app.job.delay.ActionDelayJob result = module.provideActionDelayJob();
        // A null from the module ends get() with a NullPointerException carrying this message
        // instead of a return value.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
