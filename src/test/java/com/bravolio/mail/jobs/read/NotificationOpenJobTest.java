package com.bravolio.mail.jobs.read;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.mail.MailActivity;
import com.bravolio.mail.push.PushMessagingService;
import com.bravolio.mobile.oxmail.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11, read a single mail, opened from its notification: alice's inbox is synced, then bob
 * writes to her while the app is in the background; the push shows a notification, and a tap on
 * it opens MailActivity, which gets the mail (not stored yet) from the server by refreshing the
 * inbox and shows it. Back in the background, carol's mail arrives the same way; a tap on its
 * notification shows it on the mail screen, which is still on top (singleTop).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationOpenJobTest {
    private JobsFixture fixture;

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void notificationsOfMailsNotSyncedYetOpenTheirMails() throws Exception {
        fixture = ReadFixture.start("Welcome", "<p>Hello.</p>", null, null);
        ReadFixture.syncedMail(fixture.inbox());
        fixture.backend().addUser("bob@example.org", JobsFixture.PASSWORD, "Bob", "Builder");
        fixture.backend().addUser("carol@example.org", JobsFixture.PASSWORD, "Carol", "Cook");
        // bob writes to alice (her second mail on the stand-in) while the app is in the background
        ReadFixture.deliver(fixture, "bob@example.org", JobsFixture.USER, null, "Lunch tomorrow?");
        Notification bob = push("2", "Lunch tomorrow?", "Bob Builder", "bob@example.org");

        // the user taps its notification (its content intent, as the notification shade sends it)
        bob.contentIntent.send();
        Intent open = next();
        assertEquals(MailActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MailActivity> screen = Robolectric.buildActivity(MailActivity.class, open).setup();
        shows(screen.get(), "Lunch tomorrow?", "Bob Builder");

        // home: the app goes to the background, where carol's mail (the third) arrives
        screen.pause().stop();
        fixture.app().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        ReadFixture.deliver(fixture, "carol@example.org", JobsFixture.USER, null, "Budget 2027");
        Notification carol = push("3", "Budget 2027", "Carol Cook", "carol@example.org");
        carol.contentIntent.send();
        Intent second = next();
        assertEquals(MailActivity.class.getName(), second.getComponent().getClassName());
        // the mail screen, still on top of the task (singleTop), gets the new intent
        screen.restart().newIntent(second).resume();
        shows(screen.get(), "Budget 2027", "Carol Cook");
    }

    /** A push for alice's inbox mail as Firebase delivers it; the notification it shows. */
    private Notification push(String id, String subject, String name, String address) throws Exception {
        Bundle push = new Bundle();
        push.putString("from", "1234567890");
        push.putString("folder", "default0/INBOX");
        push.putString("id", id);
        push.putString("subject", subject);
        push.putString("displayname", name);
        push.putString("email", address);
        push.putString("teaser", subject + " body");
        push.putString("unread", "1");
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) fixture.app().getSystemService(Context.NOTIFICATION_SERVICE));
        JobsFixture.await("the notification of " + subject, () -> notifications.getNotification(id.hashCode()) != null);
        return notifications.getNotification(id.hashCode());
    }

    /** The screen the tap started. */
    private Intent next() throws Exception {
        Intent[] started = new Intent[1];
        JobsFixture.await("a screen started", () -> (started[0] = shadowOf(fixture.app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The mail screen shows that subject and sender. */
    private static void shows(MailActivity screen, String subject, String sender) throws Exception {
        View page = screen.getWindow().getDecorView();
        JobsFixture.await(subject + " from " + sender + " on the screen", () -> {
            TextView shown = screen.findViewById(R.id.mail_header_subject);
            return shown != null && shown.isShown() && subject.contentEquals(shown.getText())
                    && ReadMailJobTest.named(page, sender) != null;
        });
    }
}
