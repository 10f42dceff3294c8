/*
 * Presents the list of secondary accounts. It listens to a FolderPresenter, and when folders
 * arrive it reads the accounts from accountListModel and pushes them to the view. start asks the
 * repository to refresh, stop runs dataLoader and attaches the listener, and onDestroy detaches
 * it.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.base.BaseMailController;
import com.bravolio.mail.dto.AccountDto;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;
import app.di.ServiceLocator;

import java.util.List;

public class AccountOnboardingPresenterImpl extends AccountItemPresenter implements AccountLifecycle {

    BaseMailController dataLoader;
    FolderPresenter repository;

    AccountListSource accountListModel;
    FolderPresenter.FolderView folderListener;

    public AccountOnboardingPresenterImpl(AccountListView view) {
        ServiceLocator.getInstance().injectAccountSettings(this);
        folderListener = new FolderPresenter.FolderView() {
            @Override
            public void showEmpty() {
                view.hideProgress();
            }

            @Override
            public void showFolders(UserManager.Operation operation, UserManager.Result result) {
                view.hideProgress();

                List<AccountDto> accounts = accountListModel.getAccounts();
                view.showAccounts(accounts);

                // Only more than three accounts show a count; for 0 to 3 showEmptyAccounts is
                // called even when the list is not empty. Example: 4 accounts gives
                // showAccountCount(4).
                int N = accounts.size();
                if (N > 3) {
                    view.showAccountCount(N);
                } else {
                    view.showEmptyAccounts();
                }
            }

            @Override
            public void showError(Throwable throwable) {
                view.showError();
                view.hideProgress();
            }

            // Loading is ignored here; this listener only ever hides progress.
            @Override
            public void showLoading() {

            }
        };
    }

    @Override
    public void start() {
        repository.refresh();
    }

    @Override
    public void stop() {
        dataLoader.execute();
        repository.attach(folderListener);
    }

    @Override
    public void onDestroy() {
        repository.detach();
    }
}
