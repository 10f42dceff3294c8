/*
 * Makes the presentation module's account registry available wherever an AccountListSource is
 * injected, and turns a null result into an exception.
 */
package app.di;

import com.bravolio.mail.account.AccountListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes PresentationModule.provideAccountRegistry as an AccountListSource and calls the module
 * method again on every get.
 */
public final class PresentationAccountListSourceFactory implements Factory<AccountListSource> {
    private final PresentationModule module;

    /**
     * accountModule2 is the PresentationModule that get asks for provideAccountRegistry.
     */
    public PresentationAccountListSourceFactory(PresentationModule accountModule2) {
        this.module = accountModule2;
    }

    /**
     * Equivalent to the constructor: it stores the module and performs no call on it.
     */
    public static Factory<AccountListSource> create(PresentationModule accountModule2) {
        return new PresentationAccountListSourceFactory(accountModule2);
    }

    @Override
    public AccountListSource get() {
        AccountListSource provideAccountRegistry = this.module.provideAccountRegistry();
        // If provideAccountRegistry returns null, this throws NullPointerException instead of
        // returning null.
        Preconditions.checkNotNull(provideAccountRegistry, "Cannot return null from a non-@Nullable @Provides method");
        return provideAccountRegistry;
    }
}
