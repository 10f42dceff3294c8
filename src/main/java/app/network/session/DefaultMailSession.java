/*
 * Concrete session. On the first login-required signal it installs a callback that saves each new
 * login's session, cookies and ids into LoginPrefs. It also copies a previously stored, non-empty
 * session into the SessionHandler. resetSessionState clears the handler's session and password and
 * cancels the connection-aware workers.
 */
package app.network.session;

import com.bravolio.mail.base.MailSendCallback;
import com.bravolio.mail.login.LoginPrefs;

import java.util.List;

/**
 * Maintain session structure throughout the application.
 */
public class DefaultMailSession extends BaseMailSession {
    /**
     * SessionHandler calls this after a successful login. Resetting the password-changed flag
     * stops addListener from reporting a login error.
     */
    public MailSendCallback persistenceListener = new MailSendCallback() {
        @Override
        public void onSend(String sessionId, List<String> cookies, String userId, String contextId) {
            loginProperties.saveSession(sessionId, cookies);
            loginProperties.saveUserAndContext(userId, contextId);
            loginProperties.resetPasswordChanged();
        }
    };

    private void configureSession(String sessionId, String username, String password, String userId, String contextId, List<String> cookies) {
        sessionHandler.setCredentials(username, password);

        // The stored userId and contextId go into the remember token and auth token, the same
        // pairing onSend uses when it saves them.
        sessionHandler.setRememberToken(userId);
        sessionHandler.setAuthToken(contextId);

        sessionHandler.setSessionId(sessionId);
        sessionHandler.setCookies(cookies);
    }

    @Override
    public void resetSessionState() {
        sessionHandler.clearSession();
        sessionHandler.clearPassword();

        cancelWorkers();
    }

    @Override
    protected void restoreSession(LoginPrefs loginPrefs) {
        // save session each time it is acquired and after a successful login took place
        sessionHandler.setLoginListener(persistenceListener);
        // A null or empty stored session leaves the handler's credentials, tokens, id and cookies
        // untouched.
        String sessionId = loginPrefs.getSession();
        if (sessionId != null && !sessionId.isEmpty()) {
            configureSession(sessionId, loginPrefs.getUsername(), loginPrefs.getPassword(),
                    loginPrefs.getUserId(), loginPrefs.getContextId(), loginPrefs.getCookies());
        }
    }
}
