/*
 * Drives an account setup screen with two account descriptors: a current one for the basic form
 * and a saved one for the manual form, and the mode field picks which one is active. setTitle
 * stores the address and registers a refresh listener; when the manager refreshes, both
 * descriptors are loaded for that address, then the autoconfig callback and error listener are
 * attached and input is set up. hideLoading starts autoconfig with the current address and
 * password; its success saves the found servers as a middleware account under the typed names.
 * finish saves the active descriptor after mapping its strings to array positions. Hashes taken
 * when each descriptor is set decide whether leaving asks for confirmation.
 */
package com.bravolio.mail.account;

import android.content.Context;

import app.accountmanager.UserManager;
import account.edit.binding.BindableValue;
import app.di.ServiceLocator;
import app.util.ServerTypeUtils;

import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mobile.oxmail.R;

import java.util.Objects;

public class AccountSetupPresenter implements AccountMenuView {

    /**
     * Starts in DEFAULT; showError flips it between DEFAULT and MANUAL, and it picks which
     * descriptor getActiveAccount and selectedHash use.
     */
    AccountMode mode = AccountMode.DEFAULT;

    AutoconfigPresenter validator;
    ErrorHandler errorHandler;
    AccountEditView accountManager;
    UserManager session;
    Context context;

    /**
     * Hash codes recorded by setCurrentAccount and setSavedAccount; hasAccountChanged compares the
     * one for the active mode with a fresh computeHash.
     */
    int currentHash;
    int savedHash;
    AccountDescriptor currentAccount;
    AccountDescriptor savedAccount;
    private String pendingEmail;
    /**
     * Set through setVisible; when true, isChecked lets the screen close without the leave
     * confirmation even if the account changed.
     */
    boolean skipSave;
    AccountSettingsView view;

    AutoconfigPresenter.AutoconfigCallback validatorListener;
    AccountEditView.ErrorListener managerListener;
    AccountEditView.RefreshListener managerCallback;

    public AccountSetupPresenter(AccountSettingsView view) {
        // Fills the service fields before the listeners below are built or called.
        ServiceLocator.getInstance().injectAccountTarget4(this);
        this.view = view;
        validatorListener = new AutoconfigPresenter.AutoconfigCallback() {

            @Override
            public void onStart() {
                // Loading UI is shown only while the validator reports its initial state.
                if (validator.isInitial())
                    view.showLoading();
            }

            @Override
            public void onSuccess(MiddlewareAccountSto details) {
                // the names typed into the form go with the autoconfigured servers
                AccountDescriptor account = getCurrentAccount();
                details.setName(account.getAccountName().getValue());
                details.setPersonalName(account.getPersonalName().getValue());
                accountManager.saveMiddlewareAccount(details);
            }

            @Override
            public void onError(Throwable error) {

                view.hideLoading();
                final Throwable exception = error;
                // A validation failure gets its own dialog; any other error goes to the handler
                // with a retry.
                if (exception instanceof AccountLoader.ValidationFailedException) {
                    view.showAutoconfigFailedDialog();
                } else {
                    // The retry turns off forced secure connection, ignores invalid transport on
                    // the current account, and calls hideLoading, which starts autoconfig again.
                    errorHandler.handleErrorWithRetry(error, view, () -> {
                        AccountDescriptor account = getCurrentAccount();
                        account.setForceSecureConnection("false");
                        account.setIgnoreInvalidTransport(true);
                        hideLoading();
                    });
                }
            }
        };

        managerListener = new AccountEditView.ErrorListener() {
            @Override
            public void onSuccess() {
                view.hideLoading();
                view.showMessage(R.string.account_add_success);
                view.finish();
            }

            @Override
            public void onError(Throwable error) {
                view.hideLoading();
                // The retry allows insecure connections and ignores invalid transport on the
                // active account, then finish saves it again.
                errorHandler.handleErrorWithRetry(error, view, () -> {
                    AccountDescriptor account = getActiveAccount();
                    account.setForceInsecureConnection(true);
                    account.setIgnoreInvalidTransport(true);
                    finish();
                });
            }

            @Override
            public void onStart() {
                if (validator.isInitial())
                    view.showLoading();

            }
        };

        managerCallback = (new AccountEditView.RefreshListener() {
            @Override
            public void onSuccess() {

                // Both descriptors are fetched for the address that setTitle stored, so
                // pendingEmail must be set before this refresh fires.
                AccountDescriptor details = accountManager.getAccountData(pendingEmail);
                setCurrentAccount(details);

                AccountDescriptor savedDetails = accountManager.getAccountData(pendingEmail);
                setSavedAccount(savedDetails);

                // Listeners are attached only after both descriptors exist, since their callbacks
                // read them.
                validator.attachCallback(validatorListener);
                accountManager.setErrorListener(managerListener);
                view.setupInput();
                accountManager.cancelProviderLoading();
            }
        });
    }

    /**
     * Returns true when the hash recorded for the active mode differs from the active account's
     * computeHash right now.
     */
    private boolean hasAccountChanged() {
        AccountDescriptor account = getActiveAccount();
        int selected = selectedHash();

        final int current = account.computeHash();

        return !Objects.equals(selected, current);
    }

