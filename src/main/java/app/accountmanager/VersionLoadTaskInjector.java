/*
 * Dagger members injector for the nested version task; it stores two providers and reads one value
 * from each per injection.
 */
package app.accountmanager;

import app.mail.api.MailService;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VersionLoadTaskInjector implements MembersInjector<AccountsLoadTask.VersionLoadTask> {
  private final Provider<MailService> accountApiProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  public VersionLoadTaskInjector(Provider<MailService> accountApiProvider,
      Provider<SettingsPreferences> settingsProvider) {
    this.accountApiProvider = accountApiProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the same parameter order.
   */
  public static MembersInjector<AccountsLoadTask.VersionLoadTask> create(
      Provider<MailService> accountApiProvider,
      Provider<SettingsPreferences> settingsProvider) {
    return new VersionLoadTaskInjector(accountApiProvider, settingsProvider);
  }

  @Override
  public void injectMembers(AccountsLoadTask.VersionLoadTask instance) {
    if (instance == null) {
      // A null instance is rejected before either provider is read.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountApi = accountApiProvider.get();
    // mailSettings is where the version task writes a changed version.
    instance.mailSettings = settingsProvider.get();
  }
}
