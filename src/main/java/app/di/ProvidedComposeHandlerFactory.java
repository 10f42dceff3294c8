/*
 * Supplies a MailToParser from TestMockModule.mockComposeHandler, calling the module on every
 * get() and rejecting null.
 */
package app.di;

import com.bravolio.mail.compose.MailToParser;

import dagger.internal.Factory;

public final class ProvidedComposeHandlerFactory implements Factory<MailToParser> {
    private final TestMockModule module;

    public ProvidedComposeHandlerFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public MailToParser get() {
        MailToParser composeHandler = module.mockComposeHandler();
        // A null parser from mockComposeHandler raises NullPointerException with this message
        // here.
        dagger.internal.Preconditions.checkNotNull(composeHandler, "Cannot return null from a non-@Nullable @Provides method");
        return composeHandler;
    }

    public static Factory<MailToParser> create(
            TestMockModule module) {
        return new ProvidedComposeHandlerFactory(module);
    }
}
