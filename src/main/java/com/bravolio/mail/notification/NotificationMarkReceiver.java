package com.bravolio.mail.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.collect.Lists;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.MarkActionFilter;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDto;

import app.di.ServiceLocator;
import d.j.a.wakelock.WakeLockLoader;

import java.util.List;

/**
 * "Mark as read" action of a mail notification: the mark goes through the pending-action queue
 * (as a mark from the mail screen does), under a wake lock so the queue can send it, and the
 * notification is cancelled.
 */
public class NotificationMarkReceiver extends BroadcastReceiver {

    NotificationHandler mailActions;
    ConversationRepository mailRepository;
    PendingActionManager pendingActionManager;
    WakeLockLoader idleChecker;

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceLocator.getInstance().injectNotificationMarkReceiver(this);

        idleChecker.acquire();

        String remoteMailId = NotificationIntents.getRemoteMailId(intent);
        String remoteFolderId = NotificationIntents.getRemoteFolderId(intent);
        MailDto mail = NotificationIntents.findMail(mailRepository, intent);

        if (mail != null) {
            // unread = false: marks the stored mail read and sends the mark to the server
            List<Long> ids = Lists.newArrayList(mail.getRevision());
            pendingActionManager.perform(FlagUpdateAction.forThreads(ids, false), MarkMailsAction.forMails(ids, false), MarkActionFilter.ofMails(ids, false));
        } else if (remoteMailId != null) {
            // not stored on the device: mark it on the server by its remote ids
            pendingActionManager.perform(null, new MarkMailsAction(remoteFolderId, Lists.newArrayList(remoteMailId)), null);
        }

        NotificationIntents.cancelNotification(mailActions, intent);
    }
}
