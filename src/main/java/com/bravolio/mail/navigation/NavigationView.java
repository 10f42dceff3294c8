/*
 * Receives the final success or failure of navigation loading.
 */
package com.bravolio.mail.navigation;

public interface NavigationView {
	void onSuccess();

	void onFailure();
}
