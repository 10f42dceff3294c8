package com.bravolio.mail.jobs.account;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravolio.mail.backend.certificate.PinStore;
import com.bravolio.mail.backend.certificate.PublicKeyPins;
import com.bravolio.mail.host.HostDevice;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.login.setup.SetupActivity;
import com.bravolio.mail.onboarding.OnboardingActivity;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import app.endpoint.ServerEndpoint;
import app.mail.BackendException;
import app.network.session.BaseMailSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.mailbackend.MailBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2, onboarding: the autodiscovery setting points at the stand-in and the server URL is not
 * yet known; on the onboarding screen (as StartActivity opens it) the user types the e-mail address
 * and presses Next, discovery (GET /v4/config) names the stand-in, the manifest loads from there,
 * the login page shows the address; a wrong password shows the app's wrong-credentials text, the
 * right one logs in; the session is the stand-in's and the setup screen comes next, opening on the
 * tutorial. The server's key is pinned on first use (its Public-Key-Pins header) and a later server
 * at that address with another key is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {
    private JobsFixture fixture;

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void theAddressLeadsToTheServerAndTheLogin() throws Exception {
        fixture = new JobsFixture();
        SettingsPreferences settings = JobsFixture.provided("settingsPreferencesFactoryProvider");
        settings.setAutoDiscoveryUrl(fixture.backendUrl());
        // ServerEndpoint is a process-wide singleton: a fresh one reads this app's settings
        ReflectionHelpers.setStaticField(ServerEndpoint.class, "instance", null);
        ServerEndpoint endpoint = ServerEndpoint.getInstance();
        endpoint.setBaseUrl("https://mail.example", fixture.apiFacade(), fixture.appSuite());

        OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent(fixture.app(), OnboardingActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                .setup().get();
        ViewPager pager = screen.findViewById(R.id.content);
        assertEquals(0, pager.getCurrentItem());

        ((TextView) screen.findViewById(R.id.onboarding_mail)).setText(JobsFixture.USER);
        assertTrue(screen.findViewById(R.id.onboarding_execute).isEnabled());
        screen.findViewById(R.id.onboarding_execute).performClick();

        JobsFixture.await("the login page", () -> pager.getCurrentItem() == 2);
        assertEquals("discovery set the server", fixture.backendUrl(), endpoint.getBaseUrl());
        TextView username = screen.findViewById(R.id.login_username);
        JobsFixture.await("the address on the login page", () -> JobsFixture.USER.equals(username.getText().toString()));

        // a wrong password: the stand-in refuses it and the login page says so in the app's words
        ((TextView) screen.findViewById(R.id.login_password)).setText("not-" + JobsFixture.PASSWORD);
        screen.findViewById(R.id.login_execute).performClick();
        String wrong = screen.getString(R.string.onboarding_login_password_error_wrong_credentials);
        JobsFixture.await("the wrong-credentials text", () -> JobsFixture.shows(screen.getWindow().getDecorView(), wrong));
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());

        ((TextView) screen.findViewById(R.id.login_password)).setText(JobsFixture.PASSWORD);
        screen.findViewById(R.id.login_execute).performClick();

        JobsFixture.await("the setup screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        BaseMailSession session = JobsFixture.provided("baseMailSessionFactoryProvider");
        assertTrue("logged in at the stand-in", session.hasLoginSession());
        assertFalse(screen.isFinishing());

        // the setup screen opens on its first step, the tutorial
        ActivityController<SetupActivity> setup = Robolectric.buildActivity(SetupActivity.class, next).setup();
        assertNotNull(setup.get().findViewById(R.id.tutorial_pager));
        setup.destroy();
    }

    @Test
    public void theServersKeyIsPinnedAndAnotherKeyRefused() throws Exception {
        // the login's answer names the pin of the stand-in's certificate; the app keeps it, and
        // the account load that follows passes the app's check against it
        fixture = new JobsFixture().logIn().loadAccounts();
        PublicKeyPins pins = new PinStore(fixture.app().getSharedPreferences("PublicKeyPinsStore", Context.MODE_PRIVATE)).getPins();
        assertNotNull("no pin stored", pins);
        assertEquals(1, pins.getPins().size());

        // later the server's address answers with another key (its certificate trusted by the device all the same)
        MailBackend other = new MailBackend();
        other.addUser(JobsFixture.USER, JobsFixture.PASSWORD, "Alice", "Example");
        other.start(0, true);
        try {
            HostDevice.trustStandIn(other);
            ServerEndpoint.getInstance().setBaseUrl(other.getBaseUrl(), fixture.apiFacade(), fixture.appSuite());
            fixture.apiFacade().getAccounts();
            fail("a server with another key must be refused");
        } catch (BackendException e) {
            assertTrue(e.toString(), BackendException.hasCertificateError(e));
        } finally {
            other.stop();
        }
    }
}
