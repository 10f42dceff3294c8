/*
 * Adapts TestMockModule to Dagger's Factory interface for ActionNetworkJobTag. create() or the
 * constructor keeps the module, and get() asks it for an instance and throws NullPointerException
 * if the module returns null.
 */
package app.di;

import app.job.network.ActionNetworkJobTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Backed by an TestMockModule; each get() calls mockActionNetworkJobTag again and stores
 * nothing.
 */
public final class MockActionNetworkJobTagFactory implements Factory<ActionNetworkJobTag> {
    private final TestMockModule module;

    public MockActionNetworkJobTagFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<ActionNetworkJobTag> create(TestMockModule module) {
        return new MockActionNetworkJobTagFactory(module);
    }

    @Override
    public ActionNetworkJobTag get() {
        return Preconditions.checkNotNull(module.mockActionNetworkJobTag(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
