/*
 * Fills the two injectable fields of an OutboxSendMonitor: sendModel receives an OutboxPresenter
 * and repository receives an OutboxModel, each taken from its own provider.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OutboxComponentMembersInjector implements MembersInjector<OutboxSendMonitor> {
  private final Provider<OutboxPresenter> presenterProvider;

  private final Provider<OutboxModel> outboxProvider;

  public OutboxComponentMembersInjector(
      Provider<OutboxPresenter> presenterProvider, Provider<OutboxModel> outboxProvider) {
    this.presenterProvider = presenterProvider;
    this.outboxProvider = outboxProvider;
  }

  public static MembersInjector<OutboxSendMonitor> create(
      Provider<OutboxPresenter> presenterProvider, Provider<OutboxModel> outboxProvider) {
      return new OutboxComponentMembersInjector(presenterProvider, outboxProvider);
  }

  @Override
  public void injectMembers(OutboxSendMonitor instance) {
    // A null target fails here, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injectMembers call, so whether two monitors share instances
    // depends on how the providers are scoped.
    instance.sendModel = presenterProvider.get();
    instance.repository = outboxProvider.get();
  }

}
