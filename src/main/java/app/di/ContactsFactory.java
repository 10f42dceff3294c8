/*
 * Supplies the DefaultFolderOrder that TestMockModule.mockCacheHandler returns, asking the module
 * again on every get.
 */
package app.di;

import app.mail.order.DefaultFolderOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsFactory implements Factory<DefaultFolderOrder> {
    private final TestMockModule module;

    public ContactsFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    /**
     * Only stores the module; no DefaultFolderOrder exists until get is called.
     */
    public static Factory<DefaultFolderOrder> create(TestMockModule testMockModule) {
        return new ContactsFactory(testMockModule);
    }

    @Override
    public DefaultFolderOrder get() {
        DefaultFolderOrder mockCacheHandler = this.module.mockCacheHandler();
        // mockCacheHandler returning null makes this throw NullPointerException.
        Preconditions.checkNotNull(mockCacheHandler, "Cannot return null from a non-@Nullable @Provides method");
        return mockCacheHandler;
    }
}
