/*
 * Checks how NotificationDisplayer posts and removes new-mail notifications, by reading the shadow
 * of the system NotificationManager under Robolectric. setUp builds a fresh displayer on the test
 * application, empties its notificationList and keeps the shadow, so each test counts and looks up
 * only what it posted itself. Tests either call show directly or go through enqueue and
 * cancelById, checking the shadow after each step.
 */
package com.bravolio.mail.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.bravolio.mail.dto.MailDescriptorDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * New-mail notifications as the app joins them: up to five mails get a group summary (id -1) plus
 * one notification each; more than five get one combined notification; the summary goes once the
 * last mail is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDisplayerTest {

    private NotificationDisplayer displayer;
    private ShadowNotificationManager notifications;

    /**
     * Builds count mails with ids 1..count; the tests then expect the per-mail notification ids to
     * be these same ids. Received grows by 1000 ms per mail, so a higher id is always newer.
     */
    private static List<MailDescriptorDto> descriptors(int count) {
        List<MailDescriptorDto> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            MailDescriptorDto d = new MailDescriptorDto();
            d.setMailId((long) i);
            d.setRemoteMailId("r" + i);
            d.setReceived(1000L * i);
            d.setDisplayName("Sender " + i);
            d.setSubject("Subject " + i);
            d.setFolder("INBOX");
            list.add(d);
        }
        return list;
    }

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        displayer = new NotificationDisplayer(application);
        // Emptying the list keeps entries already held by the displayer out of the counts below.
        displayer.notificationList.clear();
        notifications = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void fiveMailsGetASummaryAndOneNotificationEach() {
        displayer.show(descriptors(5));

        // Six is five per-mail notifications plus the summary posted under id -1.
        assertEquals(6, notifications.size());
        assertNotNull(notifications.getNotification(-1));
        for (int id = 1; id <= 5; id++) {
            assertNotNull("mail " + id, notifications.getNotification(id));
        }
    }

    @Test
    public void sixMailsGetOneCombinedNotification() {
        displayer.show(descriptors(6));

        // Six mails is one over the limit, so only the combined notification under -1 is posted
        // and no per-mail ids.
        assertEquals(1, notifications.size());
        assertNotNull(notifications.getNotification(-1));
    }

    @Test
    public void cancellingTheLastQueuedMailAlsoRemovesTheSummary() {
        List<MailDescriptorDto> two = descriptors(2);
        displayer.enqueue(two);   // the queue's listener shows them
        // Three is the two mails plus the summary, which shows that enqueue leads to the same
        // posting as show.
        assertEquals(3, notifications.size());

        displayer.cancelById(1);
        // Mail 2 is still shown, so the summary must stay.
        assertNotNull(notifications.getNotification(-1));
        assertNull(notifications.getNotification(1));

        displayer.cancelById(2);
        // Zero means cancelling the last mail removed both its own notification and the summary.
        assertEquals(0, notifications.size());
    }
}
