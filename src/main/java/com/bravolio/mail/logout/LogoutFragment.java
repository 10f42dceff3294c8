/*
 * Implements LogoutView. Once its activity exists it builds a LogoutController and shows a
 * confirmation dialog. Choosing Logout shows the progress overlay and runs the controller's
 * logout. Choosing Cancel finishes the host activity. When logout finishes, the controller calls
 * finishAllActivities and then openNextScreen, which close the task's activities and start the
 * configured next activity.
 */
package com.bravolio.mail.logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mobile.oxmail.R;

import app.util.AnimationUtils;
import app.util.DelayUtils;

import java.util.Objects;

public class LogoutFragment extends Fragment implements LogoutView {

    /**
     * Bound by ButterKnife in onCreateView, and revealed with a fade when showProgress runs.
     */
    @BindView(R.id.progress_holder) View progressHolder;
    private LogoutController controller;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after the view exists, because the dialog needs the activity and showProgress
        // needs the bound view.
        controller = new LogoutController(this);
        controller.showDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLogoutDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(requireActivity());
        dialog.title(R.string.logout_dialog_title);
        dialog.content(R.string.logout_dialog_message);
        dialog.positiveText(R.string.logout_dialog_logout);
        // Each handler dismisses the dialog first and then posts its action through DelayUtils, so
        // the controller call happens after the dismissal.
        dialog.onPositive((_dialog, which) ->  {
            _dialog.dismiss();
            DelayUtils.runDelayed(() -> controller.confirmLogout());
        });
        dialog.negativeText(R.string.cancel);
        dialog.onNegative((_dialog, which) -> {
            _dialog.dismiss();
            DelayUtils.runDelayed(() -> controller.close());
        });
        // With auto-dismiss off the buttons do not close the dialog on their own, which is why
        // each handler calls dismiss itself.
        dialog.autoDismiss(false);
        dialog.show();
    }

    @Override
    public void showProgress() {
        progressHolder.setVisibility(View.VISIBLE);
        AnimationUtils.fadeIn(progressHolder);
    }

    @Override
    public void finish() {
        getHostActivity().finish();
    }

    @Override
    public void finishAllActivities() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity. openNextScreen still uses this same host activity as the Intent context
        // afterwards.
        getHostActivity().finishAffinity();
    }

    @Override
    public void openNextScreen() {
        FragmentActivity hostActivity = getHostActivity();
        // The target class comes from the controller's injected nextActivity.
        startActivity(new Intent(hostActivity, controller.getNextActivity()));
    }

    private FragmentActivity getHostActivity() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return Objects.requireNonNull(requireActivity());
    }

}
