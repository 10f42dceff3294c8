package app.di;

import com.bravolio.mail.compose.MailToParser;

import e.c.b_2;

/**
 * Binds MailToParser from TestMockModule.mockComposeHandler, so look up the binding by that method
 * name.
 */
public final class ProvidedComposeHandlerFactory implements b_2<MailToParser> {
    private final TestMockModule module;

    public ProvidedComposeHandlerFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public MailToParser get() {
        // A null module set at construction fails here with NullPointerException.
        MailToParser composeHandler = module.mockComposeHandler();
        e.c.e_2.c(composeHandler, "Cannot return null from a non-@Nullable @Provides method");
        return composeHandler;
    }

    public static b_2<MailToParser> create(
            TestMockModule module) {
        return new ProvidedComposeHandlerFactory(module);
    }
}
