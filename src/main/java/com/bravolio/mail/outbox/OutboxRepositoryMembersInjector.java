/*
 * Supplies OutboxRepository's six DAO fields from six providers. The constructor and create only
 * store the providers; injectMembers throws NullPointerException for a null repository and then
 * wraps each provider in DoubleCheck.lazy, one per field.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.dto.MailMailContactDtoDao;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class OutboxRepositoryMembersInjector
    implements MembersInjector<OutboxRepository> {
  /**
   * The providers are held, not their values; nothing is resolved until a repository calls get()
   * on a Lazy built from one.
   */
  private final Provider<MailDtoDao> mailDaoProvider;

  private final Provider<MailBodyDtoDao> bodyDaoProvider;

  private final Provider<com.bravolio.mail.dto.MailBodyFtsDao> draftDaoProvider;

  private final Provider<MailContactDtoDao> contactDaoProvider;

  private final Provider<MailMailContactDtoDao> mailContactDaoProvider;

  private final Provider<MailAttachmentDtoDao> attachmentDaoProvider;

  public OutboxRepositoryMembersInjector(
      Provider<MailDtoDao> mailDaoProvider,
      Provider<MailBodyDtoDao> bodyDaoProvider,
      Provider<com.bravolio.mail.dto.MailBodyFtsDao> draftDaoProvider,
      Provider<MailContactDtoDao> contactDaoProvider,
      Provider<MailMailContactDtoDao> mailContactDaoProvider,
      Provider<MailAttachmentDtoDao> attachmentDaoProvider) {  
    this.mailDaoProvider = mailDaoProvider;
    this.bodyDaoProvider = bodyDaoProvider;
    this.draftDaoProvider = draftDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.mailContactDaoProvider = mailContactDaoProvider;
    this.attachmentDaoProvider = attachmentDaoProvider;
  }

  public static MembersInjector<OutboxRepository> create(
      Provider<MailDtoDao> mailDaoProvider,
      Provider<MailBodyDtoDao> bodyDaoProvider,
      Provider<com.bravolio.mail.dto.MailBodyFtsDao> draftDaoProvider,
      Provider<MailContactDtoDao> contactDaoProvider,
      Provider<MailMailContactDtoDao> mailContactDaoProvider,
      Provider<MailAttachmentDtoDao> attachmentDaoProvider) {  
      return new OutboxRepositoryMembersInjector(
      mailDaoProvider, bodyDaoProvider, draftDaoProvider, contactDaoProvider, mailContactDaoProvider, attachmentDaoProvider);
  }

@Override
  public void injectMembers(OutboxRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy defers the provider call to the first get() and caches what it returns.
    // Each repository therefore resolves each DAO at most once, and only the DAOs its called
    // methods use. Separate repositories get separate Lazy wrappers.
    instance.mailDao = DoubleCheck.lazy(mailDaoProvider);
    instance.bodyDao = DoubleCheck.lazy(bodyDaoProvider);
    instance.draftDao = DoubleCheck.lazy(draftDaoProvider);
    instance.contactDao = DoubleCheck.lazy(contactDaoProvider);
    instance.mailContactDao = DoubleCheck.lazy(mailContactDaoProvider);
    instance.attachmentDao = DoubleCheck.lazy(attachmentDaoProvider);
  }
}
