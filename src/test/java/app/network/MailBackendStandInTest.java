/*
 * Runs the app's real network clients against a local MailBackend server reached over HTTPS with a
 * self-signed certificate. setUp builds the component with a ServiceFactory whose network hook
 * wraps both default OkHttp configurers so they also trust the server's trust store. It then
 * creates the REST client and the app.network.MailService client through NetworkModule on the
 * component's SessionHandler, and points a fresh ServerEndpoint at the server. The tests log in,
 * list folders, send, read, mark and move mail, lose the server session, and run autodiscovery,
 * all through these clients. tearDown stops the server and clears the locator.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravolio.mail.application.NetworkTestApplication;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.FolderRto;
import com.bravolio.mail.rto.MailEnvelopeRto;
import com.bravolio.mail.rto.MailStubRto;
import com.bravolio.mail.rto.SendRto;
import com.bravolio.mail.rto.StandardFoldersRto;
import com.bravolio.mail.settings.SettingsPreferences;

import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.di.NetworkModule;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import app.inject.module.CustomerNetworkProvider;
import app.mail.BackendException;
import app.mail.api.MailService;
import app.mail.autodiscovery.AutoDiscoveryApiFactory;
import app.mail.autodiscovery.AutoDiscoveryClientImpl;
import app.network.session.SessionHandler;
import d.j.a.j.tls.ClientConfigurer;
import d.j.a.n.k.lazy.LazyValue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.mailbackend.MailBackend;

/**
 * The app's network classes as its component wires them (MailRestClient, MailServiceImpl,
 * SessionHandler, ServerEndpoint, autodiscovery) against the backend stand-in over HTTPS. The app's
 * own TLS setup (TlsClientConfigurer: TLS 1.2, its cipher list) stays; only the stand-in's
 * self-signed certificate is trusted, through the customer network hook (okHttpBuilderSetup).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetworkTestApplication.class)
public class MailBackendStandInTest {
    /**
     * This is the only account the server knows. The tests send mail from this address to itself,
     * so it is also the only recipient.
     */
    private static final String ALICE = "alice@example.org";

    private MailBackend backend;
    private NetworkTestApplication app;
    private MailService rest;
    /**
     * This is a different MailService type from the imported app.mail.api one, which is why it is
     * fully qualified. Here it is used for sending and for the OAuth lookup.
     */
    private app.network.MailService appSuite;
    private SettingsPreferences settings;

    @Before
    public void setUp() throws Exception {
        backend = new MailBackend();
        backend.addUser(ALICE, "secret", "Alice", "Example");
        backend.start(0, true);
        // The trust manager can only be built once the backend exists, because it loads the
        // backend's trust store file.
        X509TrustManager trust = trustManager();

        // The component must be installed before the session and endpoint below are requested from
        // ServiceLocator. The overridden hook sets only the two OkHttp builder setups on the
        // builder it receives.
        ServiceLocator.setInstance(DaggerAppComponent.builder().serviceFactory(new app.inject.ServiceFactory() {
            @Override
            public void addMessageListener(CustomerNetworkProvider.CustomerNetworkProviderBuilder builder) {
                CustomerNetworkProvider defaults = new CustomerNetworkProvider();
                // Each lambda wraps the default configurer of a new CustomerNetworkProvider, so
                // the app's own timeouts, TLS setup and connection specs still run before the
                // extra trust is added.
                builder.okHttpBuilderSetup(LazyValue.create(() -> trusting(defaults.okHttpBuilderSetup.get(), trust)));
                builder.middlewareOkHttpBuilderSetup(LazyValue.create(() -> trusting(defaults.middlewareOkHttpBuilderSetup.get(), trust)));
            }
        }).build());
        app = (NetworkTestApplication) RuntimeEnvironment.getApplication();
        // the two clients as NetworkModule builds them, on the component's SessionHandler; the
        // AppSuite client's outbox/attachment caches and connectivity observer are left out (no
        // attachments are sent; connectivity is only asked after an I/O failure)
        NetworkModule module = new NetworkModule();
        SessionHandler session = ServiceLocator.getInstance().provideNavigationHost();
        // Both clients are built on the component's SessionHandler. Later tests read login state
        // back through provideNavigationHost and rely on getting this same handler.
        rest = module.createRequestExecutor(session, module.provideStore(module.createTokenStore()), module.createErrorHandler());
        appSuite = module.createConnectionPool(session, module.provideQueue(module.createSocketFactory()), null, null, null);
        // These settings are where the endpoint's base URL ends up, as the first test checks
        // through getServer.
        settings = new AppModule().provideSettings();

        // ServerEndpoint is a process-wide singleton: a fresh one per test reads this test's settings
        ReflectionHelpers.setStaticField(ServerEndpoint.class, "instance", null);
        // the server URL the app keeps in its settings (as onboarding stores it)
        ServerEndpoint.getInstance().setBaseUrl(backend.getBaseUrl(), rest, appSuite);
    }

    @After
    public void tearDown() {
        // ServiceLocator is static, so clearing it, together with stopping the server, keeps one
        // test's component and server from leaking into the next.
        backend.stop();
        ServiceLocator.setInstance(null);
    }

    @Test
    public void logsInWithTheAppsErrorOnAWrongPasswordAndListsFolders() throws Exception {
        assertEquals(backend.getBaseUrl(), settings.getServer());
        // The failed login must come back as a BackendException with status 401 and the error code
        // the server sends, "1".
        try {
            rest.saveCredentials(ALICE, "wrong");
            fail("a wrong password must not log in");
        } catch (BackendException e) {
            assertTrue(BackendException.hasStatus(e, 401));
            assertEquals("1", BackendException.getErrorRto(e).getCode());
        }

        rest.saveCredentials(ALICE, "secret");
        SessionHandler session = ServiceLocator.getInstance().provideNavigationHost();
        // A successful REST login must leave both a session id and cookies on the shared
        // SessionHandler.
        assertNotNull(session.getSessionId());
        assertFalse(session.getCookies().isEmpty());

        AccountRto account = rest.getMailFolderAccounts().get(0);
        List<String> names = new ArrayList<>();
        for (FolderRto folder : account.getFolders()) {
            names.add(folder.getId());
        }
        StandardFoldersRto standard = account.getStandardFolders();
        // Each of the five standard folder ids must appear among the listed folders. On failure,
        // the message shows the missing id and the full list.
        for (String id : new String[]{standard.getInboxId(), standard.getSentId(), standard.getDraftsId(),
                standard.getTrashId(), standard.getSpamId()}) {
            assertTrue(id + " in " + names, names.contains(id));
        }
    }

    @Test
    public void sendsAMailFindsItInSentAndReadsMarksAndMovesItInTheInbox() throws Exception {
        rest.saveCredentials(ALICE, "secret");
        StandardFoldersRto folders = rest.getMailFolderAccounts().get(0).getStandardFolders();

        // sent as the outbox's SendMailTask sends: (type, mail, html body, recipients, attachments, msgref, sender)
        MailDto mail = MailDto.builder().subject("Stand-in check").build();
        List<MailContactDto> recipients = new ArrayList<>();
        // The same address appears twice, with types 1 and 2, yet the inbox check below expects
        // exactly one listed mail.
        recipients.add(MailContactDto.builder().type(1).name("Alice Example").address(ALICE).build());
        recipients.add(MailContactDto.builder().type(2).name("Alice").address(ALICE).build());
        // The reply names the folder the sent copy landed in and its id, and both are checked
        // against the Sent folder's listing.
        SendRto sent = appSuite.sendMail(0, mail, "<p>Hello from the app</p>", recipients,
                Collections.emptyList(), null, "Alice Example");
        assertEquals(folders.getSentId(), sent.getFolderId());
        assertTrue(stubIds(folders.getSentId()).contains(sent.getId()));

        // the inbox lists it (alice wrote to herself): envelope, complete mail
        List<String> inbox = stubIds(folders.getInboxId());
        // setUp starts a new server for each test, so this send is the only mail the inbox can
        // hold.
        assertEquals(1, inbox.size());
        String id = inbox.get(0);
        MailEnvelopeRto envelope = rest.getEnvelopes(folders.getInboxId(), Collections.singletonList(id)).get(0);
        assertEquals("Stand-in check", envelope.getSubject());
        // The new mail is unread, and its separately fetched body contains the HTML text that was
        // sent.
        assertTrue(envelope.getFlags().isUnread());
        assertTrue(rest.getMailBody(folders.getInboxId(), id).getBody().contains("Hello from the app"));

        rest.markRead(folders.getInboxId(), Collections.singletonList(id));
        // markRead changes the server's state, so the envelope is fetched again to see the unread
        // flag cleared.
        assertFalse(rest.getEnvelopes(folders.getInboxId(), Collections.singletonList(id)).get(0).getFlags().isUnread());

        // moveMails returns the mail's id in the target folder. The trash listing must equal that
        // list exactly, and the inbox must end up empty.
        List<String> moved = rest.moveMails(folders.getInboxId(), Collections.singletonList(id), folders.getTrashId()).getMailIds();
        assertEquals(1, moved.size());
        assertTrue(stubIds(folders.getInboxId()).isEmpty());
        assertEquals(moved, stubIds(folders.getTrashId()));
    }

    @Test
    public void aCallRetriedOnANewSessionStillReportsTheServersError() throws Exception {
        rest.saveCredentials(ALICE, "secret");
        // the server forgets its sessions, as when they expire
        ReflectionHelpers.<Map<?, ?>>getField(backend, "sessions").clear();
        try {
            // With the server's sessions gone, this call must still end in a BackendException
            // carrying the middleware error for the unknown grant, rather than succeeding or
            // failing some other way.
            appSuite.getAccountByOAuth("unknown-grant");
            fail("an unknown OAuth grant gives no account");
        } catch (BackendException e) {
            assertTrue(BackendException.hasMiddlewareError(e));
        }
    }

    @Test
    public void autodiscoveryAsksTheBaseFromTheSettings() throws Exception {
        // Pointing the autodiscovery URL in the settings at the server must make discover return
        // the server's base URL for the account's address.
        settings.setAutoDiscoveryUrl(backend.getBaseUrl());
        String url = new AutoDiscoveryClientImpl(new AutoDiscoveryApiFactory().createApi()).discover(ALICE, false);
        assertEquals(backend.getBaseUrl(), url);
    }

    /**
     * Flattens a folder's conversations into their mails' ids in listing order, so tests can
     * compare folder contents as plain id lists.
     */
    private List<String> stubIds(String folderId) throws Exception {
        List<String> ids = new ArrayList<>();
        for (ConversationRto thread : rest.getConversations(folderId, false, 0L)) {
            for (MailStubRto stub : thread.getMails()) {
                ids.add(stub.getId());
            }
        }
        return ids;
    }

    /**
     * Loads the server's JKS trust store and returns the first X509 trust manager that the default
     * factory builds from it, throwing if there is none. This lets the clients accept the server's
     * self-signed certificate.
     */
    private X509TrustManager trustManager() throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(backend.getTrustStore())) {
            store.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    /** The app's configurer, with a socket factory that trusts the stand-in's certificate. */
    private static ClientConfigurer trusting(ClientConfigurer app, X509TrustManager trust) {
        return new ClientConfigurer() {
            // Timeouts and connection specs are passed straight through to the app's own
            // configurer.
            @Override
            public void configureTimeouts(OkHttpClient.Builder config) {
                app.configureTimeouts(config);
            }

            @Override
            public void configureTls(OkHttpClient.Builder config) {
                // The app's TLS setup runs first and the socket factory is set afterwards, so this
                // trust manager replaces any socket factory the app's setup installed.
                app.configureTls(config);
                try {
                    SSLContext context = SSLContext.getInstance("TLS");
                    // The null arguments mean no client key managers and the default random
                    // source; only the trust decision changes.
                    context.init(null, new TrustManager[]{trust}, null);
                    config.sslSocketFactory(context.getSocketFactory(), trust);
                } catch (Exception e) {
                    // Any setup failure is rethrown unchecked, so building the client fails at
                    // once.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void configureConnectionSpecs(OkHttpClient.Builder config) {
                app.configureConnectionSpecs(config);
            }
        };
    }
}
