/*
 * Screen actions that LogoutController drives during the logout flow.
 */
package com.bravolio.mail.logout;

public interface LogoutView {

    void showLogoutDialog();

    void showProgress();

    void finish();

    void finishAllActivities();

    void openNextScreen();

}