    /**
     * Starts from currentAccount's builder and overrides credentials: the personal name is the
     * primary session account's user name, and the typed address and password serve as both the
     * incoming and the outgoing login.
     */
    private AccountDescriptor buildAccount() {
        String userName = session.getPrimaryAccount().getUserName();
        String address = currentAccount.getAddress().getValue();
        String password = currentAccount.getPassword().getValue();

        AccountDescriptor.AccountDescriptorBuilder builder = currentAccount.toBuilder();
        builder.personalName(new BindableValue<>(userName));
        builder.incomingUserName(new BindableValue<>(address));
        builder.incomingUserPassword(new BindableValue<>(password));
        builder.outgoingUserName(new BindableValue<>(address));
        builder.outgoingUserPassword(new BindableValue<>(password));

        return builder.build();
    }

    /**
     * DEFAULT uses currentHash and any other mode uses savedHash, matching getActiveAccount.
     */
    private int selectedHash() {
        if (isMode(AccountMode.DEFAULT))
            return currentHash;

        return savedHash;
    }

    public AccountDescriptor getCurrentAccount() {
        return currentAccount;
    }

    /**
     * Looks up each stored string (incoming and outgoing connection security, server type, auth
     * type) in its matching resource array and stores the position found on the descriptor.
     */
    protected void resolveAccountStrings(AccountDescriptor loadResult) {
        String[] types = context.getResources().getStringArray(R.array.account_connectionsecurity);
        loadResult.setIncomingConnectionSecurityIndex(ServerTypeUtils.indexOfServerType(loadResult.getIncomingConnectionSecurity().getValue(), types));
        loadResult.setOutgoingConnectionSecurityIndex(ServerTypeUtils.indexOfServerType(loadResult.getOutgoingConnectionSecurity().getValue(), types));

        String[] servers = context.getResources().getStringArray(R.array.account_servertype);
        loadResult.setServerTypeIndex(ServerTypeUtils.indexOfServerType(loadResult.getServerType().getValue(), servers));


        String[] authTypes = context.getResources().getStringArray(R.array.account_authentification);
        loadResult.setAuthentificationTypeIndex(ServerTypeUtils.indexOfServerType(loadResult.getAuthentificationType().getValue(), authTypes));

    }

    public void setCurrentAccount(AccountDescriptor currentAccount) {
        this.currentAccount = currentAccount;
        // The hash is recorded at this point, so later edits show up as changes.
        this.currentHash = currentAccount.hashCode();
        view.showAccountDetails(this.currentAccount);
    }

    public void setSavedAccount(AccountDescriptor savedAccount) {
        this.savedAccount = savedAccount;
        this.savedHash = savedAccount.hashCode();
        view.updateAccountDetails(this.savedAccount);
    }

    @Override
    public boolean isEnabled() {
        // True while the account manager is busy or autoconfig is loading; isChecked returns true
        // whenever this holds.
        return accountManager.isBusy() || validator.isLoading();
    }

    @Override
    public void setTitle(String address) {
        // Only stores the address and registers the refresh listener; the descriptors load when
        // the manager calls back.
        this.pendingEmail = address;
        accountManager.setRefreshListener(managerCallback);
    }

    @Override
    public void showLoading() {
        // Seeds the saved descriptor from the current form values, then showError switches the
        // mode; from DEFAULT this opens the manual form.
        setSavedAccount(buildAccount());
        showError();
    }

    @Override
    public void hideLoading() {
        AccountDescriptor account = getCurrentAccount();
        String address = account.getAddress().getValue();
        String password = account.getPassword().getValue();
        // The force-secure value, which the autoconfig retry sets to "false", is passed as the
        // third autoconfig argument.
        String hostUsed = account.getForceSecureConnection();
        validator.startAutoconfig(address, password, hostUsed);
    }

    @Override
    public void onDomainSelected(String domain) {
        String input = view.getInputText();
        int index = input.indexOf("@");
        if (index == -1)
            input += domain;
        else
            input = input.substring(0, index).concat(domain);

        view.setInputText(input);
    }

    @Override
    public boolean isChecked() {
        // Returns true to hold the screen while work is running, or when the active account
        // changed and skipSave is false; in that second case the leave confirmation is shown
        // first.
        if (isEnabled())
            return true;
        else if (hasAccountChanged() && !skipSave) {
            view.showLeaveConfirmation();
            return true;
        }
        return false;
    }

    @Override
    public void showError() {
        // Toggles between the two forms, showing the other form and storing the matching mode.
        switch (mode) {
            case MANUAL:
                view.showBasicInput();
                mode = AccountMode.DEFAULT;
                break;
            case DEFAULT:
                view.showManualInput();
                mode = AccountMode.MANUAL;
                break;
        }
    }

    @Override
    public void finish() {
        // Positions are resolved first, so the saved account carries indexes matching the current
        // resource arrays.
        AccountDescriptor account = getActiveAccount();
        resolveAccountStrings(account);
        accountManager.saveAccount(account);
    }

    @Override
    public void setVisible(boolean visible) {
        skipSave = visible;
    }

    @Override
    public AccountDescriptor getDetails() {
        return savedAccount;
    }

    @Override
    public boolean isMode(AccountMode mode) {
        return this.mode.equals(mode);
    }

    @Override
    public void onDestroy() {
        validator.onDestroy();
        accountManager.onDestroy();
    }

    /**
     * DEFAULT selects currentAccount and any other mode selects savedAccount; save, retry and
     * change checks all go through this.
     */
    public AccountDescriptor getActiveAccount() {
        if (isMode(AccountMode.DEFAULT))
            return currentAccount;

        return savedAccount;
    }

}
