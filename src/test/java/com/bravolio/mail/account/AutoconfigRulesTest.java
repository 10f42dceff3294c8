/*
 * Runs AccountLoader directly, with a mocked MailService set on its accountService field.
 * ServiceLocator holds a mocked AppComponent during each test and null afterwards. Backend answers
 * are parsed by LoganSquare from JSON strings, so the loader gets the same MiddlewareAccountRto
 * type a real response would produce. The third constructor argument is the autoconfig mode,
 * "true" or "false", and it is also the third argument of getAccountByCredentials. The tests check
 * which exception each mode throws and what is sent to validateAccount.
 */
package com.bravolio.mail.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import app.di.AppComponent;
import app.di.ServiceLocator;
import app.network.MailService;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.MiddlewareAccountRto;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.rto.ValidateRto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 9: the automatic account add (AccountLoader, run by UserManager.autoconfigureWithCredentials).
 * The backend's autoconfig answer is only taken when it names a mail server; what is taken is
 * validated (with the password the user typed) before the account is created, and any doubt at
 * validation refuses it, which the form shows as "autoconfig failed".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoconfigRulesTest {
    private MailService backend;

    @Before
    public void setUp() {
        // Code that reaches ServiceLocator during a test finds this mock, and tearDown clears it
        // again so no other test sees it.
        ServiceLocator.setInstance(mock(AppComponent.class));
        backend = mock(MailService.class);
    }

    @After
    public void tearDown() {
        ServiceLocator.setInstance(null);
    }

    @Test
    public void answerWithoutMailServerIsRefusedByMode() throws Exception {
        // Both modes get an answer that has a login but no mail_server.
        when(backend.getAccountByCredentials("anna@example.net", "pw", "true")).thenReturn(answer("{\"data\":{\"login\":\"anna@example.net\"}}"));
        when(backend.getAccountByCredentials("anna@example.net", "pw", "false")).thenReturn(answer("{\"data\":{\"login\":\"anna@example.net\"}}"));

        // Without a mail server, mode "true" fails with AccountAlreadyExistsException and mode
        // "false" with ValidationFailedException, and neither mode reaches validation.
        assertTrue(loadFails("true") instanceof AccountLoader.AccountAlreadyExistsException);
        assertTrue(loadFails("false") instanceof AccountLoader.ValidationFailedException);
        verify(backend, never()).validateAccount(any());
    }

    @Test
    public void takenAnswerIsValidatedWithTheTypedPassword() throws Exception {
        // The answer's password is null, and the test expects the typed "pw" in both the validated
        // account and the returned one.
        when(backend.getAccountByCredentials("anna@example.net", "pw", "true")).thenReturn(answer(
                "{\"data\":{\"login\":\"anna@example.net\",\"password\":null,\"mail_server\":\"imap.example.net\",\"mail_port\":993}}"));
        when(backend.validateAccount(any())).thenReturn(valid("true"));

        MiddlewareAccountSto account = loader("true").load();

        ArgumentCaptor<MiddlewareAccountSto> validated = ArgumentCaptor.forClass(MiddlewareAccountSto.class);
        verify(backend).validateAccount(validated.capture());
        assertEquals("pw", validated.getValue().getPassword());
        assertEquals("imap.example.net", account.getMailServer());
        // mail_port 993 arrives as an Integer.
        assertEquals(Integer.valueOf(993), account.getMailPort());
        assertEquals("pw", account.getPassword());
    }

    @Test
    public void negativeOrFailedValidationRefusesTheAccount() throws Exception {
        when(backend.getAccountByCredentials("anna@example.net", "pw", "true")).thenReturn(answer(
                "{\"data\":{\"login\":\"anna@example.net\",\"mail_server\":\"imap.example.net\"}}"));
        // First case: validation answers with data "false".
        when(backend.validateAccount(any())).thenReturn(valid("false"));
        assertTrue(loadFails("true") instanceof AccountLoader.ValidationFailedException);

        // Second case: this stub replaces the earlier answer so validation throws an IOException,
        // which the loader reports as ValidationFailedException.
        when(backend.validateAccount(any())).thenThrow(new java.io.IOException("reset"));
        assertTrue(loadFails("true") instanceof AccountLoader.ValidationFailedException);
    }

    private AccountLoader loader(String autoconfig) {
        AccountLoader loader = new AccountLoader("anna@example.net", "pw", autoconfig);
        // The service is set after construction, and load is then called on this loader, which
        // talks to the mock.
        loader.accountService = backend;
        return loader;
    }

    /**
     * Returns the exception load threw. If load returns normally, fail ends the test, and the
     * return null only satisfies the compiler.
     */
    private Exception loadFails(String autoconfig) {
        try {
            loader(autoconfig).load();
        } catch (Exception e) {
            return e;
        }
        fail("the answer was taken");
        return null;
    }

    private static MiddlewareAccountRto answer(String json) throws Exception {
        return LoganSquare.parse(json, MiddlewareAccountRto.class);
    }

    /**
     * The validation result is carried as the string in data, such as "true" or "false".
     */
    private static ValidateRto valid(String data) {
        ValidateRto rto = new ValidateRto();
        rto.setData(data);
        return rto;
    }
}
