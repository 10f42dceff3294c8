/*
 * Callbacks for account setup: entered credentials, activity results, and destruction.
 */
package com.bravolio.mail.account;

import android.content.Intent;

public interface AccountSetupView {

    void onCredentialsEntered(String login, String password);

    void onActivityResult(int resultCode, Intent data);

    void onDestroy();



}
