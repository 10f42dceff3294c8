/*
 * Full-screen lock that asks the device for its screen-lock credential and closes only on success.
 * The state lives in four static flags that other code can read and set, so it outlives any single
 * instance of the activity. onCreate prompts once per prompted flag, the unlock button prompts
 * again, and onActivityResult clears the lock when the credential is confirmed.
 */
package com.bravolio.mail.credentials;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravolio.mobile.oxmail.R;

public class LockActivity extends Activity {

    /**
     * These flags are static, so every instance and caller in the process shares one copy of them.
     */
    private static boolean lockRequired;
    private static boolean unlocked;
    private static boolean credentialCheckInProgress;
    private static boolean prompted;

    @OnClick(R.id.lock_unlock)
    public void onUnlockClick(View view) {
        promptCredentials();
    }

    private void promptCredentials() {
        // Marks the lock as required before the system prompt opens, so a failed or cancelled
        // prompt leaves it set.
        setLockRequired(true);

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The title and description strings are shown by the system credential screen.
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.lock_title), getString(R.string.lock_info));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Set here and never cleared in this class.
        setCredentialCheckInProgress(true);
        startActivityForResult(intent, 0);
    }

    public static boolean getPrompted() {
        return prompted;
    }

    public static boolean getLockRequired() {
        return lockRequired;
    }

    public static boolean getUnlocked() {
        return unlocked;
    }

    public static boolean getCredentialCheckInProgress() {
        return credentialCheckInProgress;
    }

    public static void setPrompted(boolean prompted) {
        LockActivity.prompted = prompted;
    }

    public static void setLockRequired(boolean lockRequired) {
        LockActivity.lockRequired = lockRequired;
    }

    public static void setUnlocked(boolean unlocked) {
        LockActivity.unlocked = unlocked;
    }

    public static void setCredentialCheckInProgress(boolean credentialCheckInProgress) {
        LockActivity.credentialCheckInProgress = credentialCheckInProgress;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK keeps the activity open with lockRequired still true;
        // the user must tap unlock to try again.
        if (resultCode == Activity.RESULT_OK) {
            setUnlocked(true);
            setLockRequired(false);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        ButterKnife.bind(this);

        // The prompted flag stops a recreated activity from opening the prompt again on its own
        // until some caller resets the flag.
        if (!getPrompted()) {
            setPrompted(true);
            promptCredentials();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Passing zero for both animations removes the transition when the activity leaves the
        // foreground.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Do not allow to back out of this screen.
    }
}
