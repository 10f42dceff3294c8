/*
 * Supplies an AccountEditView on demand by handing each request to the AccountModule it holds. The
 * factory keeps no other state.
 */
package app.di;

import com.bravolio.mail.account.AccountEditView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds AccountEditView to AccountModule.getAccountReader(). Every get() calls the module, and a
 * null result is rejected.
 */
public final class AccountEditViewFactory implements Factory<AccountEditView> {
    private final AccountModule module;

    public AccountEditViewFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<AccountEditView> create(AccountModule module) {
        return new AccountEditViewFactory(module);
    }

    @Override
    public AccountEditView get() {
        AccountEditView result = module.getAccountReader();
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so callers of get() never receive null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
