/*
 * Runs autoconfiguration through the injected UserManager and reports its outcome through the
 * state tracker's AUTOCONFIG context. attachCallback must come first: it stores the callback,
 * fetches the tracker and registers the listener. The start methods call onStart and then ask the
 * manager to autoconfigure. On SUCCESS the listener reads the configured account from the manager
 * and passes it on; on FAIL it passes the error; either way it then resets the context.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.rto.MiddlewareAccountSto;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

public class AutoconfigPresenterImpl implements AutoconfigPresenter {
    UserManager model;
    StateDispatcher<UserManager.Operation> taskManager;

    AutoconfigCallback callback;

    StateDispatcher.Listener<UserManager.Operation> taskListener = (state, operation, loadState, error) -> {
        // LOADING and any other state fall through the switch with no effect.
        switch (loadState) {
            case SUCCESS:
                onAutoconfigSucceeded();
                break;
            case FAIL:
                onAutoconfigFailed(error);
                break;
        }
    };

    public AutoconfigPresenterImpl() {
        ServiceLocator.getInstance().injectAccountTarget31(this);
    }

    private void onAutoconfigFailed(Throwable error) {
        callback.onError(error);
        taskManager.resetContext(UserManager.Operation.AUTOCONFIG);
    }

    private void onAutoconfigSucceeded() {
        // The result is read from the manager, since the listener's arguments carry only the state
        // and the error.
        MiddlewareAccountSto data = model.getAutoconfiguredAccount();
        callback.onSuccess(data);
        taskManager.resetContext(UserManager.Operation.AUTOCONFIG);
    }

    @Override
    public boolean isLoading() {
        return taskManager.isInState(UserManager.Operation.AUTOCONFIG, LoadState.LOADING);
    }

    @Override
    public void startAutoconfig(String login, String password, String autoconfig) {
        callback.onStart();
        model.autoconfigureWithCredentials(login, password, autoconfig);
    }

    @Override
    public void startAutoconfigForEmail(String email) {
        callback.onStart();
        model.autoconfigure(email);
    }

    @Override
    public void attachCallback(AutoconfigCallback callback) {
        this.callback = callback;
        taskManager = model.getStateTracker();
        // isLoading, isInitial and onDestroy's unregistering all rely on this tracker, so they
        // need this method to have run.
        taskManager.addContextListener(UserManager.Operation.AUTOCONFIG, taskListener);
    }

    @Override
    public boolean isInitial() {
        return taskManager.isInState(UserManager.Operation.AUTOCONFIG, LoadState.INITIAL);
    }

    @Override
    public void onDestroy() {
        callback = null;
        if (taskManager != null) {
            taskManager.removeContextListener(UserManager.Operation.AUTOCONFIG, taskListener);
        }
    }
}
