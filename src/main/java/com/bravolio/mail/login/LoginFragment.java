/*
 * A login form view. It binds its widgets, receives the event bus and the domain and username
 * providers by injection, and forwards input to a LoginPresenterImpl, which calls back through the
 * LoginView methods to toggle the button, show progress or errors, and navigate. onCreateView
 * binds and injects; onActivityCreated creates the presenter, so anything that uses the presenter
 * must run after that. Two autocomplete aids exist: a horizontal domain list shown while the
 * username field has focus, and a delayed dropdown of saved usernames. Errors appear as short top
 * bars kept in snackbar, so the next touch can dismiss them.
 */
package com.bravolio.mail.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.androidadvance.topsnackbar.TSnackbar;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mail.login.setup.SetupActivity;
import com.bravolio.mail.webContent.PrivacyPolicyActivity;
import com.bravolio.mobile.oxmail.R;

import app.AccountConstants;
import app.autocomplete.DomainAutocompleteAdapter;
import app.autocomplete.DomainProvider;
import app.autocomplete.UsernameAutocompleteAdapter;
import app.autocomplete.UsernameProvider;
import app.config.EnvironmentHolder;
import app.di.ServiceLocator;
import app.events.EmptyItem;
import app.events.EmptyPayload;
import app.util.DeviceUtils;
import app.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

public class LoginFragment extends Fragment implements LoginView {

    @BindView(R.id.login_username)
    AutoCompleteTextView usernameView;
    @BindView(R.id.login_password)
    EditText passwordView;
    @BindView(R.id.login_onboarding_progress_overlay)
    RelativeLayout progressOverlayView;
    @BindView(R.id.login_execute)
    Button loginButton;
    @BindView(R.id.login_links_forgot_password)
    Button forgotPasswordTextView;
    @BindView(R.id.login_links_register_account)
    Button registerTextView;
    @BindView(R.id.onboarding_privacy_policy)
    Button loginPrivacyPolicyButton;
    @BindView(R.id.login_onboarding_scrollview)
    ScrollView scrollView;
    View rootView;
    @BindView(R.id.domain_autocomplete_view)
    RecyclerView recyclerView;
    @Inject
    EventBus eventBus;
    /**
     * Filled by LoginFragmentBuilder.injectArguments in onCreateView, together with
     * initialUsername.
     */
    @Arg
    Boolean gdprEnabled;
    @Arg
    String initialUsername;
    @Inject
    DomainProvider domainProvider;
    @Inject
    UsernameProvider usernameProvider;
    /**
     * Holds the latest error bar; each show method overwrites it, and onUserInteraction dismisses
     * and clears it.
     */
    TSnackbar snackbar;
    LoginPresenter presenter;
    DomainAutocompleteAdapter domainAdapter;
    /**
     * handler and showDropDownTask are created only when saved usernames exist.
     */
    Handler handler;
    Runnable showDropDownTask;
    Boolean loadingFlag = false;

    private void applyEmailInputType() {
        // The email-address input type is applied only on Huawei devices.
        if (DeviceUtils.isHuawei()) {
            usernameView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    private void setupPrivacyPolicy() {
        // gdprEnabled is unboxed here, so the argument must already have been injected.
        if (!gdprEnabled) {
            loginPrivacyPolicyButton.setVisibility(View.GONE);
        } else {
            String gdprtext = getString(R.string.login_link_gdpr_data);
            // The string resource contains HTML markup, which is rendered into styled button text.
            loginPrivacyPolicyButton.setText(Html.fromHtml(gdprtext));
        }
    }

    private void setupDomainList() {
        final List<String> domains = domainProvider.getEntries();
        // With no domains, no adapter or focus listener is installed, and the list keeps the
        // visibility set in its layout.
        if (domains.isEmpty()) {
            return;
        }

        // A view keeps only one focus listener, so setupUsernameSuggestions, which runs later in
        // onActivityCreated, replaces this one whenever saved usernames exist.
        usernameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        domainAdapter = new DomainAutocompleteAdapter();
        recyclerView.setAdapter(domainAdapter);
        // Lifts the pool limit for view type 0, so domain chips that scroll away are kept for
        // reuse rather than discarded.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, Integer.MAX_VALUE);
        // The adapter is given the presenter, which is why this setup must run after the presenter
        // is created.
        domainAdapter.setEntries(domains, presenter);
    }

    private void setupUsernameSuggestions() {
        final UsernameAutocompleteAdapter adapter = new UsernameAutocompleteAdapter(getContext(), usernameProvider);

        // With no saved usernames, the field gets no dropdown adapter and keeps any earlier focus
        // listener.
        if (adapter.getCount() == 0) {
            return;
        }

        usernameView.setAdapter(adapter);
        // A threshold of 1 makes suggestions filter from the first typed character.
        usernameView.setThreshold(1);

        handler = new Handler();
        //Define delayed dropdown view
        showDropDownTask = () -> usernameView.showDropDown();
        //set the focus change
        usernameView.setOnFocusChangeListener((v, hasFocus) -> {
            //Remove any pending request to show the dropdown view
            handler.removeCallbacks(showDropDownTask);
            String typedValue = usernameView.getText().toString();
            if (hasFocus && TextUtils.isEmpty(typedValue)) {
                //Show the dropdown after the short animation time
                handler.postDelayed(showDropDownTask, getResources().getInteger(android.R.integer.config_shortAnimTime));
            } else {
                // Losing focus, or gaining it with text already present, closes any open dropdown.
                usernameView.dismissDropDown();
            }
        });
    }

    /**
     * Needs the presenter, so it works only after onActivityCreated; the view may still be null
     * before onCreateView.
     */
    public void setUsername(String initialUsername) {
        this.initialUsername = initialUsername;
        presenter.setUsername(this.initialUsername);
        if (usernameView != null) {
            this.usernameView.setText(this.initialUsername);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created first because setupDomainList hands it to the adapter, and
        // start receives the username argument.
        this.presenter = new LoginPresenterImpl(this);
        setupDomainList();
        presenter.start(initialUsername);
        // The privacy button is an optional binding and may be missing from the layout.
        if (loginPrivacyPolicyButton != null) {
            setupPrivacyPolicy();
        }

        setupUsernameSuggestions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from an activity started here closes the presenter, whatever the request or
        // result code.
        this.presenter.close();
    }

    @Override
    public void showInvalidInputError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_invalid_address);
        snackbar.show();
    }

    @Override
    public void fillCredentials(String username, String password) {
        usernameView.setText(username);
        passwordView.setText(password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);

        applyEmailInputType();

        // Injection runs after binding; arguments are injected here, so gdprEnabled and
        // initialUsername are set before onActivityCreated reads them.
        ServiceLocator.getInstance().injectLoginFragment(this);
        LoginFragmentBuilder.injectArguments(this);

        // Each link is hidden unless the shared config enables the key for its URL; the null
        // checks exist because both buttons are optional bindings.
        if (forgotPasswordTextView != null && !EnvironmentHolder.getSharedConfig().isEnabled(AccountConstants.URL_FORGOTTEN_PASSWORD)) {
            forgotPasswordTextView.setVisibility(View.GONE);
        }

        if (registerTextView != null && !EnvironmentHolder.getSharedConfig().isEnabled(AccountConstants.URL_REGISTRATION)) {
            registerTextView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the fragment is destroyed before onActivityCreated ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void enableLoginButton() {
        loginButton.setEnabled(true);
    }

    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void hideAdvancedFields() {
        // The username field is disabled, not hidden.
        usernameView.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        progressOverlayView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressOverlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_connection);
        snackbar.show();
    }

    @Override
    public void showGenericError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_unknown);
        snackbar.show();
    }

