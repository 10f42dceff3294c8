/*
 * Fills the view and sender fields of a SendStatePresenter from two providers, querying each once
 * per injectMembers call.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SendStatePresenterMembersInjector implements MembersInjector<SendStatePresenter> {
  private final Provider<OutboxScreen> viewProvider;

  private final Provider<OutboxSendStatusSource> senderProvider;

  public SendStatePresenterMembersInjector(
      Provider<OutboxScreen> viewProvider, Provider<OutboxSendStatusSource> senderProvider) {
    this.viewProvider = viewProvider;
    this.senderProvider = senderProvider;
  }

  public static MembersInjector<SendStatePresenter> create(
      Provider<OutboxScreen> viewProvider, Provider<OutboxSendStatusSource> senderProvider) {
      return new SendStatePresenterMembersInjector(viewProvider, senderProvider);
  }

  @Override
  public void injectMembers(SendStatePresenter instance) {
    // A null presenter is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.view = viewProvider.get();
    // sender must be set before the presenter registers its status listener on it.
    instance.sender = senderProvider.get();
  }

}
