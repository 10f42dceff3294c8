/*
 * Supplies a MailDetailFactory via TestMockModule.provideMailDetailFactory on each get(); nothing
 * is cached in this class.
 */
package app.di;

import com.bravolio.mail.mail.MailDetailFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailSenderFactory implements Factory<MailDetailFactory> {
    private final TestMockModule module;

    public MailSenderFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<MailDetailFactory> create(TestMockModule module) {
        return new MailSenderFactory(module);
    }

    @Override
    public MailDetailFactory get() {
        // checkNotNull makes a null return fail here with NullPointerException instead of at the
        // injection site.
        return Preconditions.checkNotNull(module.provideMailDetailFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