    @Override
    public void setInputText(String username) {
        this.usernameView.setText(username);
        // Places the cursor after the last character of the new text.
        this.usernameView.setSelection(usernameView.getText().length());
    }

    @Override
    public void disableLoginButton() {
        loginButton.setEnabled(false);
    }

    @Override
    public void showNetworkError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.maintenance);
        snackbar.show();
    }

    @Override
    public void resetLoginState() {
        eventBus.post(new EmptyItem());
    }

    /**
     * The host activity must implement OnboardingFinishListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public void finish() {
        ((OnboardingFinishListener) getActivity()).onOnboardingFinished();
    }

    @Override
    public void showCertificateError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_offline);
        snackbar.show();
    }

    @Override
    public void navigateOnSuccess() {
        // An EmptyPayload event is posted first; SetupActivity starts only after the keyboard has
        // been hidden.
        eventBus.post(new EmptyPayload());
        KeyboardUtils.hideKeyboardInFragmentThen(LoginFragment.this, new Runnable() {
            @Override
            public void run() {
                SetupActivity.start(LoginFragment.this);
            }
        });
    }

    @Override
    public void showServerUnavailable() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.onboarding_login_password_error_wrong_credentials);
        snackbar.show();
    }

    @Override
    public void showErrorCode(@StringRes int errorCode) {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), errorCode);
        snackbar.show();
    }

    @Override
    public String getInputText() {
        return usernameView.getText().toString();
    }

    @Override
    public void showSessionExpired() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_server);
        snackbar.show();
    }

    @OnClick(R.id.login_links_forgot_password)
    @Optional
    public void onForgotPasswordClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AccountConstants.URL_FORGOTTEN_PASSWORD)));
    }

    @OnClick(R.id.login_execute)
    public void onLoginClicked() {
        // The button submits once the keyboard is gone; the editor action below submits at once
        // and returns the presenter's answer as whether the action was handled.
        KeyboardUtils.hideKeyboardInFragmentThen(this, () -> presenter.handleSubmit(usernameView.getText().toString(), passwordView.getText().toString()));
    }

    @OnEditorAction(R.id.login_password)
    public boolean onPasswordAction(int id) {
        return presenter.handleSubmit(usernameView.getText().toString(), passwordView.getText().toString());
    }

    @OnTextChanged(R.id.login_password)
    public void onPasswordChanged() {
        // Both text watchers send the current username and password together, so the presenter
        // always sees the pair.
        presenter.onCredentialsChanged(usernameView.getText().toString(), passwordView.getText().toString());
    }

    @OnClick(R.id.onboarding_privacy_policy)
    @Optional
    public void onPrivayPoliyClicked() {
        startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.login_links_register_account)
    @Optional
    public void onRegisterAccountClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AccountConstants.URL_REGISTRATION)));
    }

    public void onUserInteraction() {
        // Clearing the reference makes later touches do nothing until a new error bar is shown.
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
    }

    @OnTextChanged(R.id.login_username)
    public void onUsernameChanged() {
        presenter.onCredentialsChanged(usernameView.getText().toString(), passwordView.getText().toString());
    }

    @Override
    public void showPasswordRequired() {
        passwordView.requestFocus();
    }
}
