/*
 * Supplies a MailAccessor by calling PresentationModule.provideMailSource on every get(), holding
 * only the module.
 */
package app.di;

import com.bravolio.mail.mail.MailAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailManagerFactory implements Factory<MailAccessor> {
    private final PresentationModule module;

    public MailManagerFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<MailAccessor> create(PresentationModule module) {
        return new MailManagerFactory(module);
    }

    @Override
    public MailAccessor get() {
        // A null accessor from provideMailSource is turned into a NullPointerException with the
        // message shown.
        return Preconditions.checkNotNull(module.provideMailSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
