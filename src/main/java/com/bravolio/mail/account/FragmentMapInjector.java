/*
 * Dagger member injector that gives BaseAccountAddFragment its map of DomainProvider instances
 * keyed by string, taken from the provider once per injection. A null target throws
 * NullPointerException before any field is set.
 */
package com.bravolio.mail.account;

import app.autocomplete.DomainProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.util.Map;

public final class FragmentMapInjector implements MembersInjector<BaseAccountAddFragment> {
  private final Provider<Map<String, DomainProvider>> handlers;

  public FragmentMapInjector(Provider<Map<String, DomainProvider>> handlers) {
    this.handlers = handlers;
  }

  public static MembersInjector<BaseAccountAddFragment> create(
      Provider<Map<String, DomainProvider>> handlers) {
    return new FragmentMapInjector(handlers);
  }

  @Override
  public void injectMembers(BaseAccountAddFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.providers = handlers.get();
  }
}
