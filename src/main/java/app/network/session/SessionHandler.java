/*
 * Holds the client's session id, cookies, credentials and two tokens, and performs the login
 * request that fills them. performLogin runs under one lock. It first lets the login-required
 * listener restore a stored session, then posts the credentials as JSON only if no session id is
 * held. It follows a 307 by logging in again at the Location URL. On success it stores the
 * session, tokens and cookies, posts the capabilities to the event bus and hands the result to the
 * login listener for saving. Readers of the id and cookies take the same lock.
 */
package app.network.session;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.model.Capability;
import com.bravolio.mail.rto.ErrorRto;
import com.bravolio.mail.rto.LoginPropertiesRto;
import com.bravolio.mail.rto.LoginRto;
import com.bravolio.mail.sto.LoginSto;
import com.bravolio.mail.base.MailSendCallback;
import com.bravolio.mail.settings.SettingsPreferences;

import app.AccountConstants;
import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.events.CapabilityList;
import app.mail.BackendException;
import app.mail.SanitizingRequestBuilder;
import app.mail.UserAgentSource;
import app.mail.api.ServiceFactory;
import app.endpoint.ServerEndpoint;

import dagger.Lazy;

import app.log.TimberLogger;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * A session is represented by a session_id that is obtained through
 * a login process. Additional information is provided in an embedded structure.
 */

public class SessionHandler {
    /**
     * Wrapped in Lazy so the HTTP client is only obtained when a login request is actually sent.
     */
    public Lazy<OkHttpClient> httpClientProvider;
    UserAgentSource session;
    ConnectivityObserver networkStatus;
    ServiceFactory requestSettings;
    SettingsPreferences settings;
    Lazy<EventBus> eventBusProvider;

    public String sessionId;
    /**
     * Entries are "name=value" strings that the interceptors send as Cookie headers. setCookies
     * replaces this list object itself rather than copying into it.
     */
    public List<String> cookies = new ArrayList<>();

    private String login;
    private String password;
    private MailSendCallback loginListener;
    private LoginRequiredListener loginRequiredListener;
    private String rememberToken;
    private String authToken;
    private String clientId;

    /*
     * Concurrent access of session_id.
     */

    private final Object lock = new Object();

    public SessionHandler() {
        ServiceLocator.getInstance().injectAccountTarget16(this);
    }

    private String buildLoginUrl(String endpoint) {
        // The login path is appended directly to the result of buildApiUrl. So an API URL ending
        // in "/api/" yields "/api/v1/auth/login".
        String uri = requestSettings.buildApiUrl(endpoint);
        uri += "v1/auth/login";

        return uri;
    }

    /**
     * Every IOException becomes a BackendException: one wrapping the cause while the network
     * reports connected, a malformed-response error otherwise.
     */
    private Response executeCall(Call call) throws IOException {
        try {
            return call.execute();
        } catch (IOException e) {
            // Map underlying protocol errors
            if (networkStatus.isConnected()) {
                throw BackendException.fromCause(e);
            }

            throw BackendException.malformedResponse();
        }
    }

    private void notifyCapabilities(List<Capability> capabilities) {
        eventBusProvider.get().post(new CapabilityList(capabilities));
    }

    private void storeCookies(Response response) {
        // Cookies are parsed against the active server URL and appended to the current list.
        // clearSession is what empties that list.
        final HttpUrl url = HttpUrl.get(ServerEndpoint.getActiveUrl());
        List<Cookie> cookieBatch = Cookie.parseAll(url, response.headers());
        for (Cookie cookie : cookieBatch) {
            cookies.add(cookie.name() + "=" + cookie.value());
        }
    }

    private void storeProperties(LoginRto rto) {
        LoginPropertiesRto properties = rto.getProperties();
        // A response without a properties block leaves both tokens unchanged.
        if (null == properties) {
            return;
        }

        rememberToken = properties.getUserId();
        authToken = properties.getContextId();
    }

    private void handleLoginResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            // Enhance session with additional information
            final LoginRto loginResult = LoganSquare.parse(response.body().byteStream(), LoginRto.class);

            // The id, tokens and cookies are all set before persistSession, because it checks the
            // id and cookies.
            this.sessionId = loginResult.getSession();
            storeProperties(loginResult);
            notifyCapabilities(loginResult.getCapabilities());
            storeCookies(response);

