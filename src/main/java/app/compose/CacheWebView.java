/*
 * WebView that turns on JavaScript, an app cache in the app's cache directory, cache-first
 * loading, DOM storage and file access, and hides the zoom controls.
 */
package app.compose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CacheWebView extends WebView {

    WebSettings settings;

    public CacheWebView(Context context) {
        super(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureSettings() {
        settings = getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAppCachePath(getContext().getCacheDir().getPath());
        settings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached content even when it is stale and goes to the
        // network only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
    }

    public void setUserAgent(String userAgent) {
        // Uses the field that configureSettings stores, so calling this first throws a
        // NullPointerException.
        settings.setUserAgentString(userAgent);
    }
}
