/*
 * Passes the loaded account provider list on to a listener. setListener stores the listener and
 * subscribes to the model's provider loader; when the loader reports SUCCESS, the presenter reads
 * the providers from the model and forwards them. No load events are seen before setListener
 * registers the subscription.
 */
package com.bravolio.mail.account;

import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.List;

public class AccountProviderPresenter implements ProvidersView {
	AccountProviderRepository model;
	ProvidersListener view;

    private StateDispatcher<AccountProviderRepository.ProviderEvent> loader;
    /**
     * Only SUCCESS triggers delivery; the other states and the error argument are ignored.
     */
    StateDispatcher.Listener<AccountProviderRepository.ProviderEvent> loadListener = (dispatcher, contextId, state, error) ->
    {
        if(LoadState.SUCCESS.equals(state))
            onProvidersLoaded();
    };


	public AccountProviderPresenter() {
		ServiceLocator.getInstance().injectAccountTarget27(this);
	}

	private void onProvidersLoaded() {
		List<AccountProvider> providerSets = model.getProviders().getProviders();
		this.view.onProvidersLoaded(providerSets);
	}

	@Override
	public void setListener(ProvidersListener listener) {
		this.view = listener;
        // The loader is fetched here rather than in the constructor, so the model is only
        // consulted once a listener exists.
        loader = model.getProviderLoader();
        loader.addListener(loadListener);
	}



}
