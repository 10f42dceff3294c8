/*
 * Removes one outbox mail and its stored rows, keyed by the mail's revision, and returns the same
 * MailDto. The service locator fills the repository, cache and user manager fields in the
 * constructor, before mail and deleteRemote are set.
 */
package com.bravolio.mail.outbox;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.util.ListUtils;
import com.google.common.base.Function;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;

import java.util.List;

public class MailRemovalTask extends LoadRequest<MailDto> {
  boolean deleteRemote;
  MailDto mail;
  OutboxRepository repository;
  OutboxCache attachmentCache;
  UserManager accountManager;

  public MailRemovalTask(MailDto mail, boolean deleteRemote) {
    ServiceLocator.getInstance().injectOutboxTarget2(this);
    this.mail = mail;
    this.deleteRemote = deleteRemote;
  }

  private boolean isNetworkAvailable() {
    // Reads the delete-draft-on-transport flag from the user manager's config; load uses it to
    // decide whether cached attachment files are removed.
    return accountManager.getConfig().isDeleteDraftOnTransport();
  }

  @Override
  public MailDto load() throws Exception {
    long mailId = mail.getRevision();

    repository.deleteMail(mailId);
    repository.deleteMailContacts(mailId);

    // Cache ids are collected before deleteAttachments runs, because loadAttachments gives an
    // empty list once those rows are gone.
    List<String> attachmentFiles = ListUtils.transformListElements(
        repository.loadAttachments(mailId), new Function<MailAttachmentDto, String>() {
      @Override
      public String apply(MailAttachmentDto input) {
        return input.getCacheId();
      }
    });

    if (deleteRemote) {
      // Remove the mail body from the database
      repository.deleteBody(mailId);
      repository.deleteDraft(mailId);
    }

    // Remove attachments from the database
    repository.deleteAttachments(mailId);

    // Remove attachments from the cache
    if (deleteRemote && isNetworkAvailable()) {
      attachmentCache.removeAll(attachmentFiles);
    }

    return mail;
  }
}
