package com.bravolio.mail.onboarding;

public interface ServerFragmentPresenter {
	boolean submitMail();
	void startDiscovery();
	void onInputChanged();
	void onDestroy();
	/**
	 * Called only when the fragment is visible to the user and isResumed() holds.
	 */
	void onShown();
}
