/*
 * Turns folder-presenter events and per-account refresh progress into success or failure signals
 * for a single NavigationLoadListener. attach stores the listener and registers dataListener with
 * the FolderPresenter. Every presenter callback except showError reports onSuccess, and
 * showFolders also routes its operation through handleChange. ADD and REFRESH subscribe
 * refreshListener to each account's REFRESH tracker. When any tracker ends, the loader checks
 * whether all accounts have ended and, if so, reports onFailure. The constructor hands the
 * instance to ServiceLocator, and NavigationAccountLoader_MembersInjector assigns dataSource,
 * dataRepository and accountRepository.
 */
package com.bravolio.mail.navigation;

import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.dto.AccountDto;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.List;

public class NavigationAccountLoader implements NavigationLoader {
    /**
     * Null before attach and again after onDestroy; onRefreshDone checks for that case.
     */
    NavigationLoadListener listener;
    FolderPresenter dataSource;
    UserManager dataRepository;
    AccountManager accountRepository;

    FolderPresenter.FolderView dataListener = new FolderPresenter.FolderView() {
        @Override
        public void showLoading() {
            listener.onSuccess();
        }

        @Override
        public void showError(Throwable error) {
            listener.onFailure();
        }

        @Override
        public void showEmpty() {
            listener.onSuccess();
        }

        @Override
        public void showFolders(UserManager.Operation operation, UserManager.Result result) {
            listener.onSuccess();
            handleChange(operation, result);
        }
    };

    /**
     * Reacts only to the terminal SUCCESS and FAIL states. The same instance is registered on
     * every account's tracker, so any single account finishing triggers a check across all
     * accounts.
     */
    StateDispatcher.Listener<AccountFolderService.FolderOperation> refreshListener = new StateDispatcher.Listener<AccountFolderService.FolderOperation>() {
        @Override
        public void onStateChanged(StateDispatcher tracker, AccountFolderService.FolderOperation action, LoadState state, Throwable error) {
            switch (state) {
                case SUCCESS:
                case FAIL:
                    onRefreshDone();
                    break;
                default:
                    break;
            }
        }
    };

    public NavigationAccountLoader() {
        ServiceLocator.getInstance().injectNavigationTarget(this);
    }

    /**
     * A null or empty list counts as done, and null accounts or accounts without an
     * AccountFolderService are skipped, so they never hold the result back. Example: two accounts,
     * one with REFRESH in SUCCESS and one still LOADING, return false; once the second reaches
     * FAIL, the result is true.
     */
    private boolean allAccountsRefreshed(List<AccountDto> accounts) {
        if (accounts == null)
            return true;
        for (AccountDto account : accounts) {
            if (account == null)
                continue;
            AccountFolderService service = accountRepository.getManager(account);
            if (service == null)
                continue;
            StateDispatcher<AccountFolderService.FolderOperation> tracker = service.getStatusTracker();
            if (!tracker.isInState(AccountFolderService.FolderOperation.REFRESH, LoadState.SUCCESS)
                    && !tracker.isInState(AccountFolderService.FolderOperation.REFRESH, LoadState.FAIL))
                return false;
        }
        return true;
    }

    private void notifyIfIdle() {
        if (allAccountsRefreshed(dataRepository.getAccounts()))
            listener.onFailure();
    }

    /**
     * Tracker callbacks can still arrive after onDestroy has cleared the listener, so they stop
     * here.
     */
    private void onRefreshDone() {
        if (listener == null)
            return;
        notifyIfIdle();
    }

    /**
     * Only subscribes to each account's REFRESH tracker and never starts a refresh itself. Unlike
     * allAccountsRefreshed, it iterates the list without a null check.
     */
    private void refreshAccounts() {
        List<AccountDto> accounts = dataRepository.getAccounts();
        for (AccountDto account : accounts) {
            if (account == null)
                continue;
            AccountFolderService service = accountRepository.getManager(account);
            if (service == null)
                continue;
            service.getStatusTracker().addContextListener(AccountFolderService.FolderOperation.REFRESH, refreshListener);
        }
    }

    private void onDataChanged() {
        notifyIfIdle();
    }

    /**
     * REMOVE and EDIT check completion at once because no new refresh is awaited. ADD and REFRESH
     * subscribe to the trackers and wait for their terminal states. Any other operation is
     * ignored.
     */
    private void handleChange(UserManager.Operation operation, UserManager.Result result) {
        switch (operation) {
            case REMOVE:
            case EDIT:
                onDataChanged();
                break;
            case ADD:
            case REFRESH:
                refreshAccounts();
                break;
            default:
                break;
        }
    }

    @Override
    public void attach(NavigationLoadListener listener) {
        // The listener is stored before the presenter is attached so that any callback delivered
        // during attach finds it set.
        this.listener = listener;
        dataSource.attach(dataListener);
    }

    @Override
    public void onDestroy() {
        dataSource.detach();
        this.listener = null;
    }
}
