package com.bravolio.mail.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.mail.MailAccessor;

import app.di.ServiceLocator;

/**
 * Tap on the summary (or combined) notification: clears the pending notifications and opens the
 * folder screen.
 */
public class NotificationReceiver extends BroadcastReceiver {

    NotificationHandler mailActions;
    ConversationRepository mailRepository;
    MailAccessor mailAccessor;

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceLocator.getInstance().injectNotificationReceiver(this);

        NotificationIntents.cancelNotification(mailActions, intent);

        Intent open = new Intent(context, FolderActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }
}
