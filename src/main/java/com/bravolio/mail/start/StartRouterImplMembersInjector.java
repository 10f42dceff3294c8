/*
 * Dagger members injector that fills StartRouterImpl's three package-private fields from providers
 * held since construction. It asks each provider again on every injectMembers call, so sharing
 * depends on how those providers are scoped.
 */
package com.bravolio.mail.start;

import app.network.session.BaseMailSession;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class StartRouterImplMembersInjector implements MembersInjector<StartRouterImpl> {
  private final Provider<BaseMailSession> accountManagerProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  public StartRouterImplMembersInjector(Provider<BaseMailSession> accountManagerProvider, Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider) {  
    this.accountManagerProvider = accountManagerProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<StartRouterImpl> create(Provider<BaseMailSession> accountManagerProvider, Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider) {  
      return new StartRouterImplMembersInjector(accountManagerProvider, settingsProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(StartRouterImpl instance) {  
    // A null target throws NullPointerException before any provider is called, so no field is
    // partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    // The fields are set in the order session, settings, event bus. If a provider throws, the
    // fields after it stay unset.
    instance.accountManager = accountManagerProvider.get();
    instance.settingsStore = settingsProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

}
