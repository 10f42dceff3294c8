/*
 * Host-activity contract; onRegisterClicked casts the host to it and calls openRegistration.
 */
package com.bravolio.mail.onboarding;

public interface RegistrationNavigator {
    void openRegistration();
    void openLink(String url);
}
