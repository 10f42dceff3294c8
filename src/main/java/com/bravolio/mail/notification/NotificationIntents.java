package com.bravolio.mail.notification;

import android.content.Intent;
import android.os.Bundle;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDto;

/**
 * Reads the extras NotificationDisplayer puts on its pending intents (buildExtras): either the
 * local mail id (KEY_MAIL_ID) or the remote mail and folder ids, plus the content id that names the
 * notification (a long, -1 for the summary, or the remote mail id as a String).
 */
class NotificationIntents {

    static Long getMailId(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras != null && extras.containsKey("KEY_MAIL_ID") ? extras.getLong("KEY_MAIL_ID") : null;
    }

    static String getRemoteMailId(Intent intent) {
        return intent.getStringExtra("KEY_REMOTE_MAIL_ID");
    }

    static String getRemoteFolderId(Intent intent) {
        return intent.getStringExtra("KEY_REMOTE_FOLDER_ID");
    }

    /**
     * The stored mail the intent names: by its local id, else by its remote mail and folder ids.
     * Null when it is not stored.
     */
    static MailDto findMail(ConversationRepository repository, Intent intent) {
        Long mailId = getMailId(intent);
        return mailId != null
                ? repository.findMail(mailId)
                : repository.findQualifiedByRemoteId(getRemoteMailId(intent), getRemoteFolderId(intent));
    }

    /**
     * Puts the mail's ids on the screen intent to open, or the notification's remote ids when the
     * mail is not stored.
     */
    static void putMailIds(Intent open, MailDto mail, Intent intent) {
        if (mail != null) {
            open.putExtra("EXTRA_MAIL_ID", mail.getRevision());
            open.putExtra("EXTRA_ENVELOPE_ID", mail.getConversationId());
            open.putExtra("EXTRA_FOLDER_ID", mail.getFolderId());
        } else {
            open.putExtra("EXTRA_REMOTE_MAIL_ID", getRemoteMailId(intent));
            open.putExtra("EXTRA_REMOTE_FOLDER_ID", getRemoteFolderId(intent));
        }
    }

    /**
     * Cancels the notification the intent came from: by id when the content id is a long (-1
     * clears every pending one), by remote id when it is a String.
     */
    static void cancelNotification(NotificationHandler handler, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Object contentId = extras.get("KEY_NOTIFICATION_CONTENT_ID");
        if (contentId instanceof Long) {
            handler.cancelById((Long) contentId);
        } else if (contentId instanceof String) {
            handler.cancelByRemoteId((String) contentId);
        }
    }
}
