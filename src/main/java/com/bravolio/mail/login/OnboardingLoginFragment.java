/*
 * Login fragment variant for onboarding that adds a mail label, a register button, a back button
 * and an orientation-dependent background to LoginFragment. After the base view is created,
 * setupViews injects dependencies and then applies allowRegistration and the only-username flag to
 * the views. finish, register and back clicks go to the host activity.
 */
package com.bravolio.mail.login;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.mail.onboarding.OnboardingActivity;
import com.bravolio.mail.onboarding.RegistrationNavigator;
import com.bravolio.mobile.oxmail.R;

import app.config.EnvironmentHolder;
import app.di.ServiceLocator;

import java.util.Objects;

public class OnboardingLoginFragment extends LoginFragment {

    @BindView(R.id.login_mail)
    TextView mail;
    @BindView(R.id.onboarding_register)
    Button register;

    @BindView(R.id.background)
    ImageView background;

    Boolean allowRegistration;

    private FragmentActivity getHostActivity() {
        // Throws NullPointerException when the fragment is not attached, instead of returning
        // null.
        return Objects.requireNonNull(getActivity());
    }

    private void updateRegisterVisibility() {
        // Only ever hides the button; unboxing a null allowRegistration throws
        // NullPointerException, so injection must run first.
        if (!allowRegistration){
            register.setVisibility(View.GONE);
        }
    }

    private void updateMailView() {
        // In only-username mode the address appears in the mail label and the editable username
        // field is cleared.
        if (super.loadingFlag) {
            mail.setVisibility(View.VISIBLE);
            mail.setText(super.initialUsername);
            usernameView.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // setupViews runs after the base class has created the view, because it sets visibility
        // and text on bound views.
        setupViews();

        return view;
    }

    /**
     * The host activity must implement OnboardingFinishListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public void finish() {
        ((OnboardingFinishListener) getHostActivity()).onOnboardingFinished();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_with_onboarding;
    }


    @OnClick
    public void onBackClicked() {
        // getActivity may return null here; instanceof is false for null, so the click then does
        // nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof OnboardingActivity) {
            ((OnboardingActivity) activity).selectPage(0);
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            background.setImageResource(R.drawable.bg_login_onboarding_land);
        } else {
            background.setImageResource(R.drawable.bg_login_onboarding_port);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The host must implement RegistrationNavigator, or the cast throws ClassCastException.
     */
    @OnClick
    public void onRegisterClicked() {
        ((RegistrationNavigator) getHostActivity()).openRegistration();
    }

    public void setOnlyUsernameLogin(Boolean onlyUsernameLogin) {
        // Writes the flag into the inherited field and updates the views at once, covering the
        // false case that updateMailView leaves alone.
        super.loadingFlag = onlyUsernameLogin;

        if (onlyUsernameLogin) {
            mail.setVisibility(View.VISIBLE);
            mail.setText(super.initialUsername);
            usernameView.setText("");
            
        } else {
            mail.setVisibility(View.GONE);
            usernameView.setText(super.initialUsername);
        }
        String customUsername = EnvironmentHolder.getSharedConfig().getPresetUsername("");
        // A non-empty preset username from the shared config overrides whatever was just put into
        // the username field, in either mode.
        if(!TextUtils.isEmpty(customUsername)) {
            usernameView.setText(customUsername);
        }
    }

    public void setupViews() {
        // Injection must come before updateRegisterVisibility, which reads the injected
        // allowRegistration.
        ServiceLocator.getInstance().injectOnboardingLoginFragment(this);
        updateRegisterVisibility();
        updateMailView();
    }
}
