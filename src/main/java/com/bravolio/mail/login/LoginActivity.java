/*
 * Hosts the login screen. On first creation it places a login fragment, built with the
 * "EXTRA_MAIL" intent extra, into the content container, and when that fragment reports that
 * onboarding has finished it opens FolderActivity and closes itself. Each resume posts a
 * "LoginSuccessful" text event on the event bus, and each user touch is forwarded to the fragment
 * so that it can dismiss its message bar.
 */
package com.bravolio.mail.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.bravolio.mail.base.BaseActivity;
import com.bravolio.mail.folder.FolderActivity;

import app.events.TextHolder;

public class LoginActivity extends BaseActivity implements OnboardingFinishListener {

    private void initLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment loginFragment = createLoginFragment();

        // createLoginFragment can be overridden; if it returns null, the container is left empty.
        if (loginFragment == null) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content, loginFragment);
        ft.commit();
    }

    @Override
    public void onOnboardingFinished() {
        startActivity(new Intent(this, FolderActivity.class));
        // Finishing removes the login screen, so pressing Back from the folder screen does not
        // return to it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(com.bravolio.mobile.oxmail.R.style.AppTheme);
        setContentView(com.bravolio.mobile.oxmail.R.layout.activity_login);

        // After recreation the fragment manager restores the fragment that was already in the
        // container, so a new one is not added.
        if (savedInstanceState != null) {
            return;
        }

        initLoginFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.post(new TextHolder("LoginSuccessful"));
    }

    /**
     * The fragment in the content container is cast to LoginFragment, so it must be one when a
     * touch arrives.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((LoginFragment) getLoginFragment()).onUserInteraction();
    }

    @Override
    public boolean canChangePassword() {
        return false;
    }

    protected Fragment createLoginFragment() {
        String username = getIntent().getStringExtra("EXTRA_MAIL");
        // The username extra may be absent, in which case null is passed on.
        return new LoginFragmentBuilder(false, username).build();
    }

    protected Fragment getLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentById(R.id.content);
    }
}
