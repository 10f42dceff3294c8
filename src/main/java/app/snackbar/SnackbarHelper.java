/*
 * Builds a long-duration snackbar with one action button and reports its life cycle to an
 * ActionStateCallback: onDelay once it is built and stored, onStart on the first touch of the
 * action button, onStop on a click of the button, and onCancel when it times out. The caller's
 * AtomicReference holds the current snackbar, so a new show dismisses the previous one and a click
 * clears the reference.
 */
package app.snackbar;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.bravolio.mail.action.ActionStateCallback;
import com.bravolio.mobile.oxmail.R;

import java.util.concurrent.atomic.AtomicReference;

public class SnackbarHelper {

    private static Snackbar.Callback createCallback(ActionStateCallback actionCallback) {
        return new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // Only a timeout counts as cancel; swipes, action clicks and dismiss() calls,
                // including the one show makes on a previous snackbar, do not call onCancel.
                if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                    actionCallback.onCancel();
                }
            }
        };
    }

    private static View.OnClickListener createButtonListener(ActionStateCallback callback, AtomicReference<Snackbar> snackbar) {
        return v -> {
            callback.onStop();
            // Clearing the reference means the next show finds nothing to dismiss.
            snackbar.set(null);
        };
    }

    private static View.OnTouchListener createTouchListener(ActionStateCallback callback, View button) {
        // Removes itself so onStart fires once per snackbar, and returns false so the touch is not
        // consumed and the button's click still happens.
        return (v, event) -> {
            callback.onStart();
            button.setOnTouchListener(null);
            return false;
        };
    }

    @NonNull
    private static Snackbar createSnackbar(View view, String message, @StringRes int actionText, ActionStateCallback callback, AtomicReference<Snackbar> snackbar) {
        View.OnClickListener listener = createButtonListener(callback, snackbar);
        Snackbar.Callback snackbarCallback = createCallback(callback);

        Snackbar bar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        bar.setAction(actionText, listener);
        bar.addCallback(snackbarCallback);
        return bar;
    }

    public static void showResource(View view, @StringRes int message, @StringRes int actionText, ActionStateCallback callback, AtomicReference<Snackbar> snackbar) {
        String text = view.getContext().getString(message);
        show(view, text, actionText, callback, snackbar);
    }

    public static void show(View view, String message, @StringRes int actionText, ActionStateCallback callback, AtomicReference<Snackbar> snackbar) {
        Snackbar previousSnackbar = snackbar.get();
        // At most one snackbar is kept per reference.
        if (previousSnackbar != null) {
            previousSnackbar.dismiss();
        }

        Snackbar bar = createSnackbar(view, message, actionText, callback, snackbar);
        Context context = view.getContext();
        int buttonColor = ContextCompat.getColor(context, R.color.text_snackbar_button);

        bar.setActionTextColor(buttonColor);
        // the first touch on the action button is reported separately from the click
        View button = bar.getView().findViewById(com.karumi.dexter.R.id.snackbar_action);
        button.setOnTouchListener(createTouchListener(callback, button));

        snackbar.set(bar);
        callback.onDelay();
    }
}
