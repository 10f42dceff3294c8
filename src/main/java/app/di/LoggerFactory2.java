package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls provideEventBus; a null result throws NullPointerException with the given
 * message.
 */
public final class LoggerFactory2 implements Factory<d.l.a.f_2> {
    private final AccountModule module;

    public LoggerFactory2(AccountModule module) {
        this.module = module;
    }

    public static Factory<d.l.a.f_2> create(AccountModule module) {
        return new LoggerFactory2(module);
    }

    @Override
    public d.l.a.f_2 get() {
        return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
