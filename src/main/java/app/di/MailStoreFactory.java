/*
 * Returns the MailController from AccountModule.getMailReader on every get and does not allow
 * null.
 */
package app.di;

import com.bravolio.mail.mail.MailController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailStoreFactory implements Factory<MailController> {
    private final AccountModule module;

    public MailStoreFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    /**
     * Only wraps the module; getMailReader is first called by get.
     */
    public static Factory<MailController> create(AccountModule accountModule) {
        return new MailStoreFactory(accountModule);
    }

    @Override
    public MailController get() {
        MailController mailReader = this.module.getMailReader();
        // If getMailReader returns null, NullPointerException is thrown here.
        Preconditions.checkNotNull(mailReader, "Cannot return null from a non-@Nullable @Provides method");
        return mailReader;
    }
}
