package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds MailViewHolder to AppModule2.provideMailInteractor(). Every get() calls the module again,
 * and a null result is refused.
 */
public final class MailViewHolderFactory implements Factory<com.bravolio.mail.mail.MailViewHolder> {
    private final AppModule2 module;

    public MailViewHolderFactory(AppModule2 module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.mail.MailViewHolder> create(AppModule2 module) {
        return new MailViewHolderFactory(module);
    }

    @Override
    public com.bravolio.mail.mail.MailViewHolder get() {
        com.bravolio.mail.mail.MailViewHolder result = module.provideMailInteractor();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
