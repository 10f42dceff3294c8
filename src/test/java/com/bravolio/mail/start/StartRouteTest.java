/*
 * Runs the launcher StartActivity under Robolectric with the manifest's application, once without
 * a saved session and once with one, and checks which screen it starts next. Logged out, it must
 * start login or onboarding with REORDER_TO_FRONT and finish. Logged in, it must first start
 * SetupActivity for a result with request code 0. Only after that returns OK may it open the
 * folder screen and finish.
 */
package com.bravolio.mail.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.host.HostDevice;
import com.bravolio.mail.login.LoginActivity;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.login.setup.SetupActivity;
import com.bravolio.mail.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The start as Android runs it: OxMail comes from the manifest (no application override), then
 * the launcher StartActivity routes through StartPresenter and StartRouterImpl.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    @Test
    public void loggedOutTheLauncherOpensLoginOrOnboardingAndFinishes() {
        Application application = RuntimeEnvironment.getApplication();
        // Together with the next line, this confirms that the running application is the
        // manifest's OxMail and that OxMail.getInstance returns that same object.
        assertTrue(application instanceof OxMail);
        assertTrue(OxMail.getInstance() == application);
        HostDevice.installPlayServices(application);

        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();

        // setup() runs create, start and resume, so any activity the routing starts in those steps
        // is already queued here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("StartActivity started nothing", next);
        String target = next.getComponent().getClassName();
        // Either target passes, so the test holds whichever of the two the router picks for a
        // logged-out start.
        assertTrue(target, Arrays.asList(LoginActivity.class.getName(), OnboardingActivity.class.getName()).contains(target));
        // The mask limits the check to this one flag, so other flags set on the intent do not fail
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInTheLauncherRunsTheSetupThenOpensTheFolderScreen() {
        Application application = RuntimeEnvironment.getApplication();
        HostDevice.installPlayServices(application);
        // What a successful login leaves behind (DefaultMailSession's persistence listener).
        new LoginPrefs().saveSession("session-1", Arrays.asList("JSESSIONID=1"));

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // The setup screen is started for a result, so it appears in the for-result queue and not
        // through getNextStartedActivity.
        ShadowActivity.IntentForResult setup = shadow.getNextStartedActivityForResult();
        assertNotNull("StartActivity started nothing", setup);
        assertEquals(SetupActivity.class.getName(), setup.intent.getComponent().getClassName());
        assertEquals(0, setup.requestCode);

        // The setup screen finishes once no step is left; the launcher then opens the folders.
        shadow.receiveResult(setup.intent, Activity.RESULT_OK, null);
        // receiveResult matches the result to the pending request by its intent, so the launcher
        // gets RESULT_OK for request code 0; the folder screen must start only after that.
        Intent folders = shadow.getNextStartedActivity();
        assertNotNull("no folder screen after the setup", folders);
        assertEquals(FolderActivity.class.getName(), folders.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
