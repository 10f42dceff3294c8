/*
 * Shows the first onboarding page, where the user enters a mail address, and connects it to an
 * OnboardingPresenter. The fragment implements OnboardingView: the presenter reads the address
 * through getMail. The fragment turns the presenter's callbacks into button state, top error
 * snackbars, or calls on the OnboardingActivity that owns the pager and progress overlay.
 * onCreateView injects and binds views, then onActivityCreated creates the presenter and starts
 * discovery, so the presenter is null until that point. The last error snackbar shown is kept so
 * that any user interaction can dismiss it.
 */
package com.bravolio.mail.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mail.webContent.PrivacyPolicyActivity;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import app.util.DeviceUtils;
import app.util.KeyboardUtils;

import java.util.Objects;

public class OnboardingFragment extends Fragment implements OnboardingView {

    /**
     * These flags are unboxed in bindPrivacyPolicy and applyRegisterVisibility, so they must be
     * set before the view is built; a null value throws.
     */
    Boolean showRegister;
    Boolean showPrivacyPolicy;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.onboarding_mail)
    EditText mail;
    @BindView(R.id.onboarding_execute)
    Button nextButton;
    @BindView(R.id.onboarding_register)
    Button register;
    @BindView(R.id.onboarding_privacy_policy)
    Button loginPrivacyPolicyButton;
    @BindView(R.id.login_onboarding_scrollview)
    ScrollView scrollView;
    /**
     * Set in onAttach only when the host is an OnboardingActivity; runOnActivity, runAfterDismiss
     * and hideProgress use it directly.
     */
    OnboardingActivity host;
    OnboardingPresenter presenter;

    View rootView;

    private TSnackbar snackbar;

    private void bindPrivacyPolicy() {
        if (!showPrivacyPolicy) {
            loginPrivacyPolicyButton.setVisibility(View.GONE);
            return;
        }

        // The string resource holds markup, so Html.fromHtml turns it into styled text for the
        // button.
        String privacyPolicyHtml = getString(R.string.login_link_gdpr_data);
        loginPrivacyPolicyButton.setText(Html.fromHtml(privacyPolicyHtml));
    }

    private void applyRegisterVisibility() {
        if (!showRegister) register.setVisibility(View.GONE);
    }

    private void applyMailInputType() {
        // Only on Huawei devices is the field switched to the email-address input type.
        if (DeviceUtils.isHuawei()) {
            mail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    // region Overrides

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindPrivacyPolicy();

        // The presenter is given this fragment as its view and begins discovery immediately.
        presenter = new OnboardingPresenterImpl(this);
        presenter.startDiscovery();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServiceLocator.getInstance().injectOnboardingFragment(this);
        // Injection runs before inflation; the layout is inflated without a parent and bound
        // through ButterKnife.
        rootView = inflater.inflate(R.layout.fragment_onboarding, null);
        ButterKnife.bind(this, rootView);

        applyMailInputType();
        applyRegisterVisibility();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnboardingActivity) host = (OnboardingActivity) context;
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        // Picks the background drawable for the new orientation; any orientation other than
        // landscape uses the portrait image.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            background.setImageResource(R.drawable.bg_login_onboarding_land);
        } else {
            background.setImageResource(R.drawable.bg_login_onboarding_port);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    // endregion

    private FragmentActivity requireHostActivity() {
        return Objects.requireNonNull(getActivity());
    }

    @Override
    public void runOnActivity(Runnable runnable) {
        // Shows the host's progress overlay; runnable runs once its fade-in animation ends.
        host.showProgress(runnable);
    }

    @OnClick
    public void onNextClicked() {
        // The keyboard is hidden first, and submitMail runs afterwards.
        KeyboardUtils.hideKeyboardInFragmentThen(this, presenter::submitMail);
    }

    @OnClick
    public void onPrivayPoliyClicked() {
        Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    @OnClick
    public void onRegisterClicked() {
        RegistrationNavigator host = (RegistrationNavigator) requireHostActivity();
        host.openRegistration();
    }

    @OnEditorAction
    public boolean onMailAction(int actionId) {
        // The presenter's result is returned to say whether the editor action was handled.
        return presenter.submitMail();
    }

    @OnTextChanged
    public void onMailChanged() {
        // Text changes can fire before onActivityCreated has created the presenter, hence the null
        // check.
        if (presenter != null) presenter.onInputChanged();
    }


    @Override
    public String getMail() {
        // Leading and trailing whitespace is removed, so for example " name " is read as "name".
        return mail.getText().toString().trim();
    }

    @Override
    public void setMail(String mailAddress) {
        OnboardingActivity host = (OnboardingActivity) requireHostActivity();
        host.setServerAddress(mailAddress);
    }

    @Override
    public void setServerText(String serverEmail) {
        // Writing the field also fires the text watcher and so onMailChanged.
        mail.setText(serverEmail);
    }

    public void onUserInteraction() {
        // Dismisses and forgets the last error snackbar; the activity calls this on each user
        // interaction.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only start discovery once the fragment is resumed
        if (isVisibleToUser && isResumed()) presenter.startDiscovery();
    }

    @Override
    public void setLoading(boolean enabled) {
        OnboardingActivity host = (OnboardingActivity) requireHostActivity();
        host.setLoginEnabled(enabled);
    }

    @Override
    public void reloadState() {
        RegistrationNavigator host = (RegistrationNavigator) requireHostActivity();
        // The activity uses this to show the server list on page 1.
        host.openLink(getMail());
    }

    @Override
    public void showDialog(int page, Runnable runnable) {
        OnboardingActivity host = (OnboardingActivity) requireHostActivity();
        host.goToPage(page, runnable);
    }

    @Override
    public void runAfterDismiss(Runnable runnable) {
        host.hideProgress(runnable);
    }

    @Override
    public void hideProgress() {
        host.hideProgress(null);
    }

    @Override
    public void enableNext() {
        nextButton.setEnabled(true);
    }

    @Override
    public void disableNext() {
        nextButton.setEnabled(false);
    }

    @Override
    public void showMaintenanceError() {
        // Each error replaces the stored snackbar with a short top bar on this fragment's view, so
        // onUserInteraction can dismiss the latest one.
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.maintenance);
        snackbar.show();
    }

    @Override
    public void showUnknownError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_unknown);
        snackbar.show();
    }

    @Override
    public void showServerError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_connection);
        snackbar.show();
    }

    @Override
    public void showBlacklistedServerError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.onboarding_autodiscovery_error_server_blacklisted);
        snackbar.show();
    }

    @Override
    public void showNotSupportedError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_server);
        snackbar.show();
    }

    @Override
    public void showInvalidAddressError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_invalid_address);
        snackbar.show();
    }

    @Override
    public void showInvalidMailError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.onboarding_autodiscovery_error_invalid_address);
        snackbar.show();
    }
}
