/*
 * Contract for delivering the loaded provider list to a single registered listener.
 */
package com.bravolio.mail.account;

import java.util.List;

public interface ProvidersView {
	void setListener(ProvidersListener listener);
	interface ProvidersListener {
		void onProvidersLoaded(List<AccountProvider> account);
	}
}
