package app.di;

import com.bravolio.mail.settings.SettingsPreferences;

import e.c.Factory;
import e.c.Preconditions;

/**
 * A {@link Factory} implementation for {@link AccountComponent#mockSettingsStore()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SettingsFactory implements Factory<SettingsPreferences> {
  private final AccountComponent module;

  public SettingsFactory(AccountComponent module) {
    this.module = module;
  }

  @Override
  public SettingsPreferences get() {
    // Calls module.mockSettingsStore() on every get() with no caching here; a null result fails
    // checkNotNull with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.mockSettingsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPreferences> create(AccountComponent module) {
    return new SettingsFactory(module);
  }
}
