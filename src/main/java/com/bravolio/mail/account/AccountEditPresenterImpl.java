/*
 * Drives the account edit screen. selectAccount loads the account, maps it to an editable
 * AccountDescriptor form, settles the default sender, records the form's hash, then wires the
 * model callbacks and fills the view. The two callbacks built in the constructor turn model
 * results into view calls: loading is shown on onCancel and hidden on any result, and success
 * shows a message and finishes. isChecked compares the form and the sender choice with that
 * snapshot to decide whether leaving needs confirmation. getProviderNames must run before
 * getSelectedIndex or setSelectedIndex, since it fills authOptions.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.UserData;
import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.model.mapper.AliasMapper;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import account.edit.binding.BindableValue;

import app.di.ServiceLocator;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AccountEditPresenterImpl implements AccountEditPresenter {

    AccountRepository model;
    ErrorHandler errorHandler;
    SettingsPreferences settings;

    AccountDto account;
    AccountDescriptor form;
    int formHash;
    String selectedAuth;
    List<String> authOptions;

    AccountInputPresenter view;
    AccountRepository.ValidateCallback editCallback;
    AccountRepository.CompletionCallback deleteCallback;

    public AccountEditPresenterImpl(AccountInputPresenter view) {
        ServiceLocator.getInstance().injectAccountTarget18(this);

        this.view = view;
        this.editCallback = new AccountRepository.ValidateCallback() {
            @Override
            public void onCancel() { view.showLoading(); }

            @Override
            public void onError(Throwable error) {
                view.hideLoading();
                // The retry sets the form's ignore-invalid-transport flag and calls validate
                // again, which resubmits the same form through model.updateAccount.
                errorHandler.handleErrorWithRetry(error, view, () -> {
                    form.setIgnoreInvalidTransport(true);
                    validate();
                });
            }

            @Override
            public void onSuccess() {
                view.hideLoading();
                view.showMessage(R.string.account_edit_success);
                view.finish();
            }
        };
        this.deleteCallback = new AccountRepository.CompletionCallback() {
            @Override
            public void onCancel() {
                view.showLoading();
            }

            @Override
            public void onError(Throwable error) {
                view.hideLoading();
                errorHandler.handleError(error, view);
            }

            @Override
            public void onSuccess() {
                view.hideLoading();
                view.showMessage(R.string.account_delete_success);
                view.finish();
            }
        };
    }

    /**
     * Returns the user's image path made absolute with UrlUtils.withBaseUrl, or null when the user
     * data has no image.
     */
    private String getLoginName() {
        UserData data = model.getUserData();
        String image = data.getImage();
        return image != null ? UrlUtils.withBaseUrl(image) : image;
    }

    /**
     * Compare all the fields for changes to decide whether data has to be validated or not
     * @return true iff data was changed
     */
    private boolean hasChanges() {
        int hash = form.computeHash();
        // The form field may have changed
        boolean willValidate = !Objects.equals(this.formHash, hash);
        // Or a different account may be selected
        boolean willEdit = selectedAuth != null && !"".equals(selectedAuth) && !selectedAuth.equals(form.getDefaultSender().getValue());
        // Example: with an unchanged hash, a selected sender "b@x" against a form sender "a@x"
        // still counts as a change; a null or empty selectedAuth never does.
        return willValidate || willEdit;
    }

    private void updateView() {
        view.setUsername(account.getAccountName());

        // Reference comparison via hasProviderChoices: only the exact instance returned by
        // model.getCurrentAccount gets the avatar; any other account hides it and stops here.
        if (!hasProviderChoices()) {
            view.hideAvatar();
            return;
        }

        view.showAvatar();

        String image = getLoginName();
        // While no image is known, a progress indicator is shown in its place.
        if (image != null) {
            view.setServer(image);
        } else {
            view.showProgress();
        }
    }

    private void showAccountInfo() {
        view.showError(account.getAccountName());
    }

    @Override
    public boolean isLoading() {
        return model.isLoading();
    }

    /**
     * Returns true, keeping the user on the screen, while an edit or delete runs or when there are
     * unsaved changes, in which case it also asks the view to confirm leaving; false lets the
     * caller leave.
     */
    @Override
    public boolean isChecked() {
        if (isLoading()) {
            return true;
        } if (hasChanges()) {
            view.showLeaveConfirmation();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void selectAccount(Long accountId) {
        account = model.findAccount(accountId);
        form = AccountMapper.toAccount(account);

        selectedAuth = settings.getDefaultSender();
        String name = form.getDefaultSender().getValue();

        // When the form's sender differs from the stored setting, the setting wins only if it is
        // still among the primary address and aliases; otherwise the primary address becomes the
        // sender. Example: a stored "old@x" that is no longer listed gives the primary address.
        if (name == null || !name.equals(selectedAuth)) {
            // Check whether the default sender is still a valid choice
            if (getProviderNames().contains(selectedAuth)) {
                form.setDefaultSender(new BindableValue<>(selectedAuth));
            } else {
                form.setDefaultSender(new BindableValue<>(account.getPrimaryAddress()));
            }
        }

        // Required for observing changes
        formHash = form.hashCode();
        // Required for running actions
        model.validateAccount(editCallback, deleteCallback);
        // Required for displaying data within the view
        showAccountInfo();
        // Runs after validateAccount so the model's callbacks are in place before the view is
        // filled.
        updateView();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public AccountDescriptor getAccountData() {
        return form;
    }

    @Override
    public List<String> getProviderNames() {
        // The primary address always comes first, then the alias addresses sorted. Example:
        // primary "p@x" with aliases "z@x" and "a@x" gives [p@x, a@x, z@x]. The result is kept in
        // authOptions so the index methods use this same order.
        List<String> aliases = new ArrayList<>();
        aliases.add(account.getPrimaryAddress());

        List<String> addresses = AliasMapper.getAliasAddresses(account.getAliases());
        Collections.sort(addresses);
        aliases.addAll(addresses);

        authOptions = aliases;
        return aliases;
    }

    @Override
    public void save() {
        // AccountEditModelImpl handles this call by removing the account and reporting through the
        // delete callback.
        model.saveAccount(account);
    }

    @Override
    public boolean hasProviderChoices() {
        return model.getCurrentAccount() == account;
    }

    @Override
    public void validate() {
        model.updateAccount(account, form);
    }

    @Override
    public int getSelectedIndex() {
        // Returns -1 when the stored sender is not in the list last built by getProviderNames.
        return authOptions.indexOf(settings.getDefaultSender());
    }

    @Override
    public void setSelectedIndex(int index) {
        // The choice goes both into selectedAuth, which hasChanges compares with the form, and
        // into the settings.
        selectedAuth = authOptions.get(index);
        settings.setDefaultSender(selectedAuth);
    }
}
