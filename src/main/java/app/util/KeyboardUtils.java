/*
 * Hides or toggles the on-screen keyboard for an activity, fragment or view, optionally running a
 * callback once hiding is done.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public class KeyboardUtils {
    private static View getActivityRootView(Activity self) {
        return self.getWindow().getDecorView().getRootView();
    }

    /**
     * Uses the window's root decor view, so any focused field in the activity is covered.
     */
    public static void hideKeyboardInActivity(Activity self, Runnable onDone) {
        hideKeyboardInView(getActivityRootView(self), onDone);
    }

    public static void hideKeyboardInFragment(Fragment self) {
        hideKeyboardInFragmentThen(self, null);
    }

    public static void hideKeyboardInFragmentThen(Fragment self, Runnable onDone) {
        hideKeyboardInView(self.getView(), onDone);
    }

    /**
     * onDone runs once in either case: from the receiver when the input method reports a result,
     * or at once when the hide request returns false. The receiver's Handler posts to the calling
     * thread's looper, so this must be called on a thread with a looper.
     */
    public static void hideKeyboardInView(View self, final Runnable onDone) {
        final boolean status = hideSoftInput(self, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
        if (!status && onDone != null) {
            onDone.run();
        }
    }

    public static boolean hideSoftInput(View view, ResultReceiver resultReceiver) {
        final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN, resultReceiver);
    }

    /**
     * The view only supplies a context; the toggle is global and forces the keyboard shown when it
     * is hidden.
     */
    public static void toggleSoftInput(View self) {
        final InputMethodManager inputMethodManager = (InputMethodManager) self.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
