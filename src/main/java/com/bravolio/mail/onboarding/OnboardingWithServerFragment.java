/*
 * Fragment for entering a mail address, with an optional server dropdown. It forwards input events
 * to a ServerFragmentPresenter and carries out that presenter's requests. onCreateView injects
 * dependencies, inflates and binds the layout and configures the inputs. onActivityCreated then
 * injects arguments, creates the OnboardingWithServerPresenter, starts discovery and restores any
 * pending mail text. Error requests show a top snackbar kept in one field, while progress, page
 * and server changes go to the host OnboardingActivity, and onDestroy lets the presenter unbind
 * before teardown.
 */
package com.bravolio.mail.onboarding;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import app.di.ServiceLocator;
import app.util.DeviceUtils;
import app.util.KeyboardUtils;

import com.androidadvance.topsnackbar.TSnackbar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mobile.oxmail.R;
import com.reginald.editspinner.EditSpinner;

import java.util.Objects;

public class OnboardingWithServerFragment extends Fragment implements ServerFragmentView {

	/**
	 * Set in onAttach only when the host is an OnboardingActivity; the host calls below cast
	 * requireHostActivity() each time instead.
	 */
	OnboardingActivity activity;

	@BindView(R.id.login_onboarding_scrollview)
	ScrollView scrollView;

	@BindView(R.id.onboarding_register)
	Button register;

	/**
	 * This flag and serverDropdownEnabled below are Boolean objects unboxed during onCreateView,
	 * so both must hold values before it runs the view helpers.
	 */
	Boolean showRegister;

	@BindView(R.id.onboarding_server)
	EditSpinner server;

	Boolean serverDropdownEnabled;

	@BindView(R.id.onboarding_mail)
	EditText mail;

	/**
	 * Last address passed to setMail; onActivityCreated applies it to the field in case setMail
	 * ran while no view was bound.
	 */
	String pendingMail;

	@BindView(R.id.onboarding_execute)
	Button nextButton;

	@BindView(R.id.background)
	ImageView background;

	/**
	 * Assigned only in onActivityCreated; onServerChanged drops text events that arrive earlier.
	 */
	ServerFragmentPresenter presenter;

	/**
	 * Holds only the most recently shown error bar; each show method replaces it and
	 * onUserInteraction dismisses it.
	 */
	private TSnackbar snackbar;

	/**
	 * Null unless setupServerDropdown ran with the dropdown enabled; selectDefaultServerIndex
	 * reads it.
	 */
	ListAdapter serverAdapter;
	View rootView;

	private FragmentActivity requireHostActivity() {
		// Throws NullPointerException when requireActivity() yields null, so the host casts below never get
		// null.
		return Objects.requireNonNull(this.requireActivity());
	}

	/**
	 * Editor actions on the server field submit through the presenter, and its result goes back to
	 * the TextView as the handled flag.
	 */
	@OnEditorAction(R.id.onboarding_server)
	public boolean onMailAction(int actionId) {
		return presenter.submitMail();
	}

	@OnTextChanged(R.id.onboarding_server)
	public void onServerChanged() {
		if (presenter != null) {
			presenter.onInputChanged();
		}
	}

	@OnTextChanged(R.id.onboarding_mail)
	public void onMailChanged() {
		presenter.onInputChanged();
	}

	@OnClick(R.id.onboarding_execute)
	public void onNextClicked() {
		// The keyboard is hidden first, and submitMail runs afterwards from the callback.
		KeyboardUtils.hideKeyboardInFragmentThen(this, () -> presenter.submitMail());
	}

	@OnClick(R.id.onboarding_register)
	public void onRegisterClicked() {
		// The host activity must implement RegistrationNavigator, or this cast throws
		// ClassCastException.
		RegistrationNavigator navigator = (RegistrationNavigator) requireHostActivity();
		navigator.openRegistration();
	}

	/**
	 * The task goes to the host's showProgress, which decides when it runs.
	 */
	@Override
	public void runOnActivity(Runnable task) {
		((OnboardingActivity) this.requireHostActivity()).showProgress(task);
	}

