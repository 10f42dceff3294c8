/*
 * Calls that a compose screen or an attachment row accepts: recipient, folder id, compose type and
 * an attachment's file.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.dto.MailAttachmentDto;

import java.io.File;

public interface ComposeView {
    void setRecipient(String s);
    void setFolderId(long folderId);
    void setComposeType(int type);
    void setAttachmentFile(MailAttachmentDto attachment, File file);
}
