package com.bravolio.mail.mail;

import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injected fields of {@link OutboxPresenter}, in the form Dagger generates it. */
public final class OutboxPresenter_MembersInjector implements MembersInjector<OutboxPresenter> {
  private final Provider<com.bravolio.mail.mail.OutboxMailLoader> outboxMailLoaderProvider;

  public OutboxPresenter_MembersInjector(Provider<com.bravolio.mail.mail.OutboxMailLoader> outboxMailLoaderProvider) {
    this.outboxMailLoaderProvider = outboxMailLoaderProvider;
  }

  public static MembersInjector<OutboxPresenter> create(Provider<com.bravolio.mail.mail.OutboxMailLoader> outboxMailLoaderProvider) {
    return new OutboxPresenter_MembersInjector(outboxMailLoaderProvider);
  }

  @Override
  public void injectMembers(OutboxPresenter instance) {
    injectOutboxMailLoader(instance, outboxMailLoaderProvider.get());
  }

  public static void injectOutboxMailLoader(OutboxPresenter instance, com.bravolio.mail.mail.OutboxMailLoader outboxMailLoader) {
    instance.outboxMailLoader = outboxMailLoader;
  }
}
