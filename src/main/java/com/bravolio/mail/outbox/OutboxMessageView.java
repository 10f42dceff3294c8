/*
 * Turns outbox send-state callbacks into toasts: each OutboxScreen method picks a string resource
 * and a duration, and the two private helpers build the toast through ToastFactory and show it
 * only while the app is not in the background. showDialog instead fills a format string with the
 * error's category, code and message.
 */
package com.bravolio.mail.outbox;

import android.content.Context;
import android.widget.Toast;

import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import app.util.ToastFactory;

import javax.inject.Inject;

public class OutboxMessageView implements OutboxScreen {

    @Inject
    ToastFactory toaster;

    @Inject
    ForegroundTracker appState;

    /**
     * Used both for resource lookup and for building every toast this view shows.
     */
    final Context context;

    public OutboxMessageView(Context ctx) {
        // Injection comes before the context assignment; both must be in place before any show
        // method runs.
        ServiceLocator.getInstance().injectOutboxTarget16(this);
        context = ctx;
    }

    private void showToastResource(int textRes, int duration) {
        // A toast requested while backgrounded is dropped, not queued for later.
        if (appState.isInBackground()) {
            return;
        }
        Toast toast = toaster.makeToast(context, textRes, duration);
        toast.show();
    }

    private void showToastText(String text, int duration) {
        if (appState.isInBackground()) {
            return;
        }
        Toast toast = toaster.makeToast(context, text, duration);
        toast.show();
    }

    @Override
    public void showEmpty() {
        showToastResource(R.string.outbox_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void showContent() {
        showToastResource(R.string.outbox_error_fatal, Toast.LENGTH_LONG);
    }

    @Override
    public void showError() {
        showToastResource(R.string.outbox_error_recoverable, Toast.LENGTH_LONG);
    }

    @Override
    public void hideDialog() {
        showToastResource(R.string.outbox_sending , Toast.LENGTH_SHORT);
    }

    @Override
    public void clearInput() {
        showToastResource(R.string.outbox_warning_quota, Toast.LENGTH_LONG);
    }

    @Override
    public void showDialog(String category, String errorCode, String errorMessage) {
        String defaultMsg = context.getResources().getString(R.string.outbox_error_feedback);
        // The format resource receives three string arguments, in the order category, code,
        // message.
        String errorInformation = String.format(defaultMsg, category, errorCode, errorMessage);
        showToastText(errorInformation, Toast.LENGTH_LONG);
    }
}
