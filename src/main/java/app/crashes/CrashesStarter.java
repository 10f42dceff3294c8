/*
 * Constructing one starts the App Center SDK with the Crashes service for the given application.
 */
package app.crashes;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

public class CrashesStarter {
    CrashesStarter(Application application) {
        AppCenter.start(
            application,
            "",
            Crashes.class
        );
    }
}
