/*
 * Adapts the injected UserManager to the AccountRepository interface. Reads go straight to the
 * manager, while edit and remove requests are started on it and their results come back later
 * through the manager's state tracker. validateAccount stores the two callbacks, fetches the
 * tracker and registers one listener on the EDIT context and one on the REMOVE context. Each
 * listener forwards SUCCESS or FAIL to its callback and then resets its context. validateAccount
 * must run before isLoading, updateAccount or saveAccount, and onDestroy unregisters the listeners
 * and drops the callbacks.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.UserData;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

public class AccountEditModelImpl implements AccountRepository {

    /**
     * Written from outside after construction (AccountEditModelMembersInjector assigns it); every
     * read and every request goes through it.
     */
    UserManager service;
    /**
     * Null until validateAccount fetches it from service, which is why onDestroy checks it before
     * unregistering.
     */
    StateDispatcher<UserManager.Operation> taskManager;

    ValidateCallback saveCallback;
    CompletionCallback deleteCallback;

    StateDispatcher.Listener<UserManager.Operation> saveTaskListener = new StateDispatcher.Listener<UserManager.Operation>() {
        @Override
        public void onStateChanged(StateDispatcher state, UserManager.Operation operation, LoadState loadState, Throwable error) {
            // Only SUCCESS and FAIL are handled; any other state, such as LOADING, passes through
            // the switch with no effect.
            switch (loadState) {
                case SUCCESS:
                    saveCallback.onSuccess();
                    taskManager.resetContext(UserManager.Operation.EDIT);
                    break;
                case FAIL:
                    saveCallback.onError(error);
                    taskManager.resetContext(UserManager.Operation.EDIT);
                    break;
            }
        }
    };

    StateDispatcher.Listener<UserManager.Operation> deleteTaskListener = new StateDispatcher.Listener<UserManager.Operation>() {
        @Override
        public void onStateChanged(StateDispatcher state, UserManager.Operation operation, LoadState loadState, Throwable error) {
            switch (loadState) {
                case SUCCESS:
                    deleteCallback.onSuccess();
                    taskManager.resetContext(UserManager.Operation.REMOVE);
                    break;
                case FAIL:
                    deleteCallback.onError(error);
                    taskManager.resetContext(UserManager.Operation.REMOVE);
                    break;
            }
        }
    };

    public AccountEditModelImpl() {
        ServiceLocator.getInstance().injectAccountTarget15(this);
    }

    @Override
    public boolean isLoading() {
        // True while either the edit or the remove context is LOADING; taskManager is only set by
        // validateAccount, so this needs that call first.
        return taskManager.isInState(UserManager.Operation.EDIT, LoadState.LOADING) ||
                taskManager.isInState(UserManager.Operation.REMOVE, LoadState.LOADING);
    }

    @Override
    public AccountDto getCurrentAccount() {
        return service.getPrimaryAccount();
    }

    @Override
    public AccountDto findAccount(long id) {
        return service.getAccountById(id);
    }

    @Override
    public void updateAccount(AccountDto account, AccountDescriptor form) {
        // Fires the save callback's onCancel before the edit starts; the presenter uses that hook
        // to show its loading indicator, and the outcome arrives later through saveTaskListener.
        saveCallback.onCancel();
        service.editAccount(account, form);
    }

    @Override
    public void validateAccount(ValidateCallback callback, CompletionCallback deleteCallback) {
        // Both callbacks are stored before the listeners are registered, because a listener calls
        // them as soon as its context reports SUCCESS or FAIL.
        saveCallback = callback;
        this.deleteCallback = deleteCallback;

        taskManager = service.getStateTracker();
        taskManager.addContextListener(UserManager.Operation.EDIT, saveTaskListener);
        taskManager.addContextListener(UserManager.Operation.REMOVE, deleteTaskListener);
    }

    @Override
    public void saveAccount(AccountDto account) {
        // Despite the method name, the account is passed to service.removeAccount, and the outcome
        // comes back through deleteTaskListener on the REMOVE context.
        deleteCallback.onCancel();
        service.removeAccount(account);
    }

    @Override
    public UserData getUserData() {
        return service.getUserData();
    }

    @Override
    public void onDestroy() {
        // Callbacks are cleared first; the null check covers a model whose validateAccount was
        // never called.
        saveCallback = null;
        deleteCallback = null;
        if (taskManager != null) {
            taskManager.removeContextListener(UserManager.Operation.EDIT, saveTaskListener);
            taskManager.removeContextListener(UserManager.Operation.REMOVE, deleteTaskListener);
        }
    }
}
