/*
 * Wraps Dexter and MaterialDialog for single-permission flows: a direct grant check, a request
 * that forwards Dexter's results to a PermissionCallback, and two dialogs for the denied and
 * rationale cases. Both dialogs report the user's acknowledgement through a positive-button
 * listener, and neither can be dismissed by touching outside it.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.bravolio.mobile.oxmail.R;

import timber.log.Timber;

public class PermissionUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        // Checks the current grant state only and never prompts the user.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    public static void requestPermission(Activity activity, final PermissionCallback callback) {
        // Denied and granted events are logged at verbose level before being forwarded; the
        // rationale event is forwarded without logging.
        PermissionListener permissionListener = new PermissionListener() {

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Timber.v("permission denied: " + response.getPermissionName());
                callback.onPermissionDenied(response);
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Timber.v("permission granted: " + response.getPermissionName());
                callback.onPermissionGranted(response);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                callback.onPermissionRationaleShouldBeShown(permission, token);
            }
        };

        // The permission name is read from the callback once, when the request is built.
        Dexter.withActivity(activity)
                .withPermission(callback.getPermission())
                .withListener(permissionListener)
                .check();
    }

    public static void showDeniedDialog(Context activity, PermissionDeniedResponse denied, int titleId, int deniedContentId, int permanentlyDeniedContentId, MaterialDialog.SingleButtonCallback listener) {
        // With a null context nothing is shown and the listener is never called, so a caller
        // waiting on that listener never continues.
        if (activity != null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(titleId);
            builder.positiveText(R.string.ok);

            if (denied.isPermanentlyDenied()) {
                builder.content(permanentlyDeniedContentId);
            } else {
                builder.content(deniedContentId);
            }

            builder.onPositive(listener);
            builder.canceledOnTouchOutside(false);
            builder.show();
        }
    }

    public static void showRationaleDialog(Context activity, final PermissionToken token, int titleId, int messageId, final MaterialDialog.SingleButtonCallback listener) {
        // Needs both a context and a token; if either is null no dialog appears and the pending
        // request is neither continued nor cancelled.
        if (activity != null && token != null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(titleId);
            builder.content(messageId);
            builder.positiveText(R.string.ok);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The token is continued before the caller's listener runs, and a null
                    // listener is allowed.
                    token.continuePermissionRequest();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            builder.cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, for example with the back button, cancels the pending
                    // request instead of leaving it open.
                    token.cancelPermissionRequest();
                }
            });
            builder.canceledOnTouchOutside(false);
            builder.show();
        }
    }

}
