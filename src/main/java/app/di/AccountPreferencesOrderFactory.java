/*
 * Dagger Factory that hands out PreferencesOrder from the AccountModule given at construction. The
 * static create is only a shorthand for the constructor, and sharing an instance across injections
 * is left to whatever wraps this factory.
 */
package app.di;

import com.bravolio.mail.settings.ordering.PreferencesOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls getSettingsPreferences; no result is stored between calls.
 */
public final class AccountPreferencesOrderFactory implements Factory<PreferencesOrder> {
    /**
     * Kept for the factory's whole life; every get() goes through this same module object.
     */
    private final AccountModule module;

    public AccountPreferencesOrderFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<PreferencesOrder> create(AccountModule module) {
        return new AccountPreferencesOrderFactory(module);
    }

    @Override
    public PreferencesOrder get() {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.getSettingsPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
