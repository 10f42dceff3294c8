/*
 * Sets the outbox field of an OutboxListPresenter from its single OutboxModel provider, queried
 * once per injectMembers call.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OutboxListPresenterMembersInjector implements MembersInjector<OutboxListPresenter> {
  private final Provider<OutboxModel> outboxModelProvider;

  public OutboxListPresenterMembersInjector(
      Provider<OutboxModel> outboxModelProvider) {
    this.outboxModelProvider = outboxModelProvider;
  }

  public static MembersInjector<OutboxListPresenter> create(
      Provider<OutboxModel> outboxModelProvider) {
      return new OutboxListPresenterMembersInjector(outboxModelProvider);
  }

  @Override
  public void injectMembers(OutboxListPresenter instance) {
    // A null target is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // setCallback and every delegating method of the presenter read this field, so it must be set
    // before they run.
    instance.outbox = outboxModelProvider.get();
  }

}
