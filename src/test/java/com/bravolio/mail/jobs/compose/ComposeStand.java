package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.compose.ComposeFragment;
import com.bravolio.mail.compose.ContactEntry;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.MailEnvelopeRto;
import com.bravolio.mail.rto.MailStubRto;
import com.bravolio.mobile.oxmail.R;
import com.evernote.android.job.JobManager;

import app.accountmanager.UserManager;
import app.compose.MailJsBridge;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.mailbackend.MailBackend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The compose jobs' ground: JobsFixture (its package-private parts read from this package), mails
 * from a second stand-in user synced into the app's DB, the compose screen opened from an intent
 * with the editor page's answers (Robolectric runs no JavaScript), the platform's network state,
 * and the subjects of a stand-in folder as the app's own api-facade client lists them.
 */
public final class ComposeStand {
    static final String ALICE = "alice@example.org";
    static final String BOB = "bob@example.org";
    final JobsFixture fixture;
    final OxMail app;
    final UserManager users;
    Folder inbox;

    ComposeStand() throws Exception {
        fixture = new JobsFixture();
        fixture.logIn();
        app = (OxMail) ReflectionHelpers.getField(fixture, "app");
        users = (UserManager) ReflectionHelpers.getField(fixture, "users");
    }

    /** The subjects in a stand-in folder, read through the app's own api-facade client. */
    List<String> subjects(Folder folder) {
        List<String> subjects = new ArrayList<>();
        for (MailEnvelopeRto envelope : envelopes(folder)) {
            subjects.add(envelope.getSubject());
        }
        return subjects;
    }

