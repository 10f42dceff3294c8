package com.bravolio.mail.onboarding;

public interface ServerFragmentView extends OnboardingErrorView {
	/** Passes the given action on to the host activity */
	void runOnActivity(Runnable task);
	/** Passes the given action on to the host activity when hiding its progress */
	void runAfterDismiss(Runnable task);
	/** Enables the next button */
	void enableNext();
	/** Disable the next button */
	void disableNext();
	/** Sets the text to show as mail address */
	void setMail(String mail);
	/** @return Retrieves the mail address string from the view */
	String getMail();
	/** @return Retrieves the server address string from the view */
	String getServer();
	/** Shows the error for a blacklisted server */
	void showBlacklistedServerError();
	/** Step is used to show the correct content */
	void showDialog(int step, Runnable needsNetworkAction);
	/** Shows the error for an insecure server address */
	void showInsecureAddressError();

	/**
	 * Passes the chosen address to the host, which must be an OnboardingActivity.
	 */
	void onServerSelected(String serverAdress);

	/**
	 * Hides the host's progress with no follow-up action.
	 */
	void hideProgress();
}
