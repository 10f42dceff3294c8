/*
 * Returns the BaseMailController from TestMockModule.mockMailBaseService on each get and fails
 * fast if the module yields null.
 */
package app.di;

import com.bravolio.mail.base.BaseMailController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseFactory implements Factory<BaseMailController> {
    /**
     * get reads this module every time, so this class stores no BaseMailController.
     */
    private final TestMockModule module;

    public BaseFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    public static Factory<BaseMailController> create(TestMockModule testMockModule) {
        return new BaseFactory(testMockModule);
    }

    @Override
    public BaseMailController get() {
        BaseMailController mockMailBaseService = this.module.mockMailBaseService();
        // A null from mockMailBaseService becomes NullPointerException with this message.
        Preconditions.checkNotNull(mockMailBaseService, "Cannot return null from a non-@Nullable @Provides method");
        return mockMailBaseService;
    }
}
