/*
 * Runs a sequence of setup screens. On creation it either reattaches a fragment that the fragment
 * manager already holds under TAG, or pulls steps from the injected SetupFlow. For each step it
 * creates the fragment and skips any whose shouldSkip returns true. Each shown fragment reports
 * back through onComplete, which moves to the next step, and when the flow runs out the activity
 * finishes with no transition animation. A static flag stops start from launching a second
 * instance until the current one is destroyed.
 */
package com.bravolio.mail.login.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;

import app.di.ServiceLocator;

public class SetupActivity extends AppCompatActivity implements SetupFragment.Listener {

    public static final String TAG = SetupActivity.class.getName();
    /**
     * Shared by every caller. start sets it and only onDestroy clears it, so calling start while
     * an instance is alive does nothing.
     */
    private static boolean launched = false;
    /**
     * The fragment now on screen. applyTransition reads it to pick the exit animation for the next
     * step.
     */
    SetupFragment currentFragment;

    /**
     * Filled by injection in onCreate before initFragment reads it.
     */
    SetupFlow flow;

    public static void start(Activity activity) {
        if (!launched) {
            launched = true;
            // Uses request code 0, and this activity sets no result of its own.
            activity.startActivityForResult(new Intent(activity, SetupActivity.class), 0);
        }
    }

    public static void start(Fragment fragment) {
        if (!launched) {
            launched = true;
            fragment.startActivityForResult(new Intent(fragment.getContext(), SetupActivity.class), 0);
        }
    }

    @Override
    public void onComplete(SetupFragment fragment) {
        advanceOrFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initFragment, because showNextFragment reads flow.
        ServiceLocator.getInstance().injectSetupActivity(this);
        setContentView(com.bravolio.mobile.oxmail.R.layout.activity_setup);
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        launched = false;
    }

    private void applyTransition(FragmentTransaction transaction, SetupFragment fragment) {
        int arrivalAnim = fragment.getEnterAnimation();
        // On the first step there is no current fragment, so 0 means no exit animation.
        int leavingAnim = currentFragment != null ? currentFragment.getExitAnimation() : 0;
        transaction.setCustomAnimations(arrivalAnim, leavingAnim);
    }

    private void initFragment() {
        // After recreation the fragment manager has already restored the shown fragment, so only
        // its listener is reattached and no new step is pulled.
        if (restoreFragment()) return;
        advanceOrFinish();
    }

    private boolean restoreFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) return false;
        // The cast holds because this activity adds only SetupFragment instances under TAG.
        currentFragment = (SetupFragment) fragment;
        currentFragment.setListener(this);
        return true;
    }

    private void showFragment(SetupFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        applyTransition(transaction, fragment);
        transaction.replace(R.id.content, fragment, TAG);
        // Commits even after the activity state was saved, so a late advance does not throw. Such
        // a transaction can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private boolean showNextFragment() {
        SetupFlow.Step step;
        SetupFragment fragment;
        // A null step ends the loop with false. Each created fragment that asks to be skipped is
        // dropped and the next step is tried. For example, with steps A, B and C where A skips, A
        // is created and discarded, then B is shown.
        do {
            step = flow.nextStep();
            if (step == null) return false;
            fragment = step.create();
        } while (fragment.shouldSkip(this));
        fragment.setListener(this);
        showFragment(fragment);
        currentFragment = fragment;
        return true;
    }

    private void advanceOrFinish() {
        if (!showNextFragment()) {
            // Passing 0, 0 removes the closing animation when no steps remain.
            overridePendingTransition(0, 0);
            finish();
        }
    }

}
