package com.bravolio.mail.onboarding;

/**
 * Common definition for views that share the same onboarding workflow.
 *
 */
public interface OnboardingView extends OnboardingErrorView {
    /** Passes the given action on to the host */
    void runOnActivity(Runnable task);
    /** Passes the given action on to be run when the progress is dismissed */
    void runAfterDismiss(Runnable task);
    /** Hides the progress */
    void hideProgress();
    /** Receives the flag reported by a successful server load */
    void setLoading(boolean loading);
    /** Enables the next button */
    void enableNext();
    /** Disable the next button */
    void disableNext();
    /** Sets the text to show for the server */
    void setServerText(String text);
    /** Sets the text to show as mail address */
    void setMail(String mail);
    /** Action used to retry the pending onboarding step */
    void reloadState();
    /** @return Retrieves the mail address string from the view */
    String getMail();
    /** Shows the error for a blacklisted server */
    void showBlacklistedServerError();
    /** Step is used to show the correct content */
    void showDialog(int step, Runnable needsNetworkAction);
}
