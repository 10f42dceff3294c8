/*
 * Supplies a WakeLockLoader by calling TestMockModule.provideWakeLockLoader on every get(),
 * keeping only the module.
 */
package app.di;

import d.j.a.wakelock.WakeLockLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiverFactory implements Factory<WakeLockLoader> {
    private final TestMockModule module;

    public ReceiverFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<WakeLockLoader> create(TestMockModule module) {
        return new ReceiverFactory(module);
    }

    @Override
    public WakeLockLoader get() {
        // A null from the module is rejected with NullPointerException before any caller receives
        // it.
        return Preconditions.checkNotNull(module.provideWakeLockLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
