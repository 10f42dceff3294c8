package app.di;

import com.bravolio.mail.account.AccountEditView;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Binds AccountEditView to MockAppModule.getAccountReader(). Every get() calls the module, and a
 * null result is rejected.
 */
public final class AccountEditViewFactory implements Factory<AccountEditView> {
    private final MockAppModule module;

    public AccountEditViewFactory(MockAppModule module) {
        this.module = module;
    }

    public static Factory<AccountEditView> create(MockAppModule module) {
        return new AccountEditViewFactory(module);
    }

    @Override
    public AccountEditView get() {
        AccountEditView result = module.getAccountReader();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
