/*
 * Launch screen that decides whether the app may start. After injection it checks crypto
 * availability, then Play services. Only if both pass does it create StartPresenter. The
 * presenter's router callbacks come back through the StartView methods here to open setup, open
 * the injected next activity, or finish. onActivityResult always closes this screen, first opening
 * FolderActivity unless that activity is already active and the inbox is not forced.
 */
package com.bravolio.mail.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.di.ServiceLocator;
import app.crypto.CryptoManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bravolio.mail.base.ClosablePresenter;
import com.bravolio.mail.base.ErrorActivity;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.login.setup.SetupActivity;
import com.bravolio.mobile.oxmail.R;

public class StartActivity extends ErrorActivity implements StartView {

    /**
     * Destination of openNextActivity. It is set by injection at the start of onCreate, so it is
     * null before that.
     */
    Class<? extends Activity> nextActivityClass;
    StartPresenter presenter;

    /**
     * Read from the launching intent's FORCE_OPEN_INBOX extra (false when absent). It stays false
     * when onCreate returns early on a crypto or Play services failure.
     */
    boolean forceOpenInbox;

    Dialog securityDialog;

    private boolean isDialogShowing() {
        return securityDialog != null && securityDialog.isShowing();
    }

    @Override
    public void openNextActivity() {
        Intent i = new Intent(this, nextActivityClass);
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    @Override
    public ClosablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void openSetup() {
        SetupActivity.start(this);
    }

    @Override
    public void openNextAndFinish() {
        openNextActivity();
        finish();
    }

    /**
     * Returns a ConnectionResult code; ConnectionResult.SUCCESS means Play services are usable.
     */
    public int checkPlayServices(Activity ctx) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        return apiAvailability.isGooglePlayServicesAvailable(ctx);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result ends here, whatever its request code. With CLEAR_TOP, an existing
        // FolderActivity is reused and the activities above it are removed.
        if (!FolderActivity.isActive() || forceOpenInbox) {
            Intent intent = new Intent(this, FolderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FORCE_OPEN_INBOX", forceOpenInbox);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ServiceLocator.getInstance().injectStartActivity(this);

        setTheme(R.style.LoginTheme);

        // The order matters: crypto is checked before Play services. If either check fails,
        // presenter is never created and getPresenter returns null.
        if (!CryptoManager.isAvailable()) {
            showSecurityRequirementDialog();
            return;
        }

        final int googlePlayResult = checkPlayServices(this);
        if (googlePlayResult != ConnectionResult.SUCCESS) {
            showPlayServicesError(this, googlePlayResult);
            return;
        }

        forceOpenInbox = getIntent().getBooleanExtra("FORCE_OPEN_INBOX", false);

        presenter = new StartPresenter(this);
        presenter.start();
    }

    public void showPlayServicesError(Activity activity, int result) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        // Only errors the user can resolve get a dialog; for others nothing is shown and this
        // screen stays open. Request code 1 routes the dialog's outcome to onActivityResult.
        if (api.isUserResolvableError(result)) {
            api.getErrorDialog(activity, result, 1).show();
        }
    }

    public void showSecurityRequirementDialog() {
        // Prevents a second dialog from stacking on one that is still visible.
        if (isDialogShowing()) return;
        MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(this);
        alertBuilder.title(R.string.security_requirement_dialog_title);
        alertBuilder.content(R.string.security_requirement_dialog_message);
        alertBuilder.positiveText(getString(R.string.ok));
        alertBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so the app cannot continue without crypto.
                finishAffinity();
            }
        });
        // Back and outside taps cannot dismiss it, so OK is the only way out.
        alertBuilder.cancelable(false);
        securityDialog = alertBuilder.show();
    }

    @Override
    public boolean canChangePassword() {
        return true;
    }
}
