/*
 * Screen actions for the account form: errors, activity results, closing, loading.
 */
package com.bravolio.mail.account;

import android.content.Intent;

public interface AccountFormScreen {

    void showError(String message);

    void startActivityForResult(Intent intent, int requestCode);

    void close();

    void hideLoading();
}
