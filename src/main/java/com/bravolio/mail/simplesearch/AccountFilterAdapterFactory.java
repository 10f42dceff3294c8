package com.bravolio.mail.simplesearch;

import android.content.Context;

import e.b_2;

import g.a.a_2;

/**
 * Sets only the context field, which the adapter reads in its constructor for the row colours.
 */
public final class AccountFilterAdapterFactory implements b_2<AccountFilterAdapter> {
  private final a_2<Context> contextProvider;

  public AccountFilterAdapterFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static b_2<AccountFilterAdapter> create(a_2<Context> contextProvider) {
    return new AccountFilterAdapterFactory(contextProvider);
  }

  @Override
  public void a(AccountFilterAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
