/*
 * A setup step that asks for one runtime permission through Dexter as soon as the fragment is
 * created. Its fields come from PermissionFragmentBuilder by way of setArguments, and Dexter's
 * results reach handleDenied, handleGranted or handleRationale, sometimes through a dialog. Denial
 * and grant end in recheckPermission, which completes the step after a delay. setUp stores a flag
 * in SharedPreferences under a key built from the permission name, and shouldSkip reads it back
 * together with the live grant state.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.bravolio.mail.login.setup.SetupFragment;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import app.di.ServiceLocator;
import app.events.NamedRequest;
import app.util.DelayUtils;
import timber.log.Timber;

public class PermissionFragment extends SetupFragment {


    /**
     * Filled by PermissionFragmentBuilder.injectArguments; an id that was never set stays 0, which
     * the handlers read as missing and so skip the matching dialog.
     */
    public String permission;
    public int deniedTitleId;
    public int deniedContentId;
    public int deniedPermanentlyContentId;
    public int rationaleTitleId;
    public int rationaleMessageId;

    @Inject SharedPreferences preferences;
    @Inject EventBus eventBus;

    public PermissionFragment() {
        ServiceLocator.getInstance().injectStorageTarget2(this);
    }

    private String resultKey() {
        return "RESULT_RECEIVED_PERMISSIONS_" + getPermission();
    }

    private boolean hasPermission(Context context) {
        return PermissionUtils.isPermissionGranted(context, getPermission());
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        requestPermissionOnStart();
    }

    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        PermissionFragmentBuilder.injectArguments(this);
    }

    @Override
    public boolean shouldSkip(Context context) {
        final String key = resultKey();

        boolean hasResult = preferences.getBoolean(key, false);
        boolean hasPermission = hasPermission(context);
        // Either condition skips the step. Because shouldPersistResult returns true here, any
        // earlier setUp makes the step skip afterwards even if the permission was denied.
        return hasPermission || hasResult;
    }

    @Override
    public void onReady() {
        eventBus.post(new NamedRequest(permission));

    }

    @Override
    protected void setUp() {
        final String key = resultKey();

        final boolean result = shouldPersistResult();
        preferences.edit().putBoolean(key, result).apply();

    }

    public String getPermission() {
        return permission;
    }

    protected void handleDenied(PermissionDeniedResponse response) {
        // All three ids are needed because showDeniedDialog picks one of the two content ids by
        // whether the denial is permanent; with any of them missing the step still completes, just
        // without a dialog.
        if(deniedTitleId == 0 || deniedPermanentlyContentId == 0 || deniedContentId == 0) {
            Timber.w("Missing id: no permission dialog is shown.");
            recheckPermission();
            return;
        }
        // The step completes only from the dialog's positive button; when getActivity() returns
        // null, showDeniedDialog shows nothing and recheckPermission is never reached.
        PermissionUtils.showDeniedDialog(getActivity(), response, deniedTitleId, deniedContentId, deniedPermanentlyContentId,new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                recheckPermission();
            }
        });
    }

    protected void handleGranted() {
        recheckPermission();
    }

    protected void handleRationale(final PermissionToken token) {
        if(rationaleTitleId == 0 || rationaleMessageId == 0) {
            Timber.w("Missing id: no permission dialog is shown.");
            token.continuePermissionRequest();
            return;
        }
        PermissionUtils.showRationaleDialog(getActivity(), token, rationaleTitleId, rationaleMessageId, new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                token.continuePermissionRequest();
            }

        });
    }

    public void recheckPermission() {
        DelayUtils.runDelayed(() -> completeStep());
    }

    protected void requestPermissionOnStart() {
        requestPermission();
    }

    public void requestPermission() {
        PermissionUtils.requestPermission(getActivity(), new PermissionCallback() {

            @Override
            public String getPermission() {
                return PermissionFragment.this.getPermission();
            }


            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                handleDenied(response);
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                handleGranted();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                handleRationale(token);
            }

        });
    }

    /**
     * Value that setUp stores; a subclass returning false stores false, so later runs skip the
     * step only while the permission is actually granted.
     */
    protected boolean shouldPersistResult() {
        return true;
    }

}
