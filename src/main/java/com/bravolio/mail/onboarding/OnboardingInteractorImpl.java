/*
 * Chains mail-address discovery into server loading. discoverServer asks the discovery presenter
 * to run, and its state listener turns a SUCCESS into saveServer with the discovered host.
 * saveServer points ServerEndpoint at that host and starts the manifest load, whose listener
 * reports the outcome. Both listeners forward to callbacks that bind stores for each
 * OnboardingMode and unbind clears. Both modes should be bound before discoverServer, because the
 * discovery path ends in saveServer, which calls serverCallback unconditionally.
 */
package com.bravolio.mail.onboarding;

import android.text.TextUtils;

import app.endpoint.ServerEndpoint;
import app.mail.api.MailService;
import app.di.ServiceLocator;

import app.state.LoadState;
import app.state.StateDispatcher;

import com.bravolio.mail.settings.SettingsPreferences;

/**
 * Server interactor that handles splitting autodiscovery and server loading calls.
 *
 */
public class OnboardingInteractorImpl implements OnboardingInteractor {

	DomainDiscoveryPresenter autodiscoverManager;

	ManifestPresenter serverManager;

	SettingsPreferences settings;

	MailService manifestService;

	app.network.MailService serverConfig;

	/**
	 * Set by bind and nulled by unbind; the same object may sit in both fields, as when
	 * OnboardingPresenterImpl binds one callback to both modes.
	 */
	OnboardingCallback discoveryCallback;
	OnboardingCallback serverCallback;

	enum OnboardingMode {
		AUTODISCOVERY, SERVER
	}

	/**
	 * Dependencies are filled in through the service locator during construction rather than
	 * passed to the constructor.
	 */
	public OnboardingInteractorImpl() {
		ServiceLocator.getInstance().injectOnboardingTarget7(this);
	}

	StateDispatcher.Listener<DomainDiscoveryPresenter.DiscoveryStep> discoveryListener = new StateDispatcher.Listener<DomainDiscoveryPresenter.DiscoveryStep>() {
		@Override
		public void onStateChanged(
		  StateDispatcher stateDispatcher,
		  DomainDiscoveryPresenter.DiscoveryStep step, LoadState state, Throwable throwable) {
			switch (state) {
				case LOADING:
					discoveryCallback.onLoading();
					break;
				case SUCCESS:
					onAutodiscoverySuccess();
					break;
				case FAIL:
					discoveryCallback.onError(throwable);
					break;
			}
		}
	};

	StateDispatcher.Listener<ManifestPresenter.ManifestStep> serverListener = new StateDispatcher.Listener<ManifestPresenter.ManifestStep>() {
		@Override
		public void onStateChanged(
		  StateDispatcher stateDispatcher,
		  ManifestPresenter.ManifestStep step, LoadState state, Throwable throwable) {
			// There is no LOADING case here; saveServer has already called onLoading on the server
			// callback before load starts.
			switch (state) {
				case SUCCESS:
					onServerLoaded();
					break;
				case FAIL:
					// Each bound callback gets the failure, and a callback bound to both modes
					// receives it once.
					if (discoveryCallback != null)
						discoveryCallback.onRetryableError(throwable);

					if (serverCallback != null && serverCallback != discoveryCallback)
						serverCallback.onRetryableError(throwable);
					break;
			}
		}
	};

	/**
	 * Calls the server loading step of the workflow
	 */
	private void onAutodiscoverySuccess() {
		String discoveredHost = autodiscoverManager.getDiscoveredHost();
		saveServer(discoveredHost);
	}

	/**
	 * Notifies the bound callback after the server load finishes
	 */
	private void onServerLoaded() {
		// The manifest flag becomes onSuccess's sharedContentOnly argument. The discovery callback
		// is preferred, so a callback bound to both modes hears of success once.
		boolean manifestLoaded = serverManager.isManifestLoaded();
		if (discoveryCallback != null) {
			discoveryCallback.onSuccess(manifestLoaded);
		} else {
			serverCallback.onSuccess(manifestLoaded);
		}
	}

	@Override
	public void unbind(OnboardingMode onboardingMode) {
		if (onboardingMode == OnboardingMode.AUTODISCOVERY) {
			autodiscoverManager.getStateHolder().removeContextListener(DomainDiscoveryPresenter.DiscoveryStep.DISCOVERY, discoveryListener);
			discoveryCallback = null;
		} else {
			serverManager.getStateHolder().removeContextListener(ManifestPresenter.ManifestStep.LOAD, serverListener);
			serverCallback = null;
		}
	}

	@Override
	public void bind(OnboardingCallback callback, OnboardingMode onboardingMode) {
		if (onboardingMode == OnboardingMode.AUTODISCOVERY) {
			discoveryCallback = callback;
			// The step's state is reset before the listener is attached; binding the same mode
			// again overwrites the stored callback.
			autodiscoverManager.getStateHolder().resetContext(DomainDiscoveryPresenter.DiscoveryStep.DISCOVERY);
			autodiscoverManager.getStateHolder().addContextListener(DomainDiscoveryPresenter.DiscoveryStep.DISCOVERY, discoveryListener);
		} else {
			serverCallback = callback;
			serverManager.getStateHolder().resetContext(ManifestPresenter.ManifestStep.LOAD);
			serverManager.getStateHolder().addContextListener(ManifestPresenter.ManifestStep.LOAD, serverListener);
		}
	}

	@Override
	public void discoverServer(String mail) {
		try {
			// Exceptions thrown synchronously by discover reach the same onError as a FAIL state
			// from the listener.
			autodiscoverManager.discover(mail);
		} catch (Exception e) {
			discoveryCallback.onError(e);
		}
	}

	@Override
	public void saveServer(String server) {
		serverCallback.onLoading();
		// The base URL is set before the emptiness check, so it is updated even when the server
		// string is empty.
		ServerEndpoint.getInstance().setBaseUrl(server, manifestService, serverConfig);
		// Null or empty input, for example a discovery that yielded no host, skips loading and
		// reports a retryable error wrapping an IllegalArgumentException.
		if (!TextUtils.isEmpty(server)) {
			serverManager.load();
		} else {
			serverCallback.onRetryableError(new Throwable(new IllegalArgumentException()));
		}
	}
}
