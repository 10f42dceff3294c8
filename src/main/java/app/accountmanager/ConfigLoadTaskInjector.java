/*
 * Dagger members injector for the nested config task; providers are stored at construction and
 * read only during injection.
 */
package app.accountmanager;

import app.mail.api.MailService;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the three ConfigLoadTask fields from providers; the eventBus field takes the EventBus provider.
 */
public final class ConfigLoadTaskInjector implements MembersInjector<AccountsLoadTask.ConfigLoadTask> {
  private final Provider<MailService> accountApiProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  public ConfigLoadTaskInjector(Provider<MailService> accountApiProvider,
      Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider) {
    this.accountApiProvider = accountApiProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AccountsLoadTask.ConfigLoadTask> create(
      Provider<MailService> accountApiProvider,
      Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider) {
    return new ConfigLoadTaskInjector(accountApiProvider, settingsProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AccountsLoadTask.ConfigLoadTask instance) {
    // A null instance fails before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountApi = accountApiProvider.get();
    // The settings provider fills mailSettings, where the config task writes changed config as
    // JSON.
    instance.mailSettings = settingsProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
