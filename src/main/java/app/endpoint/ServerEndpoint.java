package app.endpoint;

import android.text.TextUtils;

import app.di.ServiceLocator;
import app.mail.api.MailService;

import com.bravolio.mail.settings.SettingsPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Holds the server base URL and an optional session URL that overrides it for up to one day. Both
 * values are mirrored into SettingsPreferences so they survive restarts.
 */
public class ServerEndpoint {
    static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static ServerEndpoint instance;

    SettingsPreferences settings;

    /**
     * Default if the app is freshly installed
     */
    String baseUrl = "https://mail.example";
    /**
     * Session url used instead of the base url, {@code null} if disabled.
     */
    String session;
    /**
     * Time at which the session url expires, {@code -1} if disabled.
     */
    long sessionExpiry;

    /**
     * Settings are injected here, so any method that touches settings needs the constructor to
     * have finished first.
     */
    protected ServerEndpoint() {
        ServiceLocator.getInstance().injectPresenterTarget3(this);
    }


    /***********************
     **      Global       **
     ***********************/

    public static String getActiveUrl() {
        return getInstance().getUrl();
    }

    /**
     * Creates the single instance on first use. Later calls return that same object.
     */
    public static synchronized ServerEndpoint getInstance() {
        if (instance == null) {
            instance = new ServerEndpoint();
        }
        return instance;
    }


    /***********************
     **     Transient     **
     ***********************/

    private long computeExpiry() {
        // The expiry is 24 hours from now. For example, a session set at 1,000,000 ms expires at
        // 87,400,000 ms.
        return System.currentTimeMillis() + ONE_DAY_MILLIS;
    }

    private boolean isSessionExpired() {
        // A value of -1 means no expiry, so a stored session with a max time of -1 never expires
        // here.
        return sessionExpiry != -1 && sessionExpiry < System.currentTimeMillis();
    }


    /***********************
     **       Getter      **
     ***********************/

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getSession() {
        return this.session;
    }

    /**
     * Base URL of the autodiscovery service: the stored setting, or the given default when none is
     * stored.
     */
    public String getAutoDiscoveryUrl(String defaultUrl) {
        String url = this.settings.getAutoDiscoveryUrl();
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    /**
     * Check for a session endpoint and returns it instead of the default one if set.
     *
     * @return Session- or base-url
     * @see #hasSession()
     */
    public String getUrl() {
        return this.hasSession() ? this.session : this.baseUrl;
    }


    /***********************
     **       Session     **
     ***********************/

    public boolean hasSession() {
        // An expired session is cleared, both in memory and in settings, before false is returned.
        // An empty string counts as no session.
        if (this.isSessionExpired()) {
            this.clearSession();
            return false;
        } else {
            return this.session != null && this.session.length() > 0;
        }
    }

    public void clearSession() {
        this.session = null;
        this.sessionExpiry = -1;

        // A cleared redirect is stored as "" rather than null. hasSession treats both as no
        // session.
        this.settings.setServerRedirect("");
        this.settings.setServerRedirectMaxTime(-1);
    }


    /***********************
     **       Setter      **
     ***********************/

    public void setBaseUrl(String baseUrl, MailService mailService, app.network.MailService mailServiceImpl) {
        this.baseUrl = baseUrl;

        // The base URL is persisted first, then the REST client is rebuilt, because the Retrofit
        // base URL is fixed when the client is built.
        this.settings.setServer(baseUrl);

        // cycle rest client to refresh changes
        mailService.recreateService();
        mailServiceImpl.rebuildApi();
    }

    public void setSession(String session) {
        this.session = session;
        this.sessionExpiry = this.computeExpiry();

        this.settings.setServerRedirect(session);
        this.settings.setServerRedirectMaxTime(this.sessionExpiry);
    }

    public void loadFromServer(MailService mailService, app.network.MailService mailServiceImpl) {
        // The session is restored even when no server is stored, because the early return below
        // comes after this.
        this.session = this.settings.getServerRedirect();
        this.sessionExpiry = this.settings.getServerRedirectMaxTime();

        String baseUrl = this.settings.getServer();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        this.baseUrl = baseUrl;

        // cycle rest client to refresh changes
        try {
            mailService.recreateService();
            mailServiceImpl.rebuildApi();
        } catch (Exception e) {
            timber.log.Timber.w("unable to update endpoint definitions with server url " + baseUrl + ", resetting server url to https://mail.example");

            this.settings.setServer(null);
            this.baseUrl = "https://mail.example";
        }
    }
}
