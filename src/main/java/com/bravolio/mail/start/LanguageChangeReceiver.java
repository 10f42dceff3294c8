package com.bravolio.mail.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.ServiceLocator;
import app.locale.ContextLocalizer;
import app.locale.LocaleMatcher;
import app.mail.UserAgentSource;

/**
 * The system language changed (LOCALE_CHANGED): the language tag sent to the server is loaded
 * again, and the app falls back to its default locale when the new one is not supported.
 */
public class LanguageChangeReceiver extends BroadcastReceiver {

    UserAgentSource userAgentSource;
    LocaleMatcher localeMatcher;

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceLocator.getInstance().injectLanguageChangeReceiver(this);

        userAgentSource.loadDeviceId();
        ContextLocalizer.localize(context.getApplicationContext(), localeMatcher);
    }
}
