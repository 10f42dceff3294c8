/*
 * StartRouter implementation that picks the path from state on the injected mail session. Its
 * fields are filled by the service locator in the constructor, so route depends on that injection
 * having run.
 */
package com.bravolio.mail.start;

import app.di.ServiceLocator;
import app.network.session.BaseMailSession;
import com.bravolio.mail.settings.SettingsPreferences;
import org.greenrobot.eventbus.EventBus;

public class StartRouterImpl implements StartRouter {

    BaseMailSession accountManager;

    SettingsPreferences settingsStore;

    EventBus eventBus;

    public StartRouterImpl() {
        ServiceLocator.getInstance().injectStartTarget(this);
    }

    private boolean hasLoggedInAccount() {
        return accountManager.hasLoginSession();
    }

    @Override
    public void route(StartRouterCallback routerCallback) {
        // The checks run in precedence order, and only the first match fires. For example, a
        // deprecated version calls onReady even when the password has also changed.
        if (accountManager.isDeprecatedVersion()) {
            routerCallback.onReady();
        } else if (accountManager.isPasswordChanged()) {
            routerCallback.onSecurityRequired();
        } else if (hasLoggedInAccount()) {
            // A logged-in session leads to onSetupRequired; no session falls through to
            // onLoginRequired.
            routerCallback.onSetupRequired();
        } else {
            routerCallback.onLoginRequired();
        }
    }
}
