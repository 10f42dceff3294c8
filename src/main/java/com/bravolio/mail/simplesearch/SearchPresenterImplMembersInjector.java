/*
 * Sets the SearchModel of a SearchPresenterImpl from a provider, calling it once per injection. A
 * null target throws NullPointerException before the provider is touched, and the model field must
 * stay package-visible.
 */
package com.bravolio.mail.simplesearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenterImplMembersInjector implements MembersInjector<SearchPresenterImpl> {
  private final Provider<SearchModel> modelProvider;

  public SearchPresenterImplMembersInjector(Provider<SearchModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<SearchPresenterImpl> create(Provider<SearchModel> modelProvider) {
    return new SearchPresenterImplMembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(SearchPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }
}
