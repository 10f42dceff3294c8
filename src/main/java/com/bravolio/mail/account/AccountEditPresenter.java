/*
 * Contract for editing one account: select it by id, read its descriptor and provider names, track
 * a chosen provider index, validate and save.
 */
package com.bravolio.mail.account;

import java.util.List;

public interface AccountEditPresenter extends Checkable {

    AccountDescriptor getAccountData();

    void selectAccount(final Long accountId);

    boolean isLoading();

    void onDestroy();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    void save();

    List<String> getProviderNames();

    boolean hasProviderChoices();

    void validate();
}
