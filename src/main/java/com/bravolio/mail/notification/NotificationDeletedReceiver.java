package com.bravolio.mail.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravolio.mail.conversation.ConversationRepository;

import app.di.ServiceLocator;

/**
 * A notification was swiped away: its descriptor leaves the pending list (the summary's content
 * id -1 clears all of them), so it is not shown again.
 */
public class NotificationDeletedReceiver extends BroadcastReceiver {

    NotificationHandler mailActions;
    ConversationRepository mailRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceLocator.getInstance().injectNotificationDeletedReceiver(this);

        NotificationIntents.cancelNotification(mailActions, intent);
    }
}
