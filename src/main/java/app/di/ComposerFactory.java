package app.di;

import com.bravolio.mail.compose.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideEmailValidator each time; only the module reference is held.
 */
public final class ComposerFactory implements Factory<EmailValidator> {
    private final AccountModule2 module;

    public ComposerFactory(AccountModule2 module) {
        this.module = module;
    }

    public static Factory<EmailValidator> create(AccountModule2 module) {
        return new ComposerFactory(module);
    }

    @Override
    public EmailValidator get() {
        // A null validator throws NullPointerException.
        return Preconditions.checkNotNull(module.provideEmailValidator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
