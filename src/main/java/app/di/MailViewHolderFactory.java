/*
 * Supplies MailViewHolder through PresentationModule.provideMailInteractor. The module is given
 * once, and no other state is kept between requests.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds MailViewHolder to PresentationModule.provideMailInteractor(). Every get() calls the module again,
 * and a null result is refused.
 */
public final class MailViewHolderFactory implements Factory<com.bravolio.mail.mail.MailViewHolder> {
    private final PresentationModule module;

    public MailViewHolderFactory(PresentationModule module) {
        this.module = module;
    }

    /**
     * Same result as calling the constructor directly, typed as Factory for callers that only need
     * get().
     */
    public static Factory<com.bravolio.mail.mail.MailViewHolder> create(PresentationModule module) {
        return new MailViewHolderFactory(module);
    }

    @Override
    public com.bravolio.mail.mail.MailViewHolder get() {
        com.bravolio.mail.mail.MailViewHolder result = module.provideMailInteractor();
        // A null result throws a NullPointerException here.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
