/*
 * Drives the mail-entry onboarding screen. The constructor injects the interactor and validator,
 * pre-fills a configured server and builds one callback that turns interactor results into view
 * dialogs and error messages. startDiscovery binds that callback to both modes, submitMail
 * validates the address and triggers discovery inside the view's runOnActivity, and onDestroy
 * unbinds both modes.
 */
package com.bravolio.mail.onboarding;

import android.text.TextUtils;

import app.mail.BackendException;
import app.config.EnvironmentHolder;
import app.di.ServiceLocator;
import app.util.TextFilter;

import com.bravolio.mail.compose.EmailValidator;

/**
 * Base presenter implementation that maps onboarding workflow errors to the view.
 *
 */
public class OnboardingPresenterImpl implements OnboardingPresenter {

	OnboardingInteractor interactor;

	EmailValidator validator;

	OnboardingView view;
	Runnable refreshAction;
	OnboardingInteractor.OnboardingCallback callback;

	public OnboardingPresenterImpl(final OnboardingView view) {
		ServiceLocator.getInstance().injectOnboardingTarget(this);
		this.view = view;
		// Retry action handed to the view on retryable failures; it calls the view's reloadState.
		this.refreshAction = view::reloadState;
		String preselectedServer = EnvironmentHolder.getSharedConfig().nonEmptyOrNull("");
		if (!TextUtils.isEmpty(preselectedServer)) {
			view.setServerText(preselectedServer);
		}

		callback = new OnboardingInteractor.OnboardingCallback() {
			@Override
			public void onLoading() {

			}

			@Override
			public void onError(Throwable e) {
				// Code 11 is handled like a retryable error: dialog step 1, with the retry action
				// run after the progress is dismissed.
				if (BackendException.hasCode(e, 11)) {
					Runnable runnable = () -> view.runAfterDismiss(refreshAction);
					view.showDialog(1, runnable);
				} else {
					Runnable runnable = () -> {
						// The checks run in order and the first match wins, so an error matching
						// both a specific code and hasStatusCode gets the specific message.
						// Gone-or-invalid errors show nothing.
						if (!BackendException.isGoneOrInvalid(e)) {
							if (e instanceof IllegalArgumentException) {
								view.showInvalidAddressError();
							} else if (BackendException.isServiceUnavailable(e)) {
								view.showMaintenanceError();
							} else if (BackendException.hasCode(e, 9)) {
								view.showBlacklistedServerError();
							} else if (BackendException.hasCode(e, 12)) {
								view.showInvalidAddressError();
							} else if (BackendException.hasStatusCode(e)) {
								view.showDialog(1, refreshAction);
							} else if (BackendException.isBackendException(e)) {
								view.showServerError();
							} else {
								view.showUnknownError();
							}
						}
					};
					// the error is reported through runAfterDismiss once step 0 is shown
					Runnable showAfterDismiss = () -> view.runAfterDismiss(runnable);
					view.showDialog(0, showAfterDismiss);
				}
			}

			@Override
			public void onSuccess(boolean sharedContentOnly) {
				// The flag from the server load goes to setLoading before dialog step 2 is shown
				// with hideProgress as its action.
				view.setLoading(sharedContentOnly);
				Runnable runnable = view::hideProgress;
				view.showDialog(2, runnable);
			}

			@Override
			public void onRetryableError(Throwable e) {
				Runnable runnable = () -> view.runAfterDismiss(refreshAction);
				view.showDialog(1, runnable);
			}
		};
	}

	@Override
	public boolean submitMail() {
		final String mail = view.getMail();
		// The address is read once and captured, so the task discovers with the value validated
		// here even if the field changes before runOnActivity runs it.
		if (TextFilter.matchesFilter(mail, validator)) {
			Runnable runnable = () -> {
				view.setMail(mail);
				interactor.discoverServer(mail);
			};
			view.runOnActivity(runnable);
		} else {
			view.showInvalidMailError();
		}
		// Both branches return false.
		return false;
	}

	@Override
	public void startDiscovery() {
		// The same callback is bound to both modes, so each load success or load failure reaches
		// it once.
		interactor.bind(callback, OnboardingInteractorImpl.OnboardingMode.AUTODISCOVERY);
		interactor.bind(callback, OnboardingInteractorImpl.OnboardingMode.SERVER);
	}

	@Override
	public void onInputChanged() {
		String mail = view.getMail();
		// Only null or empty input disables next; format checking waits for submitMail.
		if (mail != null && !mail.isEmpty()) {
			view.enableNext();
		} else {
			view.disableNext();
		}
	}

	@Override
	public void onDestroy() {
		interactor.unbind(OnboardingInteractorImpl.OnboardingMode.AUTODISCOVERY);
		interactor.unbind(OnboardingInteractorImpl.OnboardingMode.SERVER);
	}
}
