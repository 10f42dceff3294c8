package app.di;

import com.bravolio.mail.settings.AccountsPresenter;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Binds AccountsPresenter to MockAppModule.getSettingsStore(). Nothing is cached here, and a null
 * result from the module is refused.
 */
public final class AccountsPresenterFactory implements Factory<AccountsPresenter> {
    private final MockAppModule module;

    public AccountsPresenterFactory(MockAppModule module) {
        this.module = module;
    }

    public static Factory<AccountsPresenter> create(MockAppModule module) {
        return new AccountsPresenterFactory(module);
    }

    @Override
    public AccountsPresenter get() {
        AccountsPresenter result = module.getSettingsStore();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
