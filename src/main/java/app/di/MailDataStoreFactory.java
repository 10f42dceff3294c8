/*
 * Supplies MailDataStore from TestMockModule.mockMailDispatcher. The module is called on every
 * get(), and nothing is cached.
 */
package app.di;

import com.bravolio.mail.mail.MailDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailDataStoreFactory implements Factory<MailDataStore> {
    private final TestMockModule module;

    public MailDataStoreFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<MailDataStore> create(TestMockModule module) {
        return new MailDataStoreFactory(module);
    }

    @Override
    public MailDataStore get() {
        MailDataStore result = module.mockMailDispatcher();
        // A null result makes checkNotNull throw a NullPointerException with this message instead
        // of returning null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
