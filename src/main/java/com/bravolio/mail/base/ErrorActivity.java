/*
 * Base activity that shows three error dialogs, for a deprecated version, an uncertified
 * certificate and a login error, but only while it is resumed. Each show method passes its dialog
 * work to runWhenResumed. That method runs the work at once when resumed is set and otherwise
 * queues it. onResume sets the flag and drains the queue, and onPause clears it. Subclasses supply
 * getPresenter, whose close is the login-error dialog's action.
 */
package com.bravolio.mail.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dialog.Dialogs;

import com.bravolio.mobile.oxmail.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ErrorActivity extends AppCompatActivity {
    boolean resumed;

    /**
     * Holds actions that arrived while paused, in arrival order.
     */
    List<Runnable> pendingActions = new ArrayList<>();

    Dialog loginErrorDialog, deprecatedDialog, uncertifiedDialog;

    private boolean isDialogShowing(final Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The list is cleared only after the loop, so each queued action runs once per resume. For
     * example, two uncertified events while paused queue two actions: the first shows the dialog,
     * and the second returns because that dialog is already showing.
     */
    private void runPendingActions() {
        for (final Runnable action : pendingActions) {
            action.run();
        }
        pendingActions.clear();
    }

    public void showDeprecatedDialog() {
        runWhenResumed(() -> {
            if (isDialogShowing(deprecatedDialog)) {
                return;
            }
            deprecatedDialog = Dialogs.showDialog(ErrorActivity.this, R.string.deprecated_message,
                    R.string.deprecated_update, (dialog, which) -> {
                        // Closes this activity and the ones below it in the task before the
                        // branded_store address is opened in an external viewer.
                        finishAffinity();
                        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(getString(R.string.branded_store)));
                        startActivity(browserIntent);
                    });
            deprecatedDialog.show();

        });
    }

    public boolean canChangePassword() {
        return true;
    }

    public void showLoginErrorDialog() {
        runWhenResumed(() -> {
            // Subclasses can override canChangePassword to suppress this dialog; the base version
            // always allows it.
            if (canChangePassword() && !isDialogShowing(loginErrorDialog)) {
                loginErrorDialog = Dialogs.showDialog(ErrorActivity.this, R.string.login_error_title,
                        R.string.login_error_password_change, R.string.ok,
                        (dialog, which) -> getPresenter().close());
                loginErrorDialog.show();
            }
        });
    }

    public void showUncertifiedDialog() {
        runWhenResumed(() -> {
            if (isDialogShowing(uncertifiedDialog)) {
                return;
            }
            uncertifiedDialog = Dialogs.showDialog(ErrorActivity.this, R.string.uncertified_title,
                    R.string.uncertified_message, R.string.ok,
                    (dialog, which) -> dialog.dismiss());
            uncertifiedDialog.show();
        });
    }

    /**
     * Runs the action now if resumed; otherwise it waits for the next onResume.
     */
    protected void runWhenResumed(final Runnable action) {
        if (resumed) {
            action.run();
            return;
        }
        pendingActions.add(action);
    }

    public abstract ClosablePresenter getPresenter();

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        runPendingActions();
    }
}
