/*
 * Dagger members injector that fills a LanguageChangeReceiver's userAgentSource and localeMatcher
 * fields from two providers held since construction, calling each provider on every injectMembers
 * call.
 */
package com.bravolio.mail.start;

import app.locale.LocaleMatcher;
import app.mail.UserAgentSource;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LanguageChangeReceiverMembersInjector implements MembersInjector<LanguageChangeReceiver> {
  private final Provider<UserAgentSource> eventProvider;

  private final Provider<LocaleMatcher> languageProvider;

  /**
   * The parameter names do not match the fields: eventProvider supplies the UserAgentSource and
   * languageProvider supplies the LocaleMatcher.
   */
  public LanguageChangeReceiverMembersInjector(Provider<UserAgentSource> eventProvider, Provider<LocaleMatcher> languageProvider) {  
    this.eventProvider = eventProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<LanguageChangeReceiver> create(Provider<UserAgentSource> eventProvider, Provider<LocaleMatcher> languageProvider) {  
      return new LanguageChangeReceiverMembersInjector(eventProvider, languageProvider);
  }

  @Override
  public void injectMembers(LanguageChangeReceiver instance) {  
    // A null target fails fast with NullPointerException and no provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    instance.userAgentSource = eventProvider.get();
    instance.localeMatcher = languageProvider.get();
  }

}
