package com.bravolio.mail.jobs.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.host.HostDevice;
import com.bravolio.mail.login.LoginModel;
import com.bravolio.mail.login.LoginModelImpl;
import com.bravolio.mail.push.PushMessagingService;
import com.bravolio.mobile.oxmail.R;
import com.google.firebase.messaging.RemoteMessage;

import app.endpoint.ServerEndpoint;
import app.mail.api.MailService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import standin.mailbackend.MailBackend;

/**
 * Job: a push message for a new mail shows a notification; its "mark as read" action marks the mail
 * read on the server. The app as joined: OxMail from the manifest with the component it builds,
 * logged in through the app's login model against the backend stand-in (HTTPS, its certificate
 * trusted by the host's JVM as AppHost does); the push is delivered to PushMessagingService as
 * Android delivers it (a RemoteMessage made from the message's bundle). A push token that changes
 * while logged in replaces the old one at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMarkReadJobTest {
    private static final String USER = "alice@example.org";
    private static final String PASSWORD = "secret";

    private MailBackend backend;
    private OxMail app;
    private MailService rest;

    @Before
    public void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue("the manifest's application is OxMail", application instanceof OxMail);
        app = (OxMail) application;
        HostDevice.install(app);
        backend = new MailBackend();
        backend.addUser(USER, PASSWORD, "Alice", "Example");
        backend.start(0, true);
        HostDevice.trustStandIn(backend);
        rest = (MailService) ReflectionHelpers.getField(app, "keyStore");
        // the server URL as onboarding sets it
        ServerEndpoint.getInstance().setBaseUrl(backend.getBaseUrl(), rest, (app.network.MailService) ReflectionHelpers.getField(app, "dataStore"));
        logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
        HostDevice.forgetStandIn();
    }

    @Test
    public void aPushShowsTheMailAndItsMarkActionMarksItReadOnTheServer() throws Exception {
        String inbox = rest.getMailFolderAccounts().get(0).getStandardFolders().getInboxId();
        String mailId = newMailInInbox(inbox, "Lunch tomorrow?");
        assertTrue(isUnread(inbox, mailId));

        // the push as Firebase delivers it to the service
        Bundle push = new Bundle();
        push.putString("from", "1234567890");
        push.putString("folder", inbox);
        push.putString("id", mailId);
        push.putString("subject", "Lunch tomorrow?");
        push.putString("displayname", "Alice Example");
        push.putString("email", USER);
        push.putString("teaser", "Shall we meet at noon?");
        push.putString("unread", "1");
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(push));
        idle();

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification shown = notifications.getNotification(mailId.hashCode());
        assertNotNull("no notification for the pushed mail in " + notifications.getAllNotifications(), shown);
        assertEquals("Alice Example", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Lunch tomorrow?", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        Notification.Action mark = null;
        for (Notification.Action action : shown.actions) {
            if (app.getString(R.string.mark).contentEquals(action.title)) {
                mark = action;
            }
        }
        assertNotNull("no mark-as-read action", mark);
        mark.actionIntent.send();

        await(() -> !isUnread(inbox, mailId));
        assertFalse("the stand-in still has the mail unread", isUnread(inbox, mailId));
        assertEquals("the notification is gone", null, notifications.getNotification(mailId.hashCode()));
    }

    @Test
    public void aNewPushTokenWhileLoggedInReplacesTheOldOneAtTheServer() throws Exception {
        // the token Firebase handed the app at its start (the host's device) is subscribed at login
        await(() -> backend.pushTokens(USER).size() == 1);
        assertEquals(1, backend.pushTokens(USER).size());

        HostDevice.deliverPushToken("token-beta");
        await(() -> backend.pushTokens(USER).equals(List.of("token-beta")));
        assertEquals("the old token unsubscribed, the new one subscribed", List.of("token-beta"), backend.pushTokens(USER));
    }

    /** The app's login model, as the login screen drives it. */
    private void logIn() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        LoginModelImpl login = new LoginModelImpl();
        login.attach(new LoginModel.LoginCallback() {
            @Override
            public void onSuccess() {
                result.set(Boolean.TRUE);
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        login.performLogin(USER, PASSWORD);
        await(() -> result.get() != null);
        login.detach();
        assertEquals("login", Boolean.TRUE, result.get());
    }

    /** A mail Alice writes to herself (sent with the app's client), as it lands in her inbox. */
    private String newMailInInbox(String inbox, String subject) throws Exception {
        List<MailContactDto> to = new ArrayList<>();
        to.add(MailContactDto.builder().type(1).name("Alice Example").address(USER).build());
        to.add(MailContactDto.builder().type(2).name("Alice Example").address(USER).build());
        ((app.network.MailService) ReflectionHelpers.getField(app, "dataStore")).sendMail(0, MailDto.builder().subject(subject).build(),
                "<p>Shall we meet at noon?</p>", to, Collections.emptyList(), null, "Alice Example");
        return rest.getConversations(inbox, false, 0L).get(0).getMails().get(0).getId();
    }

    private boolean isUnread(String folder, String id) {
        try {
            return rest.getEnvelopes(folder, Collections.singletonList(id)).get(0).getFlags().isUnread();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and lets background work go on until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
