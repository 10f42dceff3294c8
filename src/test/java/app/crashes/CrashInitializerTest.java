package app.crashes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.microsoft.appcenter.AppCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.config.EnvironmentConfig;

/**
 * Crash reporting starts App Center only when the code's configuration enables it. App Center
 * reports every start attempt it gets (with the code's empty app secret it refuses it and logs
 * why), so its log tells whether CrashInitializer called it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashInitializerTest {

    private Application application;

    private static boolean appCenterWasCalled() {
        return !ShadowLog.getLogsForTag("AppCenter").isEmpty();
    }

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        AppCenter.setLogLevel(Log.VERBOSE);
        ShadowLog.clear();
    }

    @Test
    public void theAppsOwnConfigurationLeavesAppCenterAlone() {
        // OxMail passes a plain EnvironmentConfig.
        new CrashInitializer(application, new EnvironmentConfig());

        assertFalse(appCenterWasCalled());
        assertFalse(AppCenter.isConfigured());
    }

    @Test
    public void anEnabledConfigurationStartsAppCenter() {
        List<String> asked = new ArrayList<>();
        EnvironmentConfig enabled = new EnvironmentConfig() {
            @Override
            public boolean isEnabled(String aBuildConfig) {
                asked.add(aBuildConfig);
                return true;
            }
        };

        new CrashInitializer(application, enabled);

        assertEquals(List.of(""), asked);
        assertTrue(appCenterWasCalled());
        // The code carries no app secret, so App Center still refuses to configure itself.
        assertFalse(AppCenter.isConfigured());
    }

    @Test
    public void onlyANonEmptyValueOtherThanFalseEnables() {
        EnvironmentConfig config = new EnvironmentConfig();
        assertFalse(config.isEnabled(""));
        assertFalse(config.isEnabled(null));
        assertFalse(config.isEnabled("false"));
        assertTrue(config.isEnabled("FALSE"));
        assertTrue(config.isEnabled("prod"));
    }
}
