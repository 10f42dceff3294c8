/*
 * Lifecycle contract: start begins navigation loading and onDestroy tears it down.
 */
package com.bravolio.mail.navigation;

public interface NavigationController {
	void start();

	void onDestroy();
}
