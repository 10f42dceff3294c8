/*
 * Checks that a BOOT_COMPLETED broadcast reposts notifications for the mails left in the pending
 * queue. The test stores two descriptors in the queue and clears any shown notifications. It then
 * confirms the package manager resolves the broadcast to BootCompletedReceiver, sends it, idles
 * the main looper, and counts what the notification manager holds.
 */
package com.bravolio.mail.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bravolio.mail.dto.MailDescriptorDto;
import com.bravolio.mail.notification.MailDescriptorQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;

/** After a reboot (BOOT_COMPLETED as Android sends it), the pending mail notifications show again. */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedTest {

    /**
     * Every field derives from the id; for example, id 2 gives remote id r2, received 2000, sender
     * "Sender 2" and subject "Subject 2".
     */
    private static MailDescriptorDto descriptor(long mailId) {
        MailDescriptorDto d = new MailDescriptorDto();
        d.setMailId(mailId);
        d.setRemoteMailId("r" + mailId);
        d.setReceived(1000L * mailId);
        d.setDisplayName("Sender " + mailId);
        d.setSubject("Subject " + mailId);
        return d;
    }

    @Test
    public void theBootBroadcastShowsThePendingNotificationsAgain() {
        Application application = RuntimeEnvironment.getApplication();
        // What was pending before the reboot, as the queue stored it.
        MailDescriptorQueue before = new MailDescriptorQueue();
        // Clearing first leaves only the two descriptors below in the queue, so the count checked
        // at the end depends on them alone.
        before.clear();
        before.addDescriptors(new ArrayList<>(Arrays.asList(descriptor(1), descriptor(2))));
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        ShadowNotificationManager notifications = shadowOf(manager);

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        boolean registered = false;
        for (android.content.pm.ResolveInfo info : application.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            registered |= BootCompletedReceiver.class.getName().equals(info.activityInfo.name);
        }
        org.junit.Assert.assertTrue("BootCompletedReceiver not in the manifest", registered);
        application.sendBroadcast(boot);
        // The receiver runs on the main looper, so it has to be idled before the assertions see
        // any notifications.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The two mails are looked up under ids 1 and 2, their descriptors' mail ids; the summary
        // is only counted.
        assertEquals(3, notifications.size());   // summary + the two mails
        assertNotNull(notifications.getNotification(1));
        assertNotNull(notifications.getNotification(2));
    }
}
