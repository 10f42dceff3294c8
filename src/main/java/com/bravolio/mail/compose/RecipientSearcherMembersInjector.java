/*
 * Supplies RecipientSearcher's contact searcher, mail data store and connection-aware worker from
 * three providers, asking each one once per injectMembers call.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.mail.MailDataStore;

import app.queue.ConnectionAwareWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipientSearcherMembersInjector implements MembersInjector<RecipientSearcher> {
  private final Provider<ContactSearcher> sourceProvider;

  private final Provider<MailDataStore> contactRepositoryProvider;

  private final Provider<ConnectionAwareWorker> searchIndexProvider;

  public RecipientSearcherMembersInjector(Provider<ContactSearcher> sourceProvider,
      Provider<MailDataStore> contactRepositoryProvider,
      Provider<ConnectionAwareWorker> searchIndexProvider) {
    this.sourceProvider = sourceProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.searchIndexProvider = searchIndexProvider;
  }

  /**
   * Static factory passing the three providers to the constructor in the same order.
   */
  public static MembersInjector<RecipientSearcher> create(Provider<ContactSearcher> sourceProvider,
      Provider<MailDataStore> contactRepositoryProvider,
      Provider<ConnectionAwareWorker> searchIndexProvider) {
    return new RecipientSearcherMembersInjector(sourceProvider, contactRepositoryProvider, searchIndexProvider);
  }

  @Override
  public void injectMembers(RecipientSearcher instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // search reads mailSource and contactRepository, and loadSuggestions reads searchIndex, so
    // these must be set before either method runs.
    instance.mailSource = sourceProvider.get();
    instance.contactRepository = contactRepositoryProvider.get();
    instance.searchIndex = searchIndexProvider.get();
  }
}
