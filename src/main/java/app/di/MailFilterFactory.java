package app.di;

import com.bravolio.mail.mail.LoadStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls provideLoadStepDispatcher, so callers receive whatever that method returns on
 * each call.
 */
public final class MailFilterFactory implements Factory<f.a.b.b_2<LoadStep>> {
    private final AccountComponent module;

    public MailFilterFactory(AccountComponent module) {
        this.module = module;
    }

    public static Factory<f.a.b.b_2<LoadStep>> create(AccountComponent module) {
        return new MailFilterFactory(module);
    }

    @Override
    public f.a.b.b_2<LoadStep> get() {
        // Null throws NullPointerException.
        return Preconditions.checkNotNull(module.provideLoadStepDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
