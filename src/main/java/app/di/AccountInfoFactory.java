/*
 * Makes the test module's account message translator available through dagger's Factory interface
 * and returns whatever object the module produces, provided it is not null.
 */
package app.di;

import com.bravolio.mail.account.AccountMessageTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * AccountMessageTranslator is taken from TestMockModule.mockAccountMessageTranslator, which is invoked again
 * on each get.
 */
public final class AccountInfoFactory implements Factory<AccountMessageTranslator> {
    private final TestMockModule module;

    public AccountInfoFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    /**
     * The static entry point does the same as the constructor: it only stores the module and makes
     * no call on it yet.
     */
    public static Factory<AccountMessageTranslator> create(TestMockModule testMockModule) {
        return new AccountInfoFactory(testMockModule);
    }

    @Override
    public AccountMessageTranslator get() {
        AccountMessageTranslator mockAccountManager = this.module.mockAccountMessageTranslator();
        // A null from the module stops here with NullPointerException, so callers of get never
        // receive null.
        Preconditions.checkNotNull(mockAccountManager, "Cannot return null from a non-@Nullable @Provides method");
        return mockAccountManager;
    }
}
