/*
 * Contract for a loader that reports success or failure to a single listener.
 */
package com.bravolio.mail.navigation;

public interface NavigationLoader {
	void attach(NavigationLoadListener listener);

	void onDestroy();

	interface NavigationLoadListener {
		void onSuccess();

		void onFailure();
	}
}
