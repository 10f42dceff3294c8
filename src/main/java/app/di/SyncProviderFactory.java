/*
 * Supplies a KeyStoreHelper from TestMockModule.mockUtilDispatcher each time get() runs, and
 * throws a NullPointerException instead of returning null.
 */
package app.di;

import app.crypto.KeyStoreHelper;

import dagger.internal.Factory;

public final class SyncProviderFactory implements Factory<KeyStoreHelper> {
    private final TestMockModule module;

    public SyncProviderFactory(TestMockModule module) {
        super();
        // Only the module is kept; nothing is built until get() runs.
        this.module = module;
    }

    @Override
    public KeyStoreHelper get() {
        KeyStoreHelper provided = module.mockUtilDispatcher();
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<KeyStoreHelper> create(TestMockModule module) {
        return new SyncProviderFactory(module);
    }
}
