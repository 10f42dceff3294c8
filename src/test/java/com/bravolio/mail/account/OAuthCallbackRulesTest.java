/*
 * Checks the end of the OAuth sign-in. OAuthWebPresenterImpl.isValid decides for each URL whether
 * the web page has reached the backend. AccountAddPresenter.onActivityResult either passes the
 * callback on or closes the screen. ServerEndpoint is a singleton that is reset through reflection
 * before and after each test, and its baseUrl is set to a test host so that host checks compare
 * against a known value.
 */
package com.bravolio.mail.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.di.AppComponent;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 9: the OAuth callback. The sign-in web page ends when the provider redirects to the mail
 * backend's host (any other URL keeps loading in the page); the add screen then passes the
 * callback URL on, with the backend asked for a plain answer (respondWithHTML=false) and the
 * provider's parameters kept, or closes when the sign-in was cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OAuthCallbackRulesTest {

    @Before
    public void setUp() throws Exception {
        ServiceLocator.setInstance(mock(AppComponent.class));
        // Clearing the static instance makes getInstance build a fresh endpoint for this test,
        // whose fields are then overwritten, instead of reusing one left by an earlier test.
        ReflectionHelpers.setStaticField(ServerEndpoint.class, "instance", null);
        ServerEndpoint endpoint = ServerEndpoint.getInstance();
        ReflectionHelpers.setField(endpoint, "baseUrl", "https://mail.example.org");
        ReflectionHelpers.setField(endpoint, "sessionExpiry", -1L);
    }

    @After
    public void tearDown() throws Exception {
        ReflectionHelpers.setStaticField(ServerEndpoint.class, "instance", null);
        ServiceLocator.setInstance(null);
    }

    @Test
    public void onlyARedirectToTheBackendHostEndsTheSignIn() {
        OAuthCallback page = mock(OAuthCallback.class);
        OAuthWebPresenterImpl presenter = new OAuthWebPresenterImpl(page);

        assertFalse(presenter.isValid("https://login.provider.example/authorize?client_id=mail"));
        // This host starts with the backend's host name but belongs to another domain, and it is
        // rejected, so the check is on the whole host and not on a prefix.
        assertFalse(presenter.isValid("https://mail.example.org.provider.example/phish"));
        // A null URL is rejected without throwing.
        assertFalse(presenter.isValid(null));
        // None of the rejected URLs reached the page.
        verify(page, never()).onCodeReceived(anyString());

        // The upper-case host still passes, so the host comparison ignores case.
        String callback = "https://MAIL.example.org/appsuite/api/oauth/callback?state=s1&code=c2";
        assertTrue(presenter.isValid(callback));
        // An accepted URL is also passed to the page's onCodeReceived unchanged, so isValid does
        // more than return a boolean.
        verify(page).onCodeReceived(callback);
    }

    @Test
    public void theCallbackIsPassedOnAskingForAPlainAnswerOrTheScreenCloses() {
        AccountFormScreen screen = mock(AccountFormScreen.class);
        AccountAddPresenter presenter = new AccountAddPresenter(screen, mock(AccountAddView.class));
        AccountView oauth = mock(AccountView.class);
        // The authenticator is replaced with a mock so the test can capture the URL sent to it.
        presenter.authenticator = oauth;

        // A cancelled result with null data closes the screen and sends nothing.
        presenter.onActivityResult(Activity.RESULT_CANCELED, null);
        verify(screen).close();
        verify(oauth, never()).showMessage(anyString());

        presenter.onActivityResult(Activity.RESULT_OK,
                new Intent().setData(Uri.parse("https://mail.example.org/appsuite/api/oauth/callback?state=s1&code=c2")));
        ArgumentCaptor<String> sent = ArgumentCaptor.forClass(String.class);
        verify(oauth).showMessage(sent.capture());
        // The sent URL is parsed back: the path and the provider's state and code are kept, and
        // respondWithHTML=false is added.
        Uri uri = Uri.parse(sent.getValue());
        assertEquals("/appsuite/api/oauth/callback", uri.getPath());
        assertEquals("s1", uri.getQueryParameter("state"));
        assertEquals("c2", uri.getQueryParameter("code"));
        assertEquals("false", uri.getQueryParameter("respondWithHTML"));
    }
}