            persistSession();
        } else if(isTemporaryRedirect(response)) {
            // follow the temporary redirect and log in at the new endpoint
            String redirectUrl = response.header("Location");
            if (redirectUrl == null) {
                // A 307 response without a Location header fails as a BackendException wrapping an
                // IllegalArgumentException.
                throw BackendException.fromCause(new IllegalArgumentException("location header is not set"));
            }

            ServerEndpoint.getInstance().setSession(redirectUrl);
            // The lock is already held, but Java monitors are reentrant, so this nested call
            // proceeds. It sends a request only if no session id has appeared in the meantime.
            performLogin(redirectUrl);
        } else {
            BackendException error;

            // An error body that parses becomes a BackendException built from the ErrorRto. A body
            // that fails to parse falls back to the status code with a fixed code of 1000.
            try {
                final ErrorRto failure = LoganSquare.parse(response.body().byteStream(), ErrorRto.class);
                error = BackendException.fromErrorRto(response.code(), failure);
            } catch (Exception parseError) {
                // parsing attempt failed, fall back to a generic error code
                error = BackendException.withStatusAndCode(response.code(), 1000);
            }

            throw error;
        }
    }

    private boolean hasSessionId() {
        return sessionId != null;
    }

    private boolean isTemporaryRedirect(Response response) {
        return response.code() == 307;
    }

    private void persistSession() {
        // Passes the session on only when the id is non-empty and at least one cookie is held.
        // Even then, nothing is saved while no login listener is set.
        if (!TextUtils.isEmpty(sessionId) && cookies != null && cookies.size() != 0) {
            if (loginListener != null) {
                loginListener.onSend(sessionId, cookies, rememberToken, authToken);
            }
        } else {
            TimberLogger.warn("Could not persist session, at least one component is missing.");
        }
    }

    private void notifyLoginRequired() {
        // Fires only while no login listener is set. DefaultMailSession sets one during its
        // restore, so after the first restore this call does nothing.
        if (loginListener == null && loginRequiredListener != null) {
            loginRequiredListener.onLoginRequired();
        }
    }

    public void clearSession() {
        ServerEndpoint endpoint = ServerEndpoint.getInstance();
        // The endpoint's session is cleared as well. The cookies are emptied under the lock
        // because the interceptors copy them under it.
        endpoint.clearSession();

        sessionId = null;
        rememberToken = null;
        authToken = null;
        synchronized (lock) {
            cookies.clear();
        }
    }

    void clearPassword() {
        // drop the stored password
        password = "";
    }

    public String getAuthToken() {
        return authToken;
    }

    /*
     * Delivery of session data. Asks for the stored session to be
     * restored should no login listener be set yet.
     */

    public List<String> getCookies() {
        synchronized (lock) {
            notifyLoginRequired();
            // Returns a copy so that callers can iterate it while a login or clearSession changes
            // the list.
            return new ArrayList<>(cookies);
        }
    }

    public String getSessionId() {
        synchronized (lock) {
            notifyLoginRequired();
            return sessionId;
        }
    }

    public String getRememberToken() {
        return rememberToken;
    }

    boolean hasCredentials() {
        // A null or empty login or password both count as missing. After clearPassword sets the
        // password to an empty string, no login request is sent until setCredentials runs again.
        if (login == null || login.equals("") || password == null || password.equals("")) {
            return false;
        }

        return true;
    }

    public void login() throws IOException {
        ServerEndpoint endpoint = ServerEndpoint.getInstance();
        String server = endpoint.getBaseUrl();
        performLogin(server);
    }

    public void performLogin(String server) throws IOException {
        synchronized (lock) {
            // May restore a stored session id through BaseMailSession, in which case the login
            // request below is skipped.
            notifyLoginRequired();
            // fetches a new session_id
            if (!hasSessionId()) {
                if (hasCredentials()) {
                    String content = null;
                    // clientId stays null unless setCredentials found a configured client id.
                    LoginSto login = new LoginSto(this.login, this.password, this.clientId);
                    content = LoganSquare.serialize(login);

                    MediaType json = MediaType.get("application/json");
                    RequestBody body = RequestBody.create(json, content);
                    String url = buildLoginUrl(server);

                    SanitizingRequestBuilder builder = new SanitizingRequestBuilder();
                    builder.url(url);
                    builder.post(body);
                    builder.header("User-Agent", session.getUserAgent());
                    Request request = builder.build();

                    Call call = httpClientProvider.get().newCall(request);
                    Response response = executeCall(call);
                    try {
                        handleLoginResponse(response);
                    } finally {
                        // The response is closed in every case, including when handling throws or
                        // recurses into a redirect login.
                        response.close();
                    }
                } else {
                    TimberLogger.warn("Login not possible without credentials");
                }
            }
        }
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCookies(List<String> cookies) {
        this.cookies = cookies;
    }

    public void setCredentials(String user, String pass) {
        this.login = user;
        this.password = pass;

        // use the configured client id when one is set
        if (!TextUtils.isEmpty(AccountConstants.clientId)) {
            // An empty configured client id keeps whatever value was set before.
            this.clientId = AccountConstants.clientId;
        }
    }

    public void setLoginListener(MailSendCallback listener) {
        this.loginListener = listener;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public void setLoginRequiredListener(LoginRequiredListener loginRequiredListener) {
        this.loginRequiredListener = loginRequiredListener;
    }

    public void setRememberToken(String rememberToken) {
        this.rememberToken = rememberToken;
    }
}
