package app.di;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link TestMockModule#mockSettingsPreferences()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SettingsFactory implements Factory<SettingsPreferences> {
  private final TestMockModule module;

  public SettingsFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public SettingsPreferences get() {
    // Calls module.mockSettingsPreferences() on every get() with no caching here; a null result fails
    // checkNotNull with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.mockSettingsPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPreferences> create(TestMockModule module) {
    return new SettingsFactory(module);
  }
}
