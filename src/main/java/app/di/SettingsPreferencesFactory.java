/*
 * Provides SettingsPreferences from AppModule.provideSettings(). The module, held in the field
 * component, is asked on each get(), and null is rejected with NullPointerException.
 */
package app.di;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsPreferencesFactory implements Factory<SettingsPreferences> {
  private final AppModule component;

  public SettingsPreferencesFactory(AppModule component) {
    this.component = component;
  }

  public static Factory<SettingsPreferences> create(AppModule component) {
    return new SettingsPreferencesFactory(component);
  }

  @Override
  public SettingsPreferences get() {
    return Preconditions.checkNotNull(component.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
