package app.di;

import com.bravolio.mail.settings.AccountsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds AccountsPresenter to AccountModule.getSettingsStore(). Nothing is cached here, and a null
 * result from the module is refused.
 */
public final class AccountsPresenterFactory implements Factory<AccountsPresenter> {
    private final AccountModule module;

    public AccountsPresenterFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<AccountsPresenter> create(AccountModule module) {
        return new AccountsPresenterFactory(module);
    }

    @Override
    public AccountsPresenter get() {
        AccountsPresenter result = module.getSettingsStore();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
