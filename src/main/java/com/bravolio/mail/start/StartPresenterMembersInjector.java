/*
 * Dagger members injector that gives a StartPresenter its StartRouter, asking the provider again
 * on each injectMembers call.
 */
package com.bravolio.mail.start;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StartPresenterMembersInjector implements MembersInjector<StartPresenter> {
  private final Provider<StartRouter> routerProvider;

  public StartPresenterMembersInjector(Provider<StartRouter> routerProvider) {  
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<StartPresenter> create(Provider<StartRouter> routerProvider) {  
      return new StartPresenterMembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(StartPresenter instance) {  
    // A null target throws NullPointerException before the router provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    instance.router = routerProvider.get();
  }

}
