package com.bravolio.mail.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailAccessor;
import com.bravolio.mail.mail.MailActivity;

import app.di.ServiceLocator;

/**
 * Tap on the notification of one mail: cancels it and opens the mail. A mail that is stored
 * locally opens by its ids; otherwise MailActivity loads it by its remote mail and folder ids.
 */
public class SingleMailNotificationReceiver extends BroadcastReceiver {

    NotificationHandler notificationHandler;
    ConversationRepository conversationRepository;
    MailAccessor mailAccessor;

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceLocator.getInstance().injectSingleMailNotificationReceiver(this);

        NotificationIntents.cancelNotification(notificationHandler, intent);

        MailDto mail = NotificationIntents.findMail(conversationRepository, intent);

        Intent open = new Intent(context, MailActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.putExtra("EXTRA_MAIL_SUBJECT", intent.getStringExtra("KEY_SUBJECT"));
        open.putExtra("EXTRA_MAIL_RECEIVED", intent.getLongExtra("KEY_RECEIVED", -1));
        NotificationIntents.putMailIds(open, mail, intent);
        context.startActivity(open);
    }
}
