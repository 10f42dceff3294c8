/*
 * Adds an account through an OAuth flow. After injecting its arguments, onActivityCreated creates
 * an AccountAddPresenter with this fragment in both view roles. It then waits the medium animation
 * time before passing serverAddress and accountName to the presenter. Activity results go to the
 * presenter, and its error callbacks show dialogs or top snackbars here. showLeaveConfirmation
 * throws and showLoading does nothing, so this screen supports neither.
 */
package com.bravolio.mail.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidadvance.topsnackbar.TSnackbar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mobile.oxmail.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class OAuthAccountAddFragment extends Fragment implements AccountAddView, AccountFormScreen {

    /**
     * serverAddress and accountName are read only in the delayed onCredentialsEntered call, after
     * argument injection.
     */
    String serverAddress;
    String accountName;
    @BindView(R.id.account_add_content) ViewGroup contentView;
    @BindView(R.id.account_progress) View progressView;
    AccountSetupView presenter;
    TSnackbar snackbar;

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        OAuthAccountAddFragmentBuilder.injectArguments(this);
        // The same fragment serves as both the AccountAddView and the AccountFormScreen the
        // presenter needs.
        presenter = new AccountAddPresenter(this, this);

        int animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // A no-argument Handler posts to the creating thread's looper. The presenter starts only
        // after the medium animation time, roughly a few hundred milliseconds.
        new Handler().postDelayed(() -> {
            presenter.onCredentialsEntered(serverAddress, accountName);
        }, animTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not forwarded; only the result code and intent go to the presenter.
        presenter.onActivityResult(resultCode, data);
    }

    @Override
    public void showMessage(int res) {
        Toast.makeText(getContext(), res, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_account_add_oauth, null);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroy() {
        // Here the superclass is torn down first and the presenter released afterwards.
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showDuplicateError() {
        showValidationError(getString(R.string.account_error_duplicate));
    }

    @Override
    public void showInvalidError() {
        showValidationError(getString(R.string.account_error_invalid));
    }

    @Override
    public void showLeaveConfirmation() {
        // Calling this always throws, so any presenter path that needs a leave dialog will crash
        // on this screen.
        throw new UnsupportedOperationException();
    }

    @Override
    public void showValidationWarning(String title, Runnable r) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(requireActivity());
        dialog.title(R.string.account_validate_warning_dialog_title);
        dialog.content(title);
        dialog.positiveText(R.string.account_validate_warning_dialog_ignore);
        dialog.negativeText(R.string.account_validate_dialog_edit);
        dialog.onPositive((i, id) -> r.run());
        dialog.onNegative((i, id) -> {
            i.dismiss();
            hideLoading();
        });
        dialog.show();
    }

    @Override
    public void showValidationError(String title) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(requireActivity());
        dialog.content(title);
        dialog.positiveText(R.string.account_validate_dialog_edit);
        dialog.onPositive((i, id) -> {
            i.dismiss();
            hideLoading();
        });
        dialog.show();
    }

    @Override
    public void showInsecureWarning(Runnable r) {
        // Reuses the warning dialog, with the insecure-connection text as its content.
        showValidationWarning(getString(R.string.account_error_insecure), r);
    }

    @Override
    public void showConnectionError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_connection);
        snackbar.show();
    }

    @Override
    public void showGenericError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_generic);
        snackbar.show();
    }

    @Override
    public void showMaintenanceError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.maintenance);
        snackbar.show();
    }

    @Override
    public void finish() {
        requireActivity().finish();
    }

    @Override
    public void showServerError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_server);
        snackbar.show();
    }

    @Override
    public void showOfflineError() {
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_offline);
        snackbar.show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        int animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        YoYo.with(Techniques.FadeOut)
                .duration(animTime)
                .onEnd((animator) -> progressView.setVisibility(View.GONE))
                .playOn(progressView);
    }

    @Override
    public void close() {
        ((AccountAddActivity) requireActivity()).finish();
    }

    @Override
    public void showError(String error) {
        // The error string is handed to OAuthWebActivity.start along with this fragment. Results
        // delivered to this fragment are passed to the presenter by onActivityResult.
        OAuthWebActivity.start(this, requireActivity(), error);
    }

    /**
     * Unlike the edit screen, dismissing a visible snackbar also schedules close() after the
     * medium animation time. With no snackbar showing, nothing happens.
     */
    public void onUserInteraction() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
            getView().getHandler().postDelayed(() -> close(), getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }
    }
}
