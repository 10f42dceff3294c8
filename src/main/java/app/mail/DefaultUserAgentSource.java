/*
 * Builds and caches an HTTP user agent string from the OS release and the device name, and
 * supplies a device id that is loaded on first request. Loading takes the current locale tag as
 * the id and also writes it to the injected settings as the language. The sanitized form turns the
 * agent into one dash-separated token.
 */
package app.mail;

import android.os.Build;

import app.di.ServiceLocator;

import app.locale.LocaleHelper;

import com.bravolio.mail.settings.SettingsPreferences;

public class DefaultUserAgentSource extends UserAgentSource {
    SettingsPreferences settings;
    String userAgent;
    String deviceId;

    private void ensureDeviceId() {
        if (this.deviceId == null) {
            loadDeviceId();
        }
    }

    private void buildUserAgent() {
        this.userAgent = "Mailvendor.Android.Mail/16.5 (OS: " + Build.VERSION.RELEASE + "; device: " + com.jaredrummler.android.device.DeviceName.getDeviceName() + ")";
    }

    @Override
    public String getDeviceId() {
        ensureDeviceId();
        return this.deviceId;
    }

    @Override
    public String getUserAgent() {
        if (this.userAgent == null) {
            buildUserAgent();
        }
        return this.userAgent;
    }

    @Override
    public void loadDeviceId() {
        // Must come before setLanguage below, which dereferences the settings field that this
        // injection fills.
        ServiceLocator.getInstance().injectPresenterTarget5(this);
        String currentLocaleTag = LocaleHelper.getCurrentLocaleTag();
        this.deviceId = currentLocaleTag;
        this.settings.setLanguage(currentLocaleTag);
    }

    public String getSanitizedUserAgent() {
        // Non-word characters become dashes; the trailing one left by ")" is cut off
        String sanitized = getUserAgent().replaceAll("\\W", "-").replaceAll("--", "-");
        return sanitized.substring(0, sanitized.length() - 1);
    }
}
