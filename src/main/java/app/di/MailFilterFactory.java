/*
 * Supplies an app.state.StateDispatcher typed on MailDetailPresenter.LoadStep by calling
 * TestMockModule.provideLoadStepDispatcher each time get() runs.
 */
package app.di;

import com.bravolio.mail.mail.MailDetailPresenter.LoadStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailFilterFactory implements Factory<app.state.StateDispatcher<LoadStep>> {
    private final TestMockModule module;

    public MailFilterFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<app.state.StateDispatcher<LoadStep>> create(TestMockModule module) {
        return new MailFilterFactory(module);
    }

    @Override
    public app.state.StateDispatcher<LoadStep> get() {
        // No result is cached, so whether callers share a dispatcher depends on the module. A null
        // dispatcher throws NullPointerException.
        return Preconditions.checkNotNull(module.provideLoadStepDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
