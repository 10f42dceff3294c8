package com.bravolio.mail.jobs.actions;

import android.os.Looper;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.login.LoginModelImpl;

import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.host.HostDevice;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.Folder;

import app.accountmanager.LoadAccountsTask;
import app.accountmanager.UserManager;
import app.endpoint.ServerEndpoint;
import app.state.LoadState;
import app.state.StateDispatcher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.mailbackend.MailBackend;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs' common ground: the backend stand-in on HTTPS holding alice with a few mails (sent to her
 * by bob over the stand-in's own HTTP API), trusted by the host JVM as AppHost does, its URL set as
 * onboarding sets it, and alice logged in as the login screen does (UserManager.login, then the
 * accounts loaded as after a first login: initialize from the database, refresh from the server).
 * The stand-in's state is read back over its HTTP API as alice (a session of her own).
 */
final class StandInMailbox {
    static final String ALICE = "alice@example.org";
    static final String PASSWORD = "secret";

    final MailBackend backend = new MailBackend();
    UserManager users;

    StandInMailbox start(String... subjects) throws Exception {
        backend.addUser(ALICE, PASSWORD, "Alice", "Example");
        backend.addUser("bob@example.org", "bobpass", "Bob", "Builder");
        backend.start(0, true);
        HostDevice.trustStandIn(backend);
        deliver(subjects);
        OxMail app = (OxMail) RuntimeEnvironment.getApplication();
        ServerEndpoint.getInstance().setBaseUrl(backend.getBaseUrl(),
                (app.mail.api.MailService) ReflectionHelpers.getField(app, "keyStore"), (app.network.MailService) ReflectionHelpers.getField(app, "dataStore"));
        return this;
    }

    /** Logs alice in as LoginModelImpl does and loads her accounts as the app does after a first login. */
    StandInMailbox logIn() throws Exception {
        users = (UserManager) ReflectionHelpers.getField(new LoginModelImpl(), "session");
        users.login(ALICE, PASSWORD);
        await("login", () -> done(UserManager.Operation.LOGIN));
        users.initialize();
        await("initialize", () -> done(UserManager.Operation.INITIALIZE));
        users.refresh();
        await("refresh", () -> done(UserManager.Operation.REFRESH));
        // the account's folders arrive with its first sync (AccountSyncTask), on its folder service
        await("the account's first sync", () -> findInbox() != null
                && account().getStatusTracker().isInState(AccountFolderService.FolderOperation.REFRESH, LoadState.SUCCESS));
        return this;
    }

    AccountFolderService account() {
        AccountManager accounts = (AccountManager) ReflectionHelpers.getField(new LoadAccountsTask(), "accountManagerFactory");
        return accounts.findById(users.getPrimaryAccount().getId());
    }

    Folder findInbox() {
        return users.findInboxFolder(account().getAccount());
    }

    /**
     * The inbox as the folder screen's presenter (FolderManagerImpl) loads it: listening on its
     * controller, refresh from the server, the first page of envelopes, then the query of the list.
     */
    FolderEnvelopesController listInbox() throws Exception {
        Folder inbox = findInbox();
        FolderEnvelopesFactory folders = (FolderEnvelopesFactory) ReflectionHelpers.getField(new LoadAccountsTask(), "folderManagerFactory");
        FolderEnvelopesController controller = folders.getController(inbox.getId());
        StateDispatcher<FolderEnvelopesController.LoadType> states = controller.getListeners();
        StateDispatcher.Listener<FolderEnvelopesController.LoadType> screen = (sender, type, state, error) -> { };
        for (FolderEnvelopesController.LoadType type : FolderEnvelopesController.LoadType.values()) {
            states.addContextListener(type, screen);
        }
        controller.refresh();
        await("the inbox refresh", () -> loaded(states, FolderEnvelopesController.LoadType.REFRESH));
        controller.loadPage(controller.currentRefreshStats());
        await("the first page", () -> loaded(states, FolderEnvelopesController.LoadType.PAGE));
        controller.queryEnvelopes(controller.currentRefreshStats(), controller.currentPageKey());
        // a page batch appended after the query (appendEnvelopes) marks QUERY loading again; the
        // query's own result sets isLoaded
        await("the list query", () -> loaded(states, FolderEnvelopesController.LoadType.QUERY) || controller.isLoaded());
        return controller;
    }

    private static <T> boolean loaded(StateDispatcher<T> states, T type) {
        if (states.isInState(type, LoadState.FAIL)) {
            throw new AssertionError(type + " failed", states.getError(type));
        }
        return states.isInState(type, LoadState.SUCCESS);
    }

    void stop() {
        backend.stop();
        HostDevice.forgetStandIn();
    }

    private boolean done(UserManager.Operation operation) {
        Throwable error = users.getStateTracker().getError(operation);
        if (users.getStateTracker().isInState(operation, LoadState.FAIL)) {
            throw new AssertionError(operation + " failed", error);
        }
        return users.getStateTracker().isInState(operation, LoadState.SUCCESS);
    }

    /** Runs the main looper (and lets the app's worker threads run) until the condition holds. */
    interface Condition {
        boolean holds() throws Exception;
    }

    static void await(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 45000;
        while (!condition.holds()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A JSON request to the stand-in's api-facade as alice (a session of her own), answered as text. */
    String asAlice(String method, String path, String json) throws Exception {
        String[] alice = JobsFixture.standInLogin(backend, ALICE, PASSWORD);
        return JobsFixture.standInCall(backend, method, "/services/api-facade/" + path, alice, "application/json", json);
    }

    /** A count ("total", "unread") of one of alice's folders (INBOX, Trash …) as the stand-in lists it. */
    int folderCount(String folder, String count) throws Exception {
        String folders = asAlice("GET", "v1/folders/mail", null);
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"default0/" + folder + "\"[^}]*?\"" + count + "\"\\s*:\\s*(\\d+)").matcher(folders);
        if (!m.find()) {
            throw new AssertionError(folders);
        }
        return Integer.parseInt(m.group(1));
    }

    /** Bob sends alice more mails after the start (a "Re: ..." subject joins that conversation). */
    void deliver(String... subjects) throws Exception {
        String[] bob = JobsFixture.standInLogin(backend, "bob@example.org", "bobpass");
        for (String subject : subjects) {
            String json = "{\"from\":[[\"Bob Builder\",\"bob@example.org\"]],\"to\":[[\"Alice Example\",\"" + ALICE
                    + "\"]],\"subject\":\"" + subject + "\",\"attachments\":[{\"content\":\"<p>" + subject + " body</p>\"}]}";
            JobsFixture.standInSend(backend, bob, json);
        }
    }
}
