/*
 * Dagger members injector that fills a BootCompletedReceiver's two package-private fields from the
 * providers given at construction. Each injectMembers call asks both providers again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package com.bravolio.mail.start;

import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.notification.NotificationHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BootCompletedReceiverMembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<NotificationHandler> notifierProvider;

  private final Provider<ForegroundTracker> appProvider;

  public BootCompletedReceiverMembersInjector(Provider<NotificationHandler> notifierProvider, Provider<ForegroundTracker> appProvider) {  
    this.notifierProvider = notifierProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<BootCompletedReceiver> create(Provider<NotificationHandler> notifierProvider, Provider<ForegroundTracker> appProvider) {  
      return new BootCompletedReceiverMembersInjector(notifierProvider, appProvider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {  
    // A null target fails with NullPointerException before either provider is called, so no
    // provider work is wasted on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    // The notification handler is set first and the foreground tracker second.
    instance.notifier = notifierProvider.get();
    instance.appInitializer = appProvider.get();
  }

}
