/*
 * Dagger Factory for SharedPreferences that calls TestMockModule.mockPreferences on every get()
 * and throws NullPointerException if that method returns null.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesMockFactory implements Factory<SharedPreferences> {
  private final TestMockModule module;

  public SharedPreferencesMockFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<SharedPreferences> create(TestMockModule module) {
    return new SharedPreferencesMockFactory(module);
  }

  @Override
  public SharedPreferences get() {
    // mockPreferences is the source here, not mockSecondaryPreferences, and the two return
    // separate, unrelated mocks.
    SharedPreferences result = module.mockPreferences();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
