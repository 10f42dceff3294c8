package com.bravolio.mail.notification;

import android.content.Intent;
import android.os.Bundle;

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
