/*
 * Supplies a ProvidersView to injection by delegating to AccountModule.getAccountRepository and
 * refusing to pass on a null result.
 */
package app.di;

import com.bravolio.mail.account.ProvidersView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls getAccountRepository on the AccountModule; this factory holds no other state.
 */
public final class AccountStoreFactory implements Factory<ProvidersView> {
    private final AccountModule module;

    public AccountStoreFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<ProvidersView> create(AccountModule module) {
        return new AccountStoreFactory(module);
    }

    @Override
    public ProvidersView get() {
        // checkNotNull throws NullPointerException with the message below if getAccountRepository
        // returns null, so callers of get() never receive null.
        return Preconditions.checkNotNull(module.getAccountRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