	@Override
	public void showServerError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_server);
		snackbar.show();
	}

	@Override
	public void showUnknownError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_unknown);
		snackbar.show();
	}

	@Override
	public void showMaintenanceError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.maintenance);
		snackbar.show();
	}

	@Override
	public void showNotSupportedError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(),
		  R.string.onboarding_manual_server_error_not_supported
		);
		snackbar.show();
	}

	@Override
	public void runAfterDismiss(Runnable task) {
		((OnboardingActivity) this.requireHostActivity()).hideProgress(task);
	}

	@Override
	public void hideProgress() {
		((OnboardingActivity) this.requireHostActivity()).hideProgress(null);
	}

	@Override
	public void showBlacklistedServerError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(),
		  R.string.onboarding_autodiscovery_error_server_blacklisted
		);
		snackbar.show();
	}

	/**
	 * Step numbers from the presenter are used directly as the host's page indices.
	 */
	@Override
	public void showDialog(int page, Runnable needsNetworkAction) {
		((OnboardingActivity) this.requireHostActivity()).goToPage(page, needsNetworkAction);
	}

	@Override
	public void disableNext() {
		nextButton.setEnabled(false);
	}

	@Override
	public void enableNext() {
		nextButton.setEnabled(true);
	}

	@Override
	public void showInvalidMailError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.invalid_mail_address);
		snackbar.show();
	}

	@Override
	public void showInsecureAddressError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_insecure_address);
		snackbar.show();
	}

	@Override
	public void showInvalidAddressError() {
		snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_invalid_address);
		snackbar.show();
	}

	@Override
	public String getMail() {
		// The mail address is trimmed; getServer returns the raw text.
		return mail.getText().toString().trim();
	}

	@Override
	public String getServer() {
		return server.getText().toString();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Orientation value 2 selects the landscape background and any other value the portrait
		// one; the image is swapped before the superclass handles the change.
		if (newConfig.orientation == 2) {
			background.setImageResource(R.drawable.bg_login_onboarding_land);
		} else {
			background.setImageResource(R.drawable.bg_login_onboarding_port);
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Arguments are injected before the presenter is created and startDiscovery binds it.
		OnboardingWithServerFragmentBuilder.injectArguments(this);
		presenter = new OnboardingWithServerPresenter(this);
		presenter.startDiscovery();
		// Applies any address stored by setMail before the views existed.
		mail.setText(pendingMail);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ServiceLocator.getInstance().injectOnboardingWithServerFragment(this);
		rootView = inflater.inflate(R.layout.fragment_onboarding_with_server, null);
		// ButterKnife.bind must run before the three helpers below, since each of them uses bound
		// views.
		ButterKnife.bind(this, rootView);
		configureInputTypes();
		updateRegisterVisibility();
		setupServerDropdown();
		return rootView;
	}

	private void configureInputTypes() {
		// Only on devices that DeviceUtils.isHuawei reports do both fields get the e-mail input
		// type; elsewhere the layout's types stay.
		if (DeviceUtils.isHuawei()) {
			mail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			server.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
	}

	private void setupServerDropdown() {
		if (serverDropdownEnabled) {
			// Entries come from the backends string array. The default index is selected right
			// after the adapter is set, and selectDefaultServerIndex throws if that array lacks
			// the default address.
			serverAdapter = new ArrayAdapter<>(
			  Objects.requireNonNull(getContext()),
			  android.R.layout.simple_spinner_dropdown_item,
			  getResources().getStringArray(R.array.backends)
			);
			server.setAdapter((ArrayAdapter<String>) serverAdapter);
			server.selectItem(selectDefaultServerIndex());
			Drawable mDrawable = getResources().getDrawable(R.drawable.ic_chevron_expand);
			// The chevron is tinted white with SRC_ATOP before it becomes the dropdown icon.
			mDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			server.setDropDownDrawable(mDrawable);
		}
	}

	private void updateRegisterVisibility() {
		// The register button is only ever hidden here, never shown, so otherwise the layout
		// decides its visibility.
		if (!showRegister) {
			register.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The presenter is only called while the fragment is resumed, by which point
		// onActivityCreated has assigned it.
		if (isVisibleToUser && isResumed()) {
			presenter.onShown();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnboardingActivity) {
			activity = (OnboardingActivity) context;
		}
	}

	@Override
	public void onDestroy() {
		// The presenter unbinds before the superclass teardown; a fragment destroyed before
		// onActivityCreated has no presenter.
		if (presenter != null) {
			presenter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void setMail(String mail) {
		pendingMail = mail;
		// The field is null before binding or after unbind; pendingMail keeps the value either
		// way.
		if (this.mail != null) {
			this.mail.setText(mail);
		}
	}

	@Override
	public void onServerSelected(String server) {
		((OnboardingActivity) requireHostActivity()).setServerAddress(server);
	}

	public int selectDefaultServerIndex() {
		String selectedServer = "";

		// selectedServer starts empty, so the fallback address is the one looked up.
		if (TextUtils.isEmpty(selectedServer)) {
			selectedServer = "https://webmail.example";
		}

		// Returns the first adapter position whose item equals the address; no match throws
		// IllegalArgumentException with a localized message.
		for (int i = 0; i < serverAdapter.getCount(); i++) {
			if (selectedServer.equals(serverAdapter.getItem(i))) {
				return i;
			}
		}

		throw new IllegalArgumentException(
		  getString(R.string.messages_qa_invalid_prefered_server_exception)
		);
	}

	@OnClick(R.id.backButton)
	public void onBackClicked() {
		FragmentActivity activity = requireActivity();

		// Only an OnboardingActivity host is sent back to page 0; other hosts ignore the click.
		if (activity instanceof OnboardingActivity) {
			((OnboardingActivity) activity).selectPage(0);
		}
	}

	public void showServerList() {
		scrollView.setVisibility(View.VISIBLE);

		// The list is made visible first and then faded in over 1000 ms.
		YoYo.with(Techniques.FadeIn)
		  .duration(1000)
		  .onEnd(animator -> {})
		  .playOn(scrollView);
	}

	public void hideServerList() {
		// With zero duration the fade ends at once, and the end callback hides the list, so GONE
		// is set after the fade rather than before it.
		YoYo.with(Techniques.FadeOut)
		  .duration(0)
		  .onEnd(animator -> scrollView.setVisibility(View.GONE))
		  .playOn(scrollView);
	}

	public void onUserInteraction() {
		// Dismisses only the latest error bar and clears the reference, so a second call does
		// nothing.
		if (snackbar != null) {
			snackbar.dismiss();
			snackbar = null;
		}
	}
}
