/*
 * Sends one outbox mail. load queues four store tasks one after another on mailStore to read the
 * body, recipients and attachments by the mail's revision and then save attachment cache ids; each
 * queueAndWait call returns that task's result before the next task is queued. Attachments with
 * neither a cache id nor a path are fetched first, the body is unescaped and encoded, and the
 * sender name is resolved against the active account before sendService.sendMail runs. The nested
 * tasks take their dependencies from the service locator in their constructors.
 */
package com.bravolio.mail.outbox;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.mail.api.MailApi;
import app.network.MailService;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import app.text.TextEncoder;
import app.util.IterableUtils;
import com.google.common.base.Predicate;
import com.bravolio.mail.compose.AttachmentDownloader;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.rto.SendRto;

import java.util.List;

/** Task for sending email messages. */
public class SendMailTask extends LoadRequest<SendMailTask.SendResult> {
  SimpleQueueWorker mailStore;
  ConnectionAwareWorker contactStore;
  MailService sendService;
  MailApi transport;
  UserManager accountManager;
  StringTransformer composer;
  MailDto mail;

  public SendMailTask(MailDto mail) {
    ServiceLocator.getInstance().injectOutboxTarget12(this);
    this.mail = mail;
  }

  /**
   * Finds the first contact of type 1.
   * @param senders - contacts list
   * @return the first matching contact
   */
  private MailContactDto findPrimaryContact(List<MailContactDto> senders) {
    // When several contacts have type 1, list order decides which one is taken.
    return IterableUtils.findFirstMatch(senders, new Predicate<MailContactDto>() {
      @Override public boolean apply(MailContactDto input) {
        return input.getType() == 1;
      }
    }).get();
  }

  private String resolveSenderName(List<MailContactDto> senders) {
    AccountDto account = accountManager.getActiveAccount();

    MailContactDto sender = findPrimaryContact(senders);
    String accountAddress = account.getPrimaryAddress();

    String displayName = sender.getAddress();
    // The contact's address is replaced only when it equals the account's primary address: by the
    // personal name, or by the user name when the personal name is null. Example: a matching
    // address with no personal name gives the user name, while any other address is returned
    // unchanged.
    if (displayName.equals(accountAddress)) {
      if (account.getPersonalName() != null) {
        displayName = account.getPersonalName();
      } else {
        displayName = account.getUserName();
      }
    }
    return displayName;
  }

  public MailDto getMail() {
    return mail;
  }

  /**
   * Sends the mail
   *
   * @throws Exception
   */
  @Override
  public SendResult load() throws Exception {
    String body = mailStore.queueAndWait(new LoadBodyTask(mail));

    List<MailContactDto> recipients = mailStore.queueAndWait(new LoadContactsTask(mail));

    List<MailAttachmentDto> attachments = mailStore.queueAndWait(new LoadAttachmentsTask(mail));

    // This has to run before SaveAttachmentsTask so that cache ids of downloaded files are among
    // those saved; attachments that already have a cache id or a path are left as they are.
    for (MailAttachmentDto attachment : attachments) {
      if (attachment.getCacheId() == null && attachment.getPath() == null) {
        String filePath = new AttachmentDownloader(attachment, mail).load();
        attachment.setCacheId(filePath);
      }
    }

    mailStore.queueAndWait(new SaveAttachmentsTask(attachments));
    // HTML entities are unescaped first, and the result then goes through TextEncoder.encode.
    String text = TextEncoder.encode(org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(body));

    // The name comes from the loaded recipient list, through its type-1 contact, and the composer
    // transforms it before sending.
    String displayName = resolveSenderName(recipients);
    String sender = composer.transform(displayName);

    SendRto sent = sendService.sendMail(mail.getSendType(), mail, text, recipients, attachments,
        mail.getMsgref(), sender);
    return new SendResult(sent);
  }

  static class SendResult {
    private String transportMessage;
    private String transportStatus;

    /**
     * transportMessage takes the reply's folder id and transportStatus takes its id.
     */
    SendResult(SendRto sent) {
      transportMessage = sent.getFolderId();
      transportStatus = sent.getId();
    }

    public String getTransportStatus() {
      return transportStatus;
    }

    public String getTransportMessage() {
      return transportMessage;
    }
  }

  /**
   * Returns the full-text body stored under the mail's revision.
   */
  public static class LoadBodyTask extends LoadRequest<String> {
    OutboxRepository repository;
    final MailDto mail;

    public LoadBodyTask(MailDto mail) {
      ServiceLocator.getInstance().injectOutboxTarget8(this);
      this.mail = mail;
    }

    @Override public String load() throws Exception {
      return repository.loadBodyText(mail.getRevision());
    }
  }

  public static class LoadContactsTask extends LoadRequest<List<MailContactDto>> {
    OutboxRepository repository;
    final MailDto mail;

    public LoadContactsTask(MailDto mail) {
      ServiceLocator.getInstance().injectOutboxTarget14(this);
      this.mail = mail;
    }

    @Override public List<MailContactDto> load() throws Exception {
      return repository.loadContacts(mail.getRevision());
    }
  }

  public static class LoadAttachmentsTask extends LoadRequest<List<MailAttachmentDto>> {
    OutboxRepository repository;
    final MailDto mail;

    public LoadAttachmentsTask(MailDto mail) {
      ServiceLocator.getInstance().injectOutboxTarget6(this);
      this.mail = mail;
    }

    @Override public List<MailAttachmentDto> load() throws Exception {
      return repository.loadAttachments(mail.getRevision());
    }
  }

  public static class SaveAttachmentsTask extends LoadRequest<Void> {
    final List<MailAttachmentDto> attachments;
    MailDataStore attachmentStore;

    public SaveAttachmentsTask(List<MailAttachmentDto> attachments) {
      ServiceLocator.getInstance().injectOutboxTarget9(this);
      this.attachments = attachments;
    }

    @Override public Void load() throws Exception {
      // Each attachment's stored name is set to its cache id by attachment id; an empty list does
      // nothing, and the result is always null.
      for (MailAttachmentDto attachment : attachments) {
        attachmentStore.updateAttachmentsName(attachment.getId(), attachment.getCacheId());
      }
      return null;
    }
  }
}
