/*
 * Supplies AccountDtoDao objects by calling TestMockModule.mockAccountDao on every get and
 * checking the result for null before returning it.
 */
package app.di;

import com.bravolio.mail.dto.AccountDtoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountDtoDaoFactory implements Factory<AccountDtoDao> {
    /**
     * The module is kept for the factory's whole lifetime, and every get call reads from it, so
     * nothing is cached here.
     */
    private final TestMockModule module;

    public AccountDtoDaoFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    public static Factory<AccountDtoDao> create(TestMockModule testMockModule) {
        return new AccountDtoDaoFactory(testMockModule);
    }

    @Override
    public AccountDtoDao get() {
        AccountDtoDao mockAccountDao = this.module.mockAccountDao();
        // If mockAccountDao returns null, this throws NullPointerException with the message below
        // instead of handing null on.
        Preconditions.checkNotNull(mockAccountDao, "Cannot return null from a non-@Nullable @Provides method");
        return mockAccountDao;
    }
}
