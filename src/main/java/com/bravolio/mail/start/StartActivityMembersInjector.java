/*
 * Dagger members injector that sets StartActivity's nextActivityClass from its provider on each
 * injectMembers call.
 */
package com.bravolio.mail.start;

import android.app.Activity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StartActivityMembersInjector implements MembersInjector<StartActivity> {
  private final Provider<Class<? extends Activity>> classProvider;

  public StartActivityMembersInjector(Provider<Class<? extends Activity>> classProvider) {  
    this.classProvider = classProvider;
  }

  public static MembersInjector<StartActivity> create(Provider<Class<? extends Activity>> classProvider) {  
      return new StartActivityMembersInjector(classProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {  
    // A null target fails fast with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    instance.nextActivityClass = classProvider.get();
  }

}
