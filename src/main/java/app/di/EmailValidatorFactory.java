/*
 * Supplies EmailValidator by calling AccountModule.getComposeState on each get.
 */
package app.di;

import com.bravolio.mail.compose.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailValidatorFactory implements Factory<EmailValidator> {
    private final AccountModule module;

    public EmailValidatorFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    public static Factory<EmailValidator> create(AccountModule accountModule) {
        return new EmailValidatorFactory(accountModule);
    }

    @Override
    public EmailValidator get() {
        // Held in a local so the null check and the return see the same value.
        EmailValidator composeState = this.module.getComposeState();
        // Null stops here with NullPointerException; otherwise the value is returned unchanged.
        Preconditions.checkNotNull(composeState, "Cannot return null from a non-@Nullable @Provides method");
        return composeState;
    }
}
