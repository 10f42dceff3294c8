/*
 * Dagger member injector that sets the package-visible context field of a DefaultFolderLoader from
 * a provider, fetching a value on each injectMembers call.
 */
package com.bravolio.mail.navigation;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultFolderLoaderInjector implements MembersInjector<DefaultFolderLoader> {
  private final Provider<Context> contextProvider;

  public DefaultFolderLoaderInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DefaultFolderLoader> create(Provider<Context> contextProvider) {
    return new DefaultFolderLoaderInjector(contextProvider);
  }

  @Override
  public void injectMembers(DefaultFolderLoader instance) {
    // Injection into a null instance fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
