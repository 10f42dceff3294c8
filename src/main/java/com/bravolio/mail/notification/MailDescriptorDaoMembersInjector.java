package com.bravolio.mail.notification;

import com.bravolio.mail.dto.MailDescriptorDtoDao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailDescriptorDaoMembersInjector implements MembersInjector<MailDescriptorCache> {
  private final Provider<MailDescriptorDtoDao> daoProvider;

  public MailDescriptorDaoMembersInjector(Provider<MailDescriptorDtoDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<MailDescriptorCache> create(Provider<MailDescriptorDtoDao> daoProvider) {
    return new MailDescriptorDaoMembersInjector(daoProvider);
  }

  /**
   * Rejects a null target first. It then stores what dagger.internal.DoubleCheck.lazy returns for the provider, rather
   * than a value fetched with get().
   */
  @Override
  public void injectMembers(MailDescriptorCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.daoProvider = dagger.internal.DoubleCheck.lazy(daoProvider);
  }
}