    /** The envelopes (subject, recipients) in a stand-in folder, through the app's own api-facade client. */
    List<MailEnvelopeRto> envelopes(Folder folder) {
        try {
            app.mail.api.MailService client = (app.mail.api.MailService) ReflectionHelpers.callInstanceMethod(fixture, "keyStore");
            List<String> ids = new ArrayList<>();
            for (ConversationRto conversation : client.getConversations(folder.getRemoteId(), false, 0L)) {
                for (MailStubRto mail : conversation.getMails()) {
                    ids.add(mail.getId());
                }
            }
            return ids.isEmpty() ? new ArrayList<>() : client.getEnvelopes(folder.getRemoteId(), ids);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Mails from bob (a second stand-in user) to alice, copied to cc, sent over the stand-in's own HTTP API as bob, then synced; by subject. */
    Map<String, MailDto> syncedMailsFromBob(String cc, String... subjects) throws Exception {
        MailBackend backend = (MailBackend) ReflectionHelpers.getField(fixture, "backend");
        backend.addUser(BOB, "bobpass", "Bob", "Builder");
        String[] bob = JobsFixture.standInLogin(backend, BOB, "bobpass");
        for (String subject : subjects) {
            String json = "{\"from\":[[\"Bob Builder\",\"" + BOB + "\"]],\"to\":[[\"Alice Example\",\"" + ALICE + "\"]],"
                    + "\"cc\":[[null,\"" + cc + "\"]],\"subject\":\"" + subject + "\",\"attachments\":[{\"content\":\"<p>" + subject + " notes.</p>\"}]}";
            JobsFixture.standInSend(backend, bob, json);
        }
        fixture.loadAccounts();
        inbox = fixture.inbox();
        MailDaoSession db = JobsFixture.provided("providedDatabaseDaoFactoryProvider");
        FolderEnvelopesFactory folders = JobsFixture.provided("folderEnvelopesFactoryFactoryProvider");
        folders.getController(inbox.getId()).refresh();
        JobsFixture.await("the synced mails", () -> db.getMailDtoDao().loadAll().size() == subjects.length);
        // the stand-in receives them in the order sent
        List<MailDto> mails = new ArrayList<>(db.getMailDtoDao().loadAll());
        mails.sort(Comparator.comparing(MailDto::getTimestamp));
        Map<String, MailDto> bySubject = new HashMap<>();
        for (int i = 0; i < subjects.length; i++) {
            bySubject.put(subjects[i], mails.get(i));
        }
        return bySubject;
    }

    /** Opens the compose screen from an intent and loads its editor page as the WebView would. */
    public static Editor open(Intent intent) throws Exception {
        ActivityController<ComposeActivity> controller = Robolectric.buildActivity(ComposeActivity.class, intent).create();
        ComposeActivity screen = controller.get();
        screen.getSupportFragmentManager().executePendingTransactions();
        ComposeFragment form = (ComposeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertNotNull("the compose screen's editor", form.mailWebView);
        ShadowWebView page = shadowOf(form.mailWebView);
        // every page load reports success to the screen's web clients, as the WebView does
        page.performSuccessfulPageLoadClientCallbacks();
        controller.start().postCreate(null).resume().visible();
        JobsFixture.await("the compose form", () -> screen.findViewById(R.id.to_text).isShown());
        return new Editor(controller, page);
    }

    /** The editor page's side (Robolectric runs no JavaScript): it answers the screen's calls as mail.js does. */
    public static final class Editor {
        final ComposeActivity screen;
        final ShadowWebView page;
        public final ComposeFragment form;
        final ActivityController<ComposeActivity> controller;

        Editor(ActivityController<ComposeActivity> controller, ShadowWebView page) {
            this.controller = controller;
            this.screen = controller.get();
            this.page = page;
            this.form = (ComposeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        }

        /** Waits for the screen's init(Full) call and answers it (call id 0, then the top inset call it makes). */
        public String initialized() throws Exception {
            JobsFixture.await("the editor's init call", () -> script().contains("mailApi.init"));
            String init = script();
            bridge().respondSuccess(0, "{}");
            JobsFixture.await("the top inset call", () -> script().contains("setTopInset"));
            answer("setTopInset", "");
            return init;
        }

        /** Answers the screen's last call of the given mailApi method with a value. */
        void answer(String method, String value) throws Exception {
            Matcher call = Pattern.compile(method + "\\((\\d+)").matcher(script());
            assertTrue("the screen calls " + method + ": " + script(), call.find());
            bridge().respondSuccess(Integer.parseInt(call.group(1)), value);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The user taps send in the menu; the page answers the screen's getHtmlMail with the body. */
        void send(String html) throws Exception {
            assertTrue("send is in the compose menu", shadowOf(screen).clickMenuItem(R.id.compose_send));
            answer("getHtmlMail", html);
        }

        /** The screen goes away (the user leaves it). */
        void close() {
            controller.pause().stop().destroy();
        }

        String script() {
            return String.valueOf(page.getLastEvaluatedJavascript());
        }

        MailJsBridge bridge() {
            return (MailJsBridge) page.getJavascriptInterface(screen.getString(R.string.web_api));
        }

        String subject() {
            return ((EditText) screen.findViewById(R.id.subject_text)).getText().toString();
        }
    }

    /** The platform's view of the network and its callbacks to the app (as SendMailJobTest). */
    void network(boolean connected) {
        JobsFixture.setNetwork(app, connected);
        JobsFixture.reportNetwork(app, connected);
    }

    /** The addresses of the compose form's recipients (its To or Cc chips), in their order. */
    public static List<String> addresses(List<ContactEntry> entries) {
        List<String> out = new ArrayList<>();
        for (ContactEntry entry : entries) {
            out.add(entry.getAddress());
        }
        return out;
    }

    /** The stand-in answers the next new-mail send (appsuite mail?action=new) with that error status, once. */
    void refuseNextSend(int status) {
        refuseNextSend(status, new CountDownLatch(1), new CountDownLatch(0));
    }

    /** As refuseNextSend, the send held on its way: arrived counts down when it comes in, and it is answered once answer is counted down. */
    void refuseNextSend(int status, CountDownLatch arrived, CountDownLatch answer) {
        MailBackend backend = (MailBackend) ReflectionHelpers.getField(fixture, "backend");
        HttpServer server = ReflectionHelpers.getField(backend, "server");
        AtomicBoolean refused = new AtomicBoolean();
        server.createContext("/appsuite/api/mail", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            if (query.matches("(.*&)?action=new(&.*)?") && refused.compareAndSet(false, true)) {
                exchange.getRequestBody().readAllBytes();
                arrived.countDown();
                try {
                    answer.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            } else {
                ReflectionHelpers.callInstanceMethod(backend, "handle", ReflectionHelpers.ClassParameter.from(HttpExchange.class, exchange));
            }
        });
    }

    void stop() {
        JobManager.instance().cancelAllForTag("OutboxNetworkJob");
        JobManager.instance().cancelAllForTag("OutboxDelayJob");
        fixture.stop();
    }
}
