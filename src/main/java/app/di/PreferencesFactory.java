package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * SharedPreferences come from TestMockModule.mockPreferencesTwo on every get, not from a Context.
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {
    private final TestMockModule module;

    public PreferencesFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    public static Factory<SharedPreferences> create(TestMockModule testMockModule) {
        return new PreferencesFactory(testMockModule);
    }

    @Override
    public SharedPreferences get() {
        SharedPreferences mockPreferencesTwo = this.module.mockPreferencesTwo();
        // A null result throws NullPointerException.
        Preconditions.checkNotNull(mockPreferencesTwo, "Cannot return null from a non-@Nullable @Provides method");
        return mockPreferencesTwo;
    }
}
