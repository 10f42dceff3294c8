package app.di;

import com.bravolio.mail.mail.MailViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls provideMailRepository anew, so this factory never hands out a cached holder.
 */
public final class MailListFactory implements Factory<MailViewHolder> {
    private final PresentationModule module;

    public MailListFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<MailViewHolder> create(PresentationModule module) {
        return new MailListFactory(module);
    }

    @Override
    public MailViewHolder get() {
        // Null throws NullPointerException.
        return Preconditions.checkNotNull(module.provideMailRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
