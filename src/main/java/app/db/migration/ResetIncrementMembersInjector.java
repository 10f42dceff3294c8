/*
 * Dagger members injector for ResetIncrement. Each injectMembers call fetches a
 * SettingsPreferences from the provider and stores it in the package-private settings field, so
 * the injector must stay in ResetIncrement's package. A null target throws NullPointerException
 * before the provider is asked.
 */
package app.db.migration;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ResetIncrementMembersInjector implements MembersInjector<IncrementalMigrator.ResetIncrement> {
  private final Provider<SettingsPreferences> settingsProvider;

  public ResetIncrementMembersInjector(Provider<SettingsPreferences> settingsProvider) {  
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<IncrementalMigrator.ResetIncrement> create(Provider<SettingsPreferences> settingsProvider) {  
    return new ResetIncrementMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(IncrementalMigrator.ResetIncrement instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
  }

}
