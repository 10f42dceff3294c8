/*
 * Contract for starting account autoconfiguration from credentials or from an email alone, and for
 * reporting the start, the resulting MiddlewareAccountSto or an error to an attached callback.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.rto.MiddlewareAccountSto;

public interface AutoconfigPresenter {

    boolean isLoading();

    void startAutoconfig(String login, String password, String autoconfig);

    void startAutoconfigForEmail(String email);

    void attachCallback(AutoconfigCallback callback);

    boolean isInitial();

    void onDestroy();

    interface AutoconfigCallback {

        void onStart();

        void onSuccess(MiddlewareAccountSto account);

        void onError(Throwable error);
    }
}
