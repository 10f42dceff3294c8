/*
 * Contract for running logout asynchronously and reporting the result through Callback.
 */
package com.bravolio.mail.logout;

public interface LogoutPresenter {

    interface Callback {

        void onConfirmed();

        void onCancelled();

    }

    void logout(Callback callback);

}
