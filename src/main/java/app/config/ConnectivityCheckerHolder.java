/*
 * Lazily creates one holder on the first getSharedChecker call. Its private constructor has the
 * service locator inject the checker, and every later call returns that same checker.
 */
package app.config;

import javax.inject.Inject;

import app.di.ServiceLocator;

public class ConnectivityCheckerHolder {
    static ConnectivityCheckerHolder instance;

    @Inject ConnectivityChecker checker;

    private ConnectivityCheckerHolder() {
        ServiceLocator.getInstance().injectLoginTarget(this);
    }

    public static ConnectivityChecker getSharedChecker() {
        if (instance == null)
            instance = new ConnectivityCheckerHolder();

        return instance.getChecker();
    }

    public ConnectivityChecker getChecker() {
        return checker;
    }
}
