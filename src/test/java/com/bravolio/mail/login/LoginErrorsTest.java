/*
 * Drives LoginPresenterImpl against a mocked view and model. setUp installs a mock AppComponent in
 * the static ServiceLocator and starts the presenter. It then captures the callback the presenter
 * attaches to the model. Each test feeds that callback an error, loading or success event, as the
 * model would, and verifies which view method runs. tearDown resets the locator to null so the
 * mock does not reach other tests.
 */
package com.bravolio.mail.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import app.di.AppComponent;
import app.di.ServiceLocator;
import app.mail.BackendException;

import com.bravolio.mail.rto.ErrorRto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 9: login errors. LoginPresenterImpl maps what LoginModel reports to one message on the
 * login screen (first matching rule wins) and only lets a login start when both fields are filled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginErrorsTest {

    private LoginView view;
    private LoginModel model;
    private LoginPresenterImpl presenter;
    private LoginModel.LoginCallback callback;

    @Before
    public void setUp() {
        // Set before the presenter is built and started, so a lookup through the locator returns a
        // mock.
        ServiceLocator.setInstance(mock(AppComponent.class));
        view = mock(LoginView.class);
        model = mock(LoginModel.class);
        presenter = new LoginPresenterImpl(view);
        // Assigned before start, because start attaches its callback to this model, which the
        // captor below checks.
        presenter.model = model;
        presenter.start("alice@example.org");
        ArgumentCaptor<LoginModel.LoginCallback> captor = ArgumentCaptor.forClass(LoginModel.LoginCallback.class);
        // verify both checks that start attached a callback and captures it; every test then
        // drives the presenter only through this callback.
        verify(model).attach(captor.capture());
        callback = captor.getValue();
    }

    @After
    public void tearDown() {
        ServiceLocator.setInstance(null);
    }

    @Test
    public void wrongCredentialsResetTheFormThenShowAuthError() {
        // internal code 9, and a failure without HTTP status (the request never got a status)
        callback.onError(BackendException.withStatus(9));
        // The order is checked only among these three calls: the form is reset and the progress
        // dialog hidden before the auth message appears.
        InOrder order = inOrder(view);
        order.verify(view).resetLoginState();
        order.verify(view).hideProgressDialog();
        order.verify(view).showAuthError();
        // A failure caused by an IOException carries no status, and it must map to the same
        // message; times(2) counts it together with the first.
        callback.onError(BackendException.fromCause(new java.io.IOException("reset")));
        verify(view, org.mockito.Mockito.times(2)).showAuthError();
        verify(view, never()).showGenericError();
    }

    @Test
    public void backendCodeOneMeansServerUnavailable() {
        // backend error code "1" -> internal 1
        callback.onError(BackendException.fromErrorRto(500, errorRto("1")));
        verify(view).showServerUnavailable();
        verify(view, never()).showSessionExpired();
    }

    @Test
    public void backendCodeSixIsGeneric() {
        // backend error code "6" -> internal 8
        callback.onError(BackendException.fromErrorRto(400, errorRto("6")));
        verify(view).showGenericError();
        verify(view, never()).showSessionExpired();
    }

    @Test
    public void serviceUnavailableIsNetworkError() {
        callback.onError(BackendException.withStatusAndCode(503, 1000));
        verify(view).showNetworkError();
    }

    @Test
    public void malformedResponseIsCertificateError() {
        callback.onError(BackendException.malformedResponse());
        verify(view).showCertificateError();
    }

    @Test
    public void otherHttpStatusIsSessionExpired() {
        callback.onError(BackendException.withStatusAndCode(401, 1000));
        verify(view).showSessionExpired();
    }

    @Test
    public void goneOrInvalidShowsNoMessage() {
        // Status 410 and backend code "900" each only reset the form and hide progress; times(2)
        // shows both errors took that path while no message method ran.
        callback.onError(BackendException.withStatusAndCode(410, 1000));
        callback.onError(BackendException.fromErrorRto(400, errorRto("900")));
        verify(view, org.mockito.Mockito.times(2)).resetLoginState();
        verify(view, org.mockito.Mockito.times(2)).hideProgressDialog();
        verify(view, never()).showSessionExpired();
        verify(view, never()).showAuthError();
        verify(view, never()).showGenericError();
    }

    @Test
    public void badInputAndUnknownFailures() {
        callback.onError(new IllegalArgumentException("no @"));
        verify(view).showInvalidInputError();
        callback.onError(new IllegalStateException("boom"));
        verify(view).showGenericError();
    }

    @Test
    public void rateLimitShowsTheWait() throws Exception {
        BackendException.RateLimitException limited = new BackendException.RateLimitException();
        // The exception is built with no arguments, so its wait is set by reflection; the 30 must
        // reach showErrorCode unchanged.
        ReflectionHelpers.setField(limited, "retryAfter", 30);
        callback.onError(limited);
        verify(view).showErrorCode(30);
        verify(view, never()).showGenericError();
    }

    @Test
    public void loginStartsOnlyWithBothFields() {
        // With the password empty the button is disabled and handleSubmit returns true without
        // calling the model. With both fields filled it returns false and performLogin gets
        // exactly these values.
        presenter.onCredentialsChanged("alice@example.org", "");
        verify(view).disableLoginButton();
        assertTrue("submit not consumed while disabled", presenter.handleSubmit("alice@example.org", ""));
        verify(model, never()).performLogin(anyString(), anyString());

        presenter.onCredentialsChanged("alice@example.org", "secret");
        verify(view).enableLoginButton();
        assertFalse(presenter.handleSubmit("alice@example.org", "secret"));
        verify(model).performLogin("alice@example.org", "secret");
    }

    @Test
    public void successAndLoadingReachTheView() {
        // Loading and success are passed straight through, and success must not also report an
        // error code.
        callback.onLoading();
        verify(view).showProgress();
        callback.onSuccess();
        verify(view).navigateOnSuccess();
        verify(view, never()).showErrorCode(anyInt());
    }

    /**
     * Only the code is set by reflection; every other field of the ErrorRto stays at its default.
     */
    private static ErrorRto errorRto(String code) {
        ErrorRto rto = new ErrorRto();
        ReflectionHelpers.setField(rto, "code", code);
        return rto;
    }
}
