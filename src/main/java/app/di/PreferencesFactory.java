/*
 * Provides the test module's secondary SharedPreferences through dagger's Factory interface and
 * rejects a null result.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * SharedPreferences come from TestMockModule.mockSecondaryPreferences on every get, not from a Context.
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {
    /**
     * get calls mockSecondaryPreferences on this module each time, so the returned object is
     * whatever the module currently yields.
     */
    private final TestMockModule module;

    public PreferencesFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    /**
     * Only wraps the module; no preferences are obtained until get.
     */
    public static Factory<SharedPreferences> create(TestMockModule testMockModule) {
        return new PreferencesFactory(testMockModule);
    }

    @Override
    public SharedPreferences get() {
        SharedPreferences mockSecondaryPreferences = this.module.mockSecondaryPreferences();
        // A null SharedPreferences throws NullPointerException with this message.
        Preconditions.checkNotNull(mockSecondaryPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return mockSecondaryPreferences;
    }
}
