/*
 * Captures a draft's header fields, its attachment list and its sent flag, so that two states of a
 * draft can be compared.
 */
package app.mail.draft;

import com.bravolio.mail.dto.MailAttachmentDto;

import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Lombok generates equals and hashCode over all eight fields, and the attachment list contributes
 * through its own hashCode.
 */
@EqualsAndHashCode
public class DraftSnapshot {

  String subject;
  String from;
  String to;
  String cc;
  String bcc;
  String replyTo;

  List<MailAttachmentDto> attachments;

  boolean sent;

  public DraftSnapshot(String subject, String from, String to, String cc, String bcc, String replyTo,
      List<MailAttachmentDto> attachmentList, boolean isSent) {
    this.subject = subject;
    this.from = from;
    this.to = to;
    this.cc = cc;
    this.bcc = bcc;
    this.replyTo = replyTo;
    this.attachments = attachmentList;
    this.sent = isSent;
  }

  public boolean isDifferentFrom(DraftSnapshot rhsSnapshot) {
    // Compares only the generated hash codes, so snapshots with equal field values always give
    // false.
    return hashCode() != rhsSnapshot.hashCode();
  }

}
