package com.bravolio.mail.account;

import java.util.List;

/**
 * View contract for listing providers and opening one provider's setup.
 */
public interface ProviderListView {
	void openProvider(AccountProvider item);


	void showProvidersError();

	void showProviders(List<AccountProvider> providers);

	void showProviderSetup(AccountProvider provider);
}
