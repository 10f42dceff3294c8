package com.bravolio.mail.onboarding;

/**
 * Common definition for views that report errors during the onboarding stage.
 *
 */
public interface OnboardingErrorView {
    /** Shows the error for an invalid address */
    void showInvalidAddressError();
    /** Shows the error for an unsupported server */
    void showNotSupportedError();
    /** Shows the error for server responses */
    void showServerError();
    /** Shows the error for unknown errors */
    void showUnknownError();
    /** Shows the error for wrong mail addresses */
    void showInvalidMailError();
    /** Shows the error for server maintenance */
    void showMaintenanceError();
}
