/*
 * Drives a two-step OAuth sign-in through the user manager and reports each step to a view
 * callback. submit stores the credentials and callback and listens to the manager's state tracker
 * for the initialization and callback operations; showLoading then starts initialization, whose
 * success passes the authorization URL to callback.onInfo. showMessage hands its string to
 * handleOAuthCallback, whose success passes the access token to callback.onWarning. Failure of
 * either step goes to callback.onFailure. submit must run before the other calls, since it sets
 * the credentials, callback and dispatcher they use.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

public class OAuthPresenter implements AccountView {

    UserManager accountService;

    /**
     * Null until submit runs; onDestroy checks for that.
     */
    StateDispatcher<UserManager.Operation> oauthLoader;

    String username;

    String password;

    ViewCallback callback;

    StateDispatcher.Listener<UserManager.Operation> initListener = (dispatcher, userId, state, error) -> {
        switch (state) {
            case SUCCESS:
                onInitSuccess();
                break;
            case FAIL:
                onOAuthError(error);
                break;
        }
    };

    StateDispatcher.Listener<UserManager.Operation> callbackListener = (dispatcher, userId, state, error) -> {
        switch (state) {
            case SUCCESS:
                onCallbackSuccess();
                break;
            case FAIL:
                onOAuthError(error);
                break;
        }
    };

    public OAuthPresenter() {
        ServiceLocator.getInstance().injectAccountTarget14(this);
    }

    /**
     * Each success handler resets only its own operation context after notifying the callback,
     * while onOAuthError resets both.
     */
    private void onCallbackSuccess() {
        final String token = accountService.getAccessToken();
        callback.onWarning(token);
        oauthLoader.resetContext(UserManager.Operation.OAUTH_CALLBACK);
    }

    private void onOAuthError(Throwable error) {
        callback.onFailure(error);
        oauthLoader.resetContext(UserManager.Operation.OAUTH_INITIALIZATION);
        oauthLoader.resetContext(UserManager.Operation.OAUTH_CALLBACK);
    }

    private void onInitSuccess() {
        final String input = accountService.getAuthorizationUrl();
        callback.onInfo(input);
        oauthLoader.resetContext(UserManager.Operation.OAUTH_INITIALIZATION);
    }

    @Override
    public void showLoading() {
        accountService.initializeOAuth(username, password);
    }

    @Override
    public boolean isValid() {
        // True while either OAuth operation is LOADING.
        return oauthLoader.isInState(UserManager.Operation.OAUTH_INITIALIZATION, LoadState.LOADING) ||
                oauthLoader.isInState(UserManager.Operation.OAUTH_CALLBACK, LoadState.LOADING);
    }

    @Override
    public void showMessage(String message) {
        accountService.handleOAuthCallback(message);
    }

    @Override
    public void submit(String username, String password, ViewCallback callback) {
        this.username = username;
        this.password = password;
        this.callback = callback;

        // The same listener fields are removed again in onDestroy.
        oauthLoader = accountService.getStateTracker();
        oauthLoader.addContextListener(UserManager.Operation.OAUTH_INITIALIZATION, initListener);
        oauthLoader.addContextListener(UserManager.Operation.OAUTH_CALLBACK, callbackListener);
    }

    @Override
    public void onDestroy() {
        // Skips removal when submit never ran.
        if (oauthLoader != null) {
            oauthLoader.removeContextListener(UserManager.Operation.OAUTH_INITIALIZATION, initListener);
            oauthLoader.removeContextListener(UserManager.Operation.OAUTH_CALLBACK, callbackListener);
        }
    }
}
