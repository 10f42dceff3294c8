/*
 * Creates a CrashesStarter for the application only when the config reports the checked flag as
 * enabled.
 */
package app.crashes;

import android.app.Application;

import app.config.EnvironmentConfig;

public class CrashInitializer {
    public CrashInitializer(Application application, EnvironmentConfig config) {
        if (config.isEnabled("")) {
            new CrashesStarter(application);
        }
    }
}
