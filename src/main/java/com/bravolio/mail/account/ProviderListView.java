/*
 * Contract for a provider picker screen: show the list, OAuth login, preset setup or manual setup.
 */
package com.bravolio.mail.account;

import java.util.List;

public interface ProviderListView {
	void showOAuthLogin(AccountProvider provider);


	void showManualSetup();

	void showProviders(List<AccountProvider> providers);

	void showPresetSetup(AccountProvider provider);
}
