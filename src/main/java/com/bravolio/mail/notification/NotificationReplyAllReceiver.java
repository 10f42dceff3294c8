package com.bravolio.mail.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailAccessor;

import app.di.ServiceLocator;

/**
 * "Reply all" action of a mail notification: cancels the notification and opens compose with
 * type 3 (reply all) for the mail, by its local ids or, when it is not stored, its remote ids.
 */
public class NotificationReplyAllReceiver extends BroadcastReceiver {

    NotificationHandler mailActions;
    ConversationRepository mailRepository;
    MailAccessor mailAccessor;

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceLocator.getInstance().injectNotificationReplyAllReceiver(this);

        NotificationIntents.cancelNotification(mailActions, intent);

        MailDto mail = NotificationIntents.findMail(mailRepository, intent);

        Intent compose = new Intent(context, ComposeActivity.class);
        compose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        compose.putExtra("EXTRA_TYPE", 3);
        compose.putExtra("EXTRA_RECEIVED", intent.getLongExtra("KEY_RECEIVED", -1));
        NotificationIntents.putMailIds(compose, mail, intent);
        context.startActivity(compose);
    }
}
