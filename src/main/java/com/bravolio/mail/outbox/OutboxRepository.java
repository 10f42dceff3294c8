/*
 * Reads and writes outbox mails with their body, full-text body, recipients, recipient links and
 * attachments through greenDAO DAOs. Each DAO sits behind a Lazy that the service locator fills in
 * the constructor, so a DAO is resolved on first use. Mails, bodies, links and attachments share
 * one mail reference, which callers in this package take from MailDto.getRevision(). Contacts are
 * kept in their own table and joined to mails by MailMailContactDto rows that also carry the
 * recipient type.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.dto.MailMailContactDto;
import com.bravolio.mail.dto.MailMailContactDtoDao;
import com.bravolio.mail.model.mapper.MailItemMapper;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.model.mapper.MailBodyMapper;
import com.bravolio.mail.model.mapper.RecipientEntryMapper;

import app.di.ServiceLocator;
import app.ids.MailSequence;
import dagger.Lazy;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutboxRepository {
  Lazy<MailDtoDao> mailDao;
  Lazy<MailBodyDtoDao> bodyDao;
  Lazy<com.bravolio.mail.dto.MailBodyFtsDao> draftDao;
  Lazy<MailContactDtoDao> contactDao;
  Lazy<MailMailContactDtoDao> mailContactDao;
  Lazy<MailAttachmentDtoDao> attachmentDao;

  public OutboxRepository() {
    ServiceLocator.getInstance().injectOutboxTarget4(this);
  }

  /**
   * These accessors unwrap the Lazy fields; attachmentDao has no accessor and is read with get()
   * where it is used.
   */
  private com.bravolio.mail.dto.MailBodyFtsDao draftDao() {
    return draftDao.get();
  }

  private MailBodyDtoDao bodyDao() {
    return bodyDao.get();
  }

  private MailContactDtoDao contactDao() {
    return contactDao.get();
  }

  private MailDtoDao mailDao() {
    return mailDao.get();
  }

  private MailMailContactDtoDao mailContactDao() {
    return mailContactDao.get();
  }

  public void insertMail(MailDto mail) {
    mailDao().insert(mail);
  }

  /**
   * Saves the list of attachments into the database.
   *
   * @param attachments - attachments to be saved
   * @param mailReference - parent mail
   */
  public void storeAttachments(MailSequence mailSequence,
      List<MailAttachmentDto> attachments, long mailReference) {

    // What gets inserted is the list the mapper builds from the sequence, the attachments and
    // mailReference, not the caller's list, in a single transaction.
    List<MailAttachmentDto> newList = MailItemMapper.copyMailItemsForAccount(mailSequence, attachments,
        mailReference);

    attachmentDao.get().insertInTx(newList);
  }

  public void storeBodyText(long mailReference, String fts) {
    // A stored text takes two rows: an empty body row from the mapper and the text in the
    // full-text table; deleteBody and deleteDraft remove them separately.
    bodyDao().insert(MailBodyMapper.createEmptyBody(mailReference));
    draftDao().insertFtsBody(mailReference, fts);
  }

  public void storeContacts(List<MailContactDto> recipients, long mailReference) {
    // The link rows are built from the recipients before fillRecipientAddresses runs on them;
    // contacts are inserted or replaced, so a contact with an existing id is overwritten, and the
    // links are inserted afterwards.
    List<MailMailContactDto> mailRecipientRelations = RecipientEntryMapper.toEntries(
        recipients, mailReference);
    ComposeRecipientMapper.fillRecipientAddresses(recipients);
    contactDao().insertOrReplaceInTx(recipients);
    mailContactDao().insertInTx(mailRecipientRelations);
  }

  public List<MailAttachmentDto> loadAttachments(long mailId) {
    QueryBuilder<MailAttachmentDto> qb = attachmentDao.get().queryBuilder();
    List<MailAttachmentDto> mailAttachments =
        qb.where(MailAttachmentDtoDao.Properties.MailId.eq(mailId)).list();
    // A null or empty query result gives the immutable Collections.emptyList(); otherwise the list
    // made by MailItemMapper.copyMailItems is returned.
    if (mailAttachments != null && !mailAttachments.isEmpty()) {
      return MailItemMapper.copyMailItems(mailAttachments);
    }
    return Collections.emptyList();
  }

  /**
   * Loads recipients of the mail by its identifier
   *
   * @param mailReference - mail identifier to load recipients by
   * @return List of MailContactDto
   */
  public List<MailContactDto> loadContacts(long mailReference) {
    QueryBuilder<MailMailContactDto> builder = mailContactDao().queryBuilder();
    List<MailMailContactDto> recipientRelations = builder.where(
        MailMailContactDtoDao.Properties.MailId.eq(mailReference))
        .orderAsc(MailMailContactDtoDao.Properties.Id).list(); // the order stored, as typed

    List<Object> recipientIds = new ArrayList<>();
    for (MailMailContactDto relation : recipientRelations) {
      recipientIds.add(relation.getMailContactId());
    }

    QueryBuilder<MailContactDto> contactsQb = contactDao().queryBuilder();
    // Contacts come back in id order, not link order, which is why the loop below walks the links
    // again.
    List<MailContactDto> contacts = contactsQb.where(MailContactDtoDao.Properties.Id.in(recipientIds))
        .orderAsc(MailContactDtoDao.Properties.Id).list();
    List<MailContactDto> joinedContacts = new ArrayList<>(contacts);

    List<MailContactDto> finalRecipients = new ArrayList<>();
    // For each link, in link order, the matching contact is mapped with that link's type; a link
    // with no matching contact is skipped, and two links to one contact give two entries. Example:
    // links (contact 7, type 2), (contact 3, type 1) with contacts fetched as [3, 7] give [7 as
    // type 2, 3 as type 1].
    for (MailMailContactDto mailRcpt : recipientRelations) {
      for (MailContactDto rcpt : joinedContacts) {
        if (mailRcpt.getMailContactId().equals(rcpt.getId())) {
          finalRecipients.add(ComposeRecipientMapper.copyRecipientWithType(rcpt, mailRcpt.getType().intValue()));
          break;
        }
      }
    }

    return finalRecipients;
  }

  public String loadBodyText(long mailId) {
    return draftDao().getFtsBody(mailId);
  }

  /**
   * Loads outbox emails {@link com.bravolio.mail.dto.MailDto}
   * @return returns the list of MailDto
   */
  public List<MailDto> loadOutboxMails() {
    QueryBuilder<MailDto> qb = mailDao().queryBuilder();
    // Only mails whose folder id equals the mapper's outbox id are returned, oldest received
    // first.
    qb.where(MailDtoDao.Properties.FolderId.eq(FolderMapper.getOutboxId()));
    qb.orderAsc(MailDtoDao.Properties.Received);
    return qb.list();
  }

  public void deleteAttachments(long mailItemId) {
    QueryBuilder<MailAttachmentDto> qb = attachmentDao.get().queryBuilder();
    qb.where(MailAttachmentDtoDao.Properties.MailId.eq(mailItemId));
    // The delete runs as one statement without loading rows; entities already held in greenDAO's
    // identity scope are left there.
    qb.buildDelete().executeDeleteWithoutDetachingEntities();
  }

  public void deleteBody(long mailReference) {
    bodyDao().deleteByKey(mailReference);
  }

  public void deleteDraft(long mailReference) {
    draftDao().deleteFtsBody(mailReference);
  }

  public void deleteMail(long mailId) {
    mailDao().deleteByKey(mailId);
  }
  /**
   * Deletes relations of mail by its identifier
   *
   * @param mailReference - mail reference
   */
  public void deleteMailContacts(long mailReference) {
    AbstractDao<MailMailContactDto, ?> dao = mailContactDao();
    QueryBuilder<MailMailContactDto> builder = dao.queryBuilder();
    // The matching link rows are loaded first and then deleted in one transaction, unlike
    // deleteAttachments, which deletes by query.
    dao.deleteInTx(
        builder.where(MailMailContactDtoDao.Properties.MailId.eq(mailReference)).list());
  }

  public void updateMail(MailDto mail) {
    // Overwrites the stored row that has this mail's key.
    mailDao().update(mail);
  }
}
