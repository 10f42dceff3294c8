/*
 * Passes the loaded provider list to the router and sends the user's chosen provider down one
 * setup path; startObserving must run before the list can arrive.
 */
package com.bravolio.mail.account;

import app.di.ServiceLocator;

import java.util.List;

public class ProviderSelector {

	ProvidersView providerRepository;
	final ProviderListView router;
	ProvidersView.ProvidersListener providersListener = (providers) -> onProvidersLoaded(providers);

	boolean handled = false;

	public ProviderSelector(final ProviderListView router) {
		ServiceLocator.getInstance().injectAccountTarget19(this);
		this.router = router;
	}

	public void startObserving() {
		providerRepository.setListener(providersListener);
	}

	public void onProviderChosen(final AccountProvider provider) {
		// Only the first choice is handled until reset clears the flag, so repeated taps open a
		// single screen.
		if (handled)
			return;

		handled = true;
		// OAuth wins over a preset; a provider with neither goes to manual setup.
		if (provider.hasOauth()) {
			router.showOAuthLogin(provider);
		}
		else if (provider.hasPreset()) {
			router.showPresetSetup(provider);
		}
		else
			router.showManualSetup();
	}

	public void onProvidersLoaded(final List<AccountProvider> providers) {
		router.showProviders(providers);
	}

	public void reset() {
		handled = false;
	}

}
