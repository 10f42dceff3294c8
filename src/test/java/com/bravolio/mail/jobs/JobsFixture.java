package com.bravolio.mail.jobs;

import android.app.Application;
import android.os.Looper;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.host.HostDevice;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import app.state.LoadState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;

import standin.mailbackend.MailBackend;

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
        System.setProperty("javax.net.ssl.trustStore", backend.getTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        ServerEndpoint.getInstance().setBaseUrl(backend.getBaseUrl(), keyStore(), dataStore());
    }

    app.mail.api.MailService keyStore() throws ReflectiveOperationException {
        return (app.mail.api.MailService) field(app, OxMail.class, "keyStore");
    }

    app.network.MailService dataStore() throws ReflectiveOperationException {
        return (app.network.MailService) field(app, OxMail.class, "dataStore");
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
    public app.mail.api.MailService apiFacade() throws ReflectiveOperationException {
        return keyStore();
    }

    /** The app's AppSuite client (the one OxMail hands to ServerEndpoint). */
    public app.network.MailService appSuite() throws ReflectiveOperationException {
        return dataStore();
    }

    public void stop() {
        backend.stop();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    /** A binding of the component OxMail built (its provider field), as the app's injections get it. */
    @SuppressWarnings("unchecked")
    public static <T> T provided(String providerField) throws ReflectiveOperationException {
        Object component = ServiceLocator.getInstance();
        return ((Provider<T>) field(component, component.getClass(), providerField)).get();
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

    private static Object field(Object target, Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
