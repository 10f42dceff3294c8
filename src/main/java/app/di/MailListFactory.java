package app.di;

import com.bravolio.mail.mail.MailViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls provideMailViewHolder anew, so this factory never hands out a cached holder.
 */
public final class MailListFactory implements Factory<MailViewHolder> {
    private final AccountModule2 module;

    public MailListFactory(AccountModule2 module) {
        this.module = module;
    }

    public static Factory<MailViewHolder> create(AccountModule2 module) {
        return new MailListFactory(module);
    }

    @Override
    public MailViewHolder get() {
        // Null throws NullPointerException.
        return Preconditions.checkNotNull(module.provideMailViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
