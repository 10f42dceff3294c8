/*
 * Callbacks for an attachment updated at a position, a loaded body with its attachment position
 * and total, and plain content strings.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.dto.MailAttachmentDto;

public interface MailViewCallback {
    void onAttachmentUpdated(MailAttachmentDto attachment, int position);

    void onBodyLoaded(ContactListCallbacks.ContactPresenterCallbacks callbacks, MailAttachmentDto attachment, int position, int total);

    interface ContentCallback {
        void onContent(String content);
    }
}
