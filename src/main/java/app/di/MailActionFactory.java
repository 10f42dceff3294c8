/*
 * Supplies an ActionDtoService from TestMockModule.provideActionDtoService on each get() and keeps
 * no instance of its own.
 */
package app.di;

import com.bravolio.mail.action.ActionDtoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailActionFactory implements Factory<ActionDtoService> {
    private final TestMockModule module;

    public MailActionFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<ActionDtoService> create(TestMockModule module) {
        return new MailActionFactory(module);
    }

    @Override
    public ActionDtoService get() {
        // A null from the module is rejected with NullPointerException, so an injected service is
        // never null.
        return Preconditions.checkNotNull(module.provideActionDtoService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
