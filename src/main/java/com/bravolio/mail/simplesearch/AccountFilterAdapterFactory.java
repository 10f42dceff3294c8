/*
 * Supplies the Context for an AccountFilterAdapter by writing a value from the given Provider into
 * its package-visible context field. The adapter reads that field right after injection to resolve
 * its colours.
 */
package com.bravolio.mail.simplesearch;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFilterAdapterFactory implements MembersInjector<AccountFilterAdapter> {
  private final Provider<Context> contextProvider;

  public AccountFilterAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AccountFilterAdapter> create(Provider<Context> contextProvider) {
    return new AccountFilterAdapterFactory(contextProvider);
  }

  @Override
  public void injectMembers(AccountFilterAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
