package com.bravolio.mail.account;

import android.net.Uri;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import app.endpoint.ServerEndpoint;

/**
 * Drives the OAuth web view of OAuthWebFragment: supplies its user agent, passes page titles on,
 * and recognises the redirect back to the mail backend, which ends the flow with the callback URL.
 */
class OAuthWebPresenterImpl implements ValueHolder {
    private final OAuthCallback callback;

    OAuthWebPresenterImpl(OAuthCallback callback) {
        this.callback = callback;
    }

    /**
     * The platform web view user agent without the "; wv" marker, since some OAuth providers refuse
     * sign-in inside embedded web views that announce themselves.
     */
    @Override
    public String getValue() {
        String userAgent = WebSettings.getDefaultUserAgent(((Fragment) callback).requireContext());
        return userAgent.replace("; wv", "");
    }

    /**
     * Every page title is shown through the callback.
     */
    @Override
    public void setValue(String title) {
        callback.onFailure(title);
    }

    /**
     * A URL on the mail backend's host is the provider's redirect back: it is handed to the callback
     * as the result, and the web view must not load it.
     */
    @Override
    public boolean isValid(String url) {
        String backendUrl = ServerEndpoint.getActiveUrl();
        if (url == null || backendUrl == null) {
            return false;
        }
        String backendHost = Uri.parse(backendUrl).getHost();
        if (backendHost == null || !backendHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return false;
        }
        callback.onCodeReceived(url);
        return true;
    }
}
