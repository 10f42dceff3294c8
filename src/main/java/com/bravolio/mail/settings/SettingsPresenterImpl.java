/*
 * Connects a settings view to the accounts presenter. loadAccounts attaches a callback that turns
 * loaded accounts, errors and resets into view calls. Account clicks open the account, start setup
 * or report that it is not ready. onDestroy detaches, so the accounts presenter drops the callback
 * and its loaders.
 */
package com.bravolio.mail.settings;

import com.bravolio.mail.account.AccountItemPresenter;
import com.bravolio.mail.dto.AccountDto;

import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;

import java.util.List;

public class SettingsPresenterImpl extends AccountItemPresenter implements SettingsPresenter {
    AccountsPresenter accountsPresenter;
    ConnectivityObserver connectionState;
    AccountsPresenter.AccountsCallback presenterCallback;
    SettingsView view;

    public SettingsPresenterImpl(SettingsView view){
        // Injection comes first so that accountsPresenter and connectionState exist before the
        // callback or click listener can use them.
        ServiceLocator.getInstance().injectSettingsTarget(this);
        this.view = view;
        this.presenterCallback = new AccountsPresenter.AccountsCallback() {
            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.hideAccountList();
                // Even after an error, the view still shows the single or multiple account option,
                // using the same check as a successful load.
                if(accountsPresenter.isMultipleAccountsEnabled()){
                    view.showMultipleAccountsOption();
                } else {
                    view.showSingleAccountMode();
                }
            }

            @Override
            public void onReset() {
                view.showLoading();
                view.resetView();

            }

            @Override
            public void onAccountsLoaded(List<AccountDto> accounts) {
                view.hideLoading();
                view.showAccounts(accounts);
                if(accountsPresenter.isMultipleAccountsEnabled()){
                    view.showMultipleAccountsOption();
                } else {
                    view.showSingleAccountMode();
                }
            }
        };
        setClickListener(new AccountItemListener() {
            @Override
            public void onAccountClick(AccountDto account, int position) {
                SettingsPresenterImpl.this.onAccountClicked(account, position);
            }


        });
    }

    /**
     * An account can be opened when it has a mail server or is the exact primary account instance.
     */
    private boolean canOpenAccount(AccountDto accountDto) {
        return accountDto.getMailServer() != null || accountsPresenter.isCurrentAccount(accountDto);
    }





    @Override
    public void loadAccounts() {
        accountsPresenter.attach(presenterCallback);
    }

    @Override
    public boolean isMultipleAccountsEnabled() {
        return accountsPresenter.isMultipleAccountsEnabled();
    }


    public void onAccountClicked(AccountDto account, int position) {

        if(canOpenAccount(account)) {
            view.openAccount(account, position);
        } else {
            // An account that can't be opened leads to setup only while connected; offline, the
            // user is told the account is not ready.
            if(connectionState.isConnected()) {
                view.openAccountSetup();
            } else {
                view.showAccountNotReady();
            }


        }
    }

    @Override
    public void onDestroy() {
        accountsPresenter.detach();
    }
}
