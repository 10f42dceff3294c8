/*
 * Lazily creates a single holder whose private constructor has the service locator inject the
 * EnvironmentConfig. getSharedConfig returns that same config on every later call.
 */
package app.config;

import javax.inject.Inject;

import app.di.ServiceLocator;

public class EnvironmentHolder {
    static EnvironmentHolder instance;

    @Inject
    EnvironmentConfig config;

    private EnvironmentHolder() {
        ServiceLocator.getInstance().injectLoginTarget6(this);
    }

    public static EnvironmentConfig getSharedConfig() {
        if (instance == null) {
            instance = new EnvironmentHolder();
        }

        return instance.getConfig();
    }

    public EnvironmentConfig getConfig() {
        return config;
    }
}
