package com.bravolio.mail.settings;

import com.bravolio.mail.account.AccountListener;

/**
 * Settings screen presenter contract that also receives account events through AccountListener.
 */
public interface SettingsPresenter extends AccountListener {
        void loadAccounts();
        boolean isMultipleAccountsEnabled();
        void onDestroy();
    }
