package com.bravolio.mail.jobs;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.host.HostDevice;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import app.state.LoadState;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Provider;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.mailbackend.MailBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as joined (OxMail from the manifest, its own component) against the backend stand-in on
 * HTTPS: the host's device trusts the stand-in's certificate (JVM trust store, as in AppHost), the
 * server URL is set as onboarding sets it, and the user logs in as the login screen does
 * (LoginModelImpl.performLogin = UserManager.login), then the accounts load as after login.
 */
public final class JobsFixture {
    public static final String USER = "alice@example.org";
    public static final String PASSWORD = "secret";

    final OxMail app;
    final MailBackend backend = new MailBackend();
    UserManager users;

    public JobsFixture() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue("the manifest's application is OxMail", application instanceof OxMail);
        app = (OxMail) application;
        HostDevice.install(app);
        backend.addUser(USER, PASSWORD, "Alice", "Example");
        backend.start(0, true);
        HostDevice.trustStandIn(backend);
        ServerEndpoint.getInstance().setBaseUrl(backend.getBaseUrl(), keyStore(), dataStore());
    }

    app.mail.api.MailService keyStore() {
        return (app.mail.api.MailService) ReflectionHelpers.getField(app, "keyStore");
    }

    app.network.MailService dataStore() {
        return (app.network.MailService) ReflectionHelpers.getField(app, "dataStore");
    }

    /** Logs in as LoginModelImpl does. */
    public JobsFixture logIn() throws Exception {
        users = provided("providedUserManagerFactoryProvider");
        users.login(USER, PASSWORD);
        await("login", () -> users.getStateTracker().isInState(UserManager.Operation.LOGIN, LoadState.SUCCESS));
        return this;
    }

    /** Loads the accounts as the screens after login do (UserManager.initialize, then refresh). */
    public JobsFixture loadAccounts() throws Exception {
        users.initialize();
        await("accounts", () -> users.getStateTracker().isInState(UserManager.Operation.INITIALIZE, LoadState.SUCCESS));
        users.refresh();
        await("accounts refresh", () -> users.getStateTracker().isInState(UserManager.Operation.REFRESH, LoadState.SUCCESS));
        return this;
    }

    /** The inbox as the account's folder service holds it once its folders are synced. */
    public com.bravolio.mail.model.Folder inbox() throws Exception {
        com.bravolio.mail.account.AccountManager accounts = provided("accountGroupProviderProvider");
        com.bravolio.mail.model.Folder[] inbox = new com.bravolio.mail.model.Folder[1];
        await("the inbox folder", () -> {
            com.bravolio.mail.account.AccountFolderService service = accounts.findById(users.getPrimaryAccount().getId());
            // the folder sync reports REFRESH success once its folders' pagers are started
            inbox[0] = service == null || !service.getStatusTracker().isInState(com.bravolio.mail.account.AccountFolderService.FolderOperation.REFRESH, LoadState.SUCCESS)
                    ? null : users.findInboxFolder(service.getAccount());
            return inbox[0] != null;
        });
        return inbox[0];
    }

    /** A mail from alice to herself through the app's AppSuite client (it lands in her inbox). */
    public void seedMail(String subject, String html) throws Exception {
        List<MailContactDto> recipients = new ArrayList<>();
        recipients.add(MailContactDto.builder().type(1).name("Alice Example").address(USER).build());
        recipients.add(MailContactDto.builder().type(2).name("Alice Example").address(USER).build());
        dataStore().sendMail(0, MailDto.builder().subject(subject).build(), html, recipients,
                Collections.emptyList(), null, "Alice Example");
    }

    /** The backend stand-in the app talks to. */
    public MailBackend backend() {
        return backend;
    }

    /** The application (OxMail from the manifest). */
    public OxMail app() {
        return app;
    }

    /** The stand-in's base URL (https://127.0.0.1:port). */
    public String backendUrl() {
        return backend.getBaseUrl();
    }

    /** The user manager the app's component provides (after logIn). */
    public UserManager users() {
        return users;
    }

    /** The app's api-facade client (the one OxMail hands to ServerEndpoint). */
    public app.mail.api.MailService apiFacade() {
        return keyStore();
    }

    /** The app's AppSuite client (the one OxMail hands to ServerEndpoint). */
    public app.network.MailService appSuite() {
        return dataStore();
    }

    public void stop() {
        backend.stop();
        HostDevice.forgetStandIn();
    }

    /** A binding of the component OxMail built (its provider field), as the app's injections get it. */
    @SuppressWarnings("unchecked")
    public static <T> T provided(String providerField) {
        Object component = ServiceLocator.getInstance();
        return ((Provider<T>) ReflectionHelpers.getField(component, providerField)).get();
    }

    /** Lets the main looper and the background work run until the condition holds (15 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 45000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** A session of the user's own on the stand-in's api-facade: {session, cookie}. */
    public static String[] standInLogin(MailBackend backend, String user, String password) throws Exception {
        HttpsURLConnection c = standInConnection(backend, "POST", "/services/api-facade/v1/auth/login", null, "application/json");
        send(c, "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
        String reply = read(c);
        Matcher session = Pattern.compile("\"session\"\\s*:\\s*\"([^\"]+)\"").matcher(reply);
        assertTrue(reply, session.find());
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        return new String[]{session.group(1), cookie};
    }

    /** A request to the stand-in (in that session, if any) answered as text; an error status fails the test. */
    public static String standInCall(MailBackend backend, String method, String path, String[] session, String type, String body) throws Exception {
        HttpsURLConnection c = standInConnection(backend, method, path, session, type);
        if (body != null) {
            send(c, body);
        }
        return read(c);
    }

    /**
     * A mail sent in that stand-in session over its AppSuite API (multipart mail?action=new): the
     * mail's JSON, then any further form parts (a file's headers and content).
     */
    public static void standInSend(MailBackend backend, String[] session, String json, String... parts) throws Exception {
        StringBuilder body = new StringBuilder("--b\r\nContent-Disposition: form-data; name=\"json_0\"\r\n\r\n").append(json);
        for (String part : parts) {
            body.append("\r\n--b\r\n").append(part);
        }
        body.append("\r\n--b--\r\n");
        standInCall(backend, "POST", "/appsuite/api/mail?action=new&session=" + session[0], session,
                "multipart/form-data; boundary=b", body.toString());
    }

    private static HttpsURLConnection standInConnection(MailBackend backend, String method, String path, String[] session, String type) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        c.setSSLSocketFactory(trusting(backend));
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", type);
        if (session != null) {
            c.setRequestProperty("X-Session", session[0]);
            c.setRequestProperty("Cookie", session[1]);
        }
        return c;
    }

    /** This stand-in's certificate (the JVM's default SSL context keeps the first trust store it read). */
    private static SSLSocketFactory trusting(MailBackend backend) throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(backend.getTrustStore())) {
            store.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    private static void send(HttpsURLConnection c, String body) throws Exception {
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(HttpsURLConnection c) throws Exception {
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(status + " " + text, status < 400);
            return text;
        }
    }

    /** Runs the scheduled android-job jobs of a tag as its platform services run a due job; each one succeeds. */
    public static void runJobs(Application app, String tag) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(tag)) {
            ids.add(request.getJobId());
        }
        assertTrue("a " + tag + " is pending", !ids.isEmpty());
        for (int jobId : ids) {
            ExecutorService platform = Executors.newSingleThreadExecutor();
            Future<Job.Result> run = platform.submit(() -> {
                JobProxy.Common common = new JobProxy.Common(app, new JobCat("JobsFixture"), jobId);
                JobRequest pending = common.getPendingRequest(true, true);
                return pending == null ? Job.Result.SUCCESS : common.executeJobRequest(pending, null);
            });
            await("the " + tag, run::isDone);
            platform.shutdown();
            assertEquals(Job.Result.SUCCESS, run.get());
        }
    }

    /** The platform's view of the network (active network info); reportNetwork: its callbacks to the app. */
    public static void setNetwork(Application app, boolean connected) {
        ShadowConnectivityManager platform = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        platform.setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    }

    public static void reportNetwork(Application app, boolean connected) {
        ShadowConnectivityManager platform = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(platform.getNetworkCallbacks())) {
            if (connected) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown view in the tree shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of the type in the tree (depth first). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
