/*
 * Sets LogoutController's presenter and the activity class opened after logout, each from its own
 * provider. Both fields are package-private because this class assigns them directly.
 */
package com.bravolio.mail.logout;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutController_MembersInjector implements MembersInjector<LogoutController> {
    private final Provider<LogoutPresenter> presenterProvider;
    private final Provider<Class<? extends Activity>> nextActivityProvider;

    public LogoutController_MembersInjector(Provider<LogoutPresenter> presenterProvider, Provider<Class<? extends Activity>> nextActivityProvider) {
        this.presenterProvider = presenterProvider;
        this.nextActivityProvider = nextActivityProvider;
    }

    public static MembersInjector<LogoutController> create(Provider<LogoutPresenter> presenterProvider, Provider<Class<? extends Activity>> nextActivityProvider) {
        return new LogoutController_MembersInjector(presenterProvider, nextActivityProvider);
    }

    @Override
    public void injectMembers(LogoutController instance) {
        // A null controller throws before any provider is resolved.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // presenter is used by confirmLogout. nextActivity is returned by getNextActivity,
            // which openNextScreen uses to build its Intent.
            instance.presenter = presenterProvider.get();
            instance.nextActivity = nextActivityProvider.get();
        }
    }
}
