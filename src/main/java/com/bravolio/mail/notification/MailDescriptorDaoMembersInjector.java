package com.bravolio.mail.notification;

import com.bravolio.mail.dto.MailDescriptorDtoDao;

import e.b_2;
import g.a.a_2;

public final class MailDescriptorDaoMembersInjector implements b_2<MailDescriptorCache> {
  private final a_2<MailDescriptorDtoDao> daoProvider;

  public MailDescriptorDaoMembersInjector(a_2<MailDescriptorDtoDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static b_2<MailDescriptorCache> create(a_2<MailDescriptorDtoDao> daoProvider) {
    return new MailDescriptorDaoMembersInjector(daoProvider);
  }

  /**
   * Rejects a null target first. It then stores what e.c.a_2.a returns for the provider, rather
   * than a value fetched with get().
   */
  @Override
  public void a(MailDescriptorCache instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.daoProvider = e.c.a_2.a(daoProvider);
  }
}
