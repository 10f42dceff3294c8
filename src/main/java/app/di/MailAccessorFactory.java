/*
 * Supplies MailAccessor from AccountModule.getMailSender, failing on null with an explicit check
 * instead of the Preconditions helper.
 */
package app.di;

import com.bravolio.mail.mail.MailAccessor;

import dagger.internal.Factory;

public final class MailAccessorFactory implements Factory<MailAccessor> {
    private final AccountModule module;

    public MailAccessorFactory(AccountModule module) {
        super();
        this.module = module;
    }

    @Override
    public MailAccessor get() {
        MailAccessor provided = module.getMailSender();
        // Same outcome as checkNotNull: null becomes NullPointerException with the message used
        // throughout these factories.
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    /**
     * Static creator equal to calling the constructor.
     */
    public static Factory<MailAccessor> create(AccountModule module) {
        return new MailAccessorFactory(module);
    }
}
