/*
 * Hands out the MailViewHolder that AccountModule.getMailViewHolder returns, asking the module
 * again on every get and rejecting null.
 */
package app.di;

import com.bravolio.mail.mail.MailViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountMailViewHolderFactory implements Factory<MailViewHolder> {
    /**
     * The only dependency is the account module; get passes no arguments to it.
     */
    private final AccountModule module;

    public AccountMailViewHolderFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    public static Factory<MailViewHolder> create(AccountModule accountModule) {
        return new AccountMailViewHolderFactory(accountModule);
    }

    @Override
    public MailViewHolder get() {
        MailViewHolder mailViewHolder = this.module.getMailViewHolder();
        // If getMailViewHolder returns null, this throws NullPointerException and does not return
        // a null holder.
        Preconditions.checkNotNull(mailViewHolder, "Cannot return null from a non-@Nullable @Provides method");
        return mailViewHolder;
    }
}
