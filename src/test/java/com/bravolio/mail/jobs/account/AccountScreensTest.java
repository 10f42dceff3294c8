package com.bravolio.mail.jobs.account;

import android.content.Intent;

import com.bravolio.mail.login.LoginActivity;
import com.bravolio.mobile.oxmail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/**
 * Account screens that no job test opens inflate their layouts: the login screen as StartActivity
 * opens it when no session exists (the other account screens are opened by OnboardingJobTest,
 * AccountAddJobTest, AccountEditJobTest, TutorialJobTest and LogoutJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void loginScreenShowsItsForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertNotNull(screen.findViewById(R.id.login_password));
        assertNotNull(screen.findViewById(R.id.login_execute));
        assertNotNull(screen.findViewById(R.id.login_username));
    }
}
