package com.bravolio.mail.credentials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.di.ServiceLocator;

import com.bravolio.mail.application.ForegroundTracker;

/**
 * Decides on each foreground event whether to show LockActivity, skipping activities that are only
 * recreated after a configuration change.
 */
public class LockWatcher implements ForegroundTracker.ForegroundListener {

    Context context;

    LockPolicy lockPolicy;

    private Activity currentActivity;

    private int lastOrientation;

    private int startOrientation;

    private boolean expectingRecreate;

    public LockWatcher() {
        ServiceLocator.getInstance().injectCredentialsTarget3(this);
    }

    @Override
    public void onBackground() {
        // The timeout is measured from the moment the app goes to the background.
        lockPolicy.resetStartTime();
        // The unlock lasts for one foreground session only.
        LockActivity.setUnlocked(false);
        int orientation = context.getResources().getConfiguration().orientation;
        boolean lockScreenActivated = LockActivity.getCredentialCheckInProgress();
        // Orientation is recorded only when the app really left. It is skipped when the system
        // credential prompt caused the backgrounding.
        if (!lockScreenActivated) {
            lastOrientation = orientation;
            startOrientation = orientation;
            expectingRecreate = true;
        }
        // Only the first backgrounding after a prompt is exempt.
        LockActivity.setCredentialCheckInProgress(false);
    }

    @Override
    public void onForeground(Activity activity) {
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        String currentName = activity.getClass().getName();
        // The lock screen itself never becomes currentActivity and never triggers a lock.
        if (activity instanceof LockActivity) {
            // ignore
            return;
        }

        if (expectingRecreate) {
            // The flag is used once, on the first foreground after onBackground, whatever the
            // outcome.
            expectingRecreate = false;
            if (currentActivity != null &&
                    startOrientation == currentOrientation &&
                    currentName.equals(currentActivity.getClass().getName()) &&
                    currentOrientation != lastOrientation) {
                // recreate after onBackground
                // => skip lock check
                currentActivity = activity;
                lastOrientation = currentOrientation;
                return;
            }
        }
        else if (currentActivity != null &&
                currentName.equals(currentActivity.getClass().getName()) &&
                currentOrientation != lastOrientation) {
            // recreate without onBackground
            // => skip lock check
            currentActivity = activity;
            lastOrientation = currentOrientation;
            return;
        }

        // Tracking is updated before the unlocked check, so recreate detection sees the latest
        // activity even while unlocked.
        currentActivity = activity;
        lastOrientation = currentOrientation;

        if (LockActivity.getUnlocked()) {
            return;
        }

        // must be thrown back to LockActivity
        if (LockActivity.getLockRequired()) {
            Intent lockIntent = new Intent(activity, LockActivity.class);
            activity.startActivity(lockIntent);
        }

        // lock again when the policy asks for it
        if (lockPolicy.shouldLock()) {
            Intent lockIntent = new Intent(activity, LockActivity.class);
            // Reset so the new LockActivity prompts at once in onCreate.
            LockActivity.setPrompted(false);
            activity.startActivity(lockIntent);
        }
    }

}
