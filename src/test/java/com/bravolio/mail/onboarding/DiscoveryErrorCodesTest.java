/*
 * Tests the server discovery chain at three layers: AutoDiscoveryClientImpl over a mocked
 * AutoDiscoveryApi, DomainDiscoveryTask over a mocked client, and OnboardingPresenterImpl's
 * callback over a mocked view. setUp puts a mocked AppComponent in ServiceLocator that fills
 * EnvironmentHolder with a real config and clears the holder's singleton; tearDown undoes both so
 * later tests do not see them. answer parses JSON into the reply the mocked call returns. errorFor
 * and discoverFails turn a server error code into the thrown BackendException, which the presenter
 * tests then pass to callback.onError.
 */
package com.bravolio.mail.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import app.config.EnvironmentConfig;
import app.config.EnvironmentHolder;
import app.di.AppComponent;
import app.di.ServiceLocator;
import app.mail.BackendException;
import app.mail.autodiscovery.AutoDiscoveryApi;
import app.mail.autodiscovery.AutoDiscoveryClient;
import app.mail.autodiscovery.AutoDiscoveryClientImpl;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.AutoDiscoveryRto;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Issue 9: server discovery's error codes. The autodiscovery host answers (jobs.md 3.6)
 * {"result":{"url":..}} or {"error":{"code":"EMAIL_MALFORMED|BLACKLISTED|NOTHING_FOUND|APPSUITE_MAINTENANCE"}};
 * AutoDiscoveryClientImpl turns them into BackendException codes and OnboardingPresenterImpl picks
 * the message the user sees. Also: the discovery request carries the full e-mail address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscoveryErrorCodesTest {

    private AutoDiscoveryApi api;
    private OnboardingView view;
    private OnboardingPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        AppComponent component = mock(AppComponent.class);
        // EnvironmentHolder reads its config from the component: hand it the real one.
        doAnswer(inv -> {
            // The first argument is the holder being injected; its config field gets a real
            // EnvironmentConfig.
            ReflectionHelpers.setField(inv.getArgument(0), "config", new EnvironmentConfig());
            return null;
        }).when(component).injectLoginTarget6(any(EnvironmentHolder.class));
        ServiceLocator.setInstance(component);
        // Clearing the singleton makes the next EnvironmentHolder build a new instance through the
        // mocked component above.
        ReflectionHelpers.setStaticField(EnvironmentHolder.class, "instance", null);

        api = mock(AutoDiscoveryApi.class);
        view = mock(OnboardingView.class);
        // Dialog steps and "after dismiss" actions run at once, as if the user dismissed them.
        doAnswer(inv -> { ((Runnable) inv.getArgument(1)).run(); return null; })
                .when(view).showDialog(anyInt(), any(Runnable.class));
        // Runs the action passed to runAfterDismiss at once, so a presenter's follow-up step
        // happens within the same call.
        doAnswer(inv -> { ((Runnable) inv.getArgument(0)).run(); return null; })
                .when(view).runAfterDismiss(any(Runnable.class));
        presenter = new OnboardingPresenterImpl(view);
    }

    @After
    public void tearDown() throws Exception {
        ServiceLocator.setInstance(null);
        ReflectionHelpers.setStaticField(EnvironmentHolder.class, "instance", null);
    }

    // --- client: server answer -> BackendException code -------------------------------------

    @Test
    public void resultUrlIsReturned() throws Exception {
        answer("{\"result\":{\"url\":\"https://mail.example.org\"},\"reqId\":\"r1\"}");
        // A reply with a result hands back its url as the discovered server; reqId has no effect
        // on it.
        assertEquals("https://mail.example.org", client().discover("alice@example.org", false));
    }

    @Test
    public void serverErrorCodesMapToInternalCodes() throws Exception {
        // Known server codes map to 12, 9, 11 and 999, and any code the client does not know maps
        // to 1000.
        assertCode(12, "EMAIL_MALFORMED");
        assertCode(9, "BLACKLISTED");
        assertCode(11, "NOTHING_FOUND");
        assertCode(999, "APPSUITE_MAINTENANCE");
        assertCode(1000, "SOMETHING_NEW");
    }

    @Test
    public void answerWithoutResultOrErrorIsCode1000() throws Exception {
        answer("{\"reqId\":\"r2\"}");
        BackendException e = discoverFails();
        assertEquals(1000, e.getInternalCode());
        // A null status code shows this failure came from the reply body, not from HTTP.
        assertNull(e.getStatusCode());
    }

    @Test
    public void httpErrorKeepsItsStatus() throws Exception {
        Call<AutoDiscoveryRto> call = mock(Call.class);
        // An HTTP error reply with a plain-text body that is not the JSON reply.
        when(call.execute()).thenReturn(Response.error(503,
                ResponseBody.create("oops", MediaType.get("text/plain"))));
        when(api.fetchConfig(anyString(), anyBoolean())).thenReturn(call);
        BackendException e = discoverFails();
        assertEquals(Integer.valueOf(503), e.getStatusCode());
        // An HTTP failure keeps its status and gets the generic internal code 1000.
        assertEquals(1000, e.getInternalCode());
    }

    @Test
    public void nullResponseIsCode101() throws Exception {
        Call<AutoDiscoveryRto> call = mock(Call.class);
        // A call that yields no response at all, which the client reports as code 101.
        when(call.execute()).thenReturn(null);
        when(api.fetchConfig(anyString(), anyBoolean())).thenReturn(call);
        assertEquals(101, discoverFails().getInternalCode());
    }

    @Test
    public void ioFailureIsWrapped() throws Exception {
        Call<AutoDiscoveryRto> call = mock(Call.class);
        IOException cause = new IOException("no route");
        when(call.execute()).thenThrow(cause);
        when(api.fetchConfig(anyString(), anyBoolean())).thenReturn(call);
        BackendException e = discoverFails();
        assertEquals(cause, e.getCause());
        // A network failure is wrapped with its cause kept and carries no HTTP status.
        assertFalse(BackendException.hasStatusCode(e));
    }

    // --- task: what is sent ------------------------------------------------------------------

    @Test
    public void taskSendsTheFullAddress() throws Exception {
        // The second argument is passed on to the client unchanged, as the verify below checks.
        DomainDiscoveryTask task = new DomainDiscoveryTask("alice@example.org", true);
        AutoDiscoveryClient discovery = mock(AutoDiscoveryClient.class);
        when(discovery.discover(anyString(), anyBoolean())).thenReturn("https://mail.example.org");
        task.discoveryService = discovery;

        // load returns the client's URL as it is.
        assertEquals("https://mail.example.org", task.load());
        // jobs.md 3.6 and AutoDiscoveryApi: domain=<full e-mail>; the server validates it as an
        // address (EMAIL_MALFORMED otherwise).
        verify(discovery).discover("alice@example.org", true);
    }

    // --- presenter: code -> message -----------------------------------------------------------

    @Test
    public void malformedAddressShowsInvalidAddress() throws Exception {
        // Step 0 of the dialog runs before the message; the view mock runs it at once.
        presenter.callback.onError(errorFor("EMAIL_MALFORMED"));
        verify(view).showDialog(eq(0), any(Runnable.class));
        verify(view).showInvalidAddressError();
    }

    @Test
    public void blacklistedShowsBlacklistedServer() throws Exception {
        presenter.callback.onError(errorFor("BLACKLISTED"));
        verify(view).showBlacklistedServerError();
        verify(view, never()).showInvalidAddressError();
    }

    @Test
    public void nothingFoundGoesToTheRetryStepWithoutMessage() throws Exception {
        // NOTHING_FOUND skips step 0, goes straight to the retry step and reloads the view without
        // any error message.
        presenter.callback.onError(errorFor("NOTHING_FOUND"));
        verify(view).showDialog(eq(1), any(Runnable.class));
        verify(view, never()).showDialog(eq(0), any(Runnable.class));
        verify(view).reloadState();
        verify(view, never()).showServerError();
        verify(view, never()).showUnknownError();
    }

    @Test
    public void unavailableServiceShowsMaintenance() throws Exception {
        // A 503 status shows the maintenance message whatever the internal code is.
        presenter.callback.onError(BackendException.withStatusAndCode(503, 1000));
        verify(view).showMaintenanceError();
    }

    @Test
    public void otherHttpStatusOffersRetry() throws Exception {
        // Any other server status offers the retry step instead of a server error message.
        presenter.callback.onError(BackendException.withStatusAndCode(500, 1000));
        verify(view).showDialog(eq(1), any(Runnable.class));
        verify(view).reloadState();
        verify(view, never()).showServerError();
    }

    @Test
    public void goneShowsNothingAfterTheFirstStep() throws Exception {
        // A 410 status stops after step 0 with no message and no retry step.
        presenter.callback.onError(BackendException.withStatusAndCode(410, 1000));
        verify(view).showDialog(eq(0), any(Runnable.class));
        verify(view, never()).showServerError();
        verify(view, never()).showUnknownError();
        verify(view, never()).showDialog(eq(1), any(Runnable.class));
    }

    @Test
    public void unknownServerCodeShowsServerError() throws Exception {
        // Code 1000 from the reply body, with no HTTP status, is what shows the server error; the
        // 500 case above carries the same code but offers a retry.
        presenter.callback.onError(errorFor("SOMETHING_NEW"));
        verify(view).showServerError();
    }

    @Test
    public void illegalArgumentIsAnInvalidAddressOtherFailuresUnknown() throws Exception {
        // Failures that are not a BackendException: IllegalArgumentException counts as a bad
        // address and anything else as unknown.
        presenter.callback.onError(new IllegalStateException("boom"));
        verify(view).showUnknownError();
        presenter.callback.onError(new IllegalArgumentException("bad"));
        verify(view).showInvalidAddressError();
    }

    // --- helpers -------------------------------------------------------------------------------

    private AutoDiscoveryClientImpl client() {
        // A new client over the shared api mock each time, so it always uses the latest answer
        // stubbed on that mock.
        return new AutoDiscoveryClientImpl(api);
    }

    private void answer(String json) throws Exception {
        // Parsing real JSON also tests how the reply model maps its fields, not only the client
        // logic.
        AutoDiscoveryRto rto = LoganSquare.parse(json, AutoDiscoveryRto.class);
        Call<AutoDiscoveryRto> call = mock(Call.class);
        when(call.execute()).thenReturn(Response.success(rto));
        when(api.fetchConfig(anyString(), anyBoolean())).thenReturn(call);
    }

    private BackendException errorFor(String code) throws Exception {
        // The details object is included so the error parsing also has to cope with it.
        answer("{\"error\":{\"code\":\"" + code + "\",\"details\":{\"email\":\"alice@example.org\"}}}");
        return discoverFails();
    }

    /**
     * Returns the BackendException thrown by discovery; any other exception fails with an
     * AssertionError, and a discovery that returns normally fails through fail.
     */
    private BackendException discoverFails() {
        try {
            client().discover("alice@example.org", false);
        } catch (BackendException e) {
            return e;
        } catch (Exception e) {
            throw new AssertionError("not a BackendException: " + e, e);
        }
        fail("discovery did not fail");
        // Never reached, because fail throws; Java still requires a return here.
        return null;
    }

    private void assertCode(int expected, String serverCode) throws Exception {
        BackendException e = errorFor(serverCode);
        // The server code is the assertion message, so a failure shows which mapping broke.
        assertEquals(serverCode, expected, e.getInternalCode());
        assertTrue(serverCode, BackendException.hasCode(e, expected));
    }
}
