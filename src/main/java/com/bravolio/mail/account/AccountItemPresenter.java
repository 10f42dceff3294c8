/*
 * Binds an AccountDto to an AccountFormView row and forwards row clicks to an optional
 * AccountItemListener. A row counts as selected when its account is the same object as
 * UserManager's primary account. The selected row shows an avatar loaded from the user's image
 * path, or has its value cleared when the user has no image. Other rows hide the avatar. The
 * injected enabled flag decides whether the selected row can be picked again.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.util.UrlUtils;

import com.bravolio.mail.dto.AccountDto;

public class AccountItemPresenter implements AccountListener {
    UserManager accountModel;
    Boolean enabled;
    AccountItemListener listener;

    public AccountItemPresenter() {
        ServiceLocator.getInstance().injectAccountTarget20(this);
    }

    /**
     * Returns the user's image path joined to the base URL by UrlUtils, or null when the user has
     * no image.
     */
    private String getDisplayName() {
        String displayName = accountModel.getUserData().getImage();
        if (displayName != null) {
            displayName = UrlUtils.withBaseUrl(displayName);
        }
        return displayName;
    }

    /**
     * Example: with enabled true, the primary account's row is disabled and every other row is
     * enabled. With enabled false, every row is enabled.
     */
    private boolean isSelectable(AccountDto account) {
        return !enabled || !isSelected(account);
    }

    private boolean isSelected(AccountDto account) {
        // Compares by reference, so an equal but separate AccountDto is not treated as selected.
        return accountModel.getPrimaryAccount() == account;
    }

    @Override
    public void onAccountSelected(AccountDto account, int itemPosition) {
        // Clicks that arrive before setClickListener, or after it was given null, are dropped.
        if (listener != null) {
            listener.onAccountClick(account, itemPosition);
        }
    }

    @Override
    public void bindAccount(AccountFormView item, AccountDto account, int itemPosition)
    {
        item.setEnabled(isSelectable(account));
        item.setText(account.getPrimaryAddress());
        item.setHint(account.getAccountName());
        item.setValue(account.getAccountName(), itemPosition);
        item.hideProgress();
        boolean isSelected = isSelected(account);
        if (isSelected) {
            item.showAvatar();
            String displayName = getDisplayName();
            if (displayName != null) {
                item.loadAvatar(displayName);
            }
            else {
                item.clearValue();
            }
        }
        else {
            item.hideAvatar();
        }
    }



    public void setClickListener(AccountItemListener listener) {
        this.listener = listener;
    }

    public interface AccountItemListener {
        void onAccountClick(AccountDto account, int itemPosition);
    }
}
