package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds ComposeContract to AppModule2.provideComposeEditor(). Each get() calls the module again,
 * and this class caches nothing.
 */
public final class ComposeServiceFactory implements Factory<com.bravolio.mail.compose.ComposeContract> {
    private final AppModule2 module;

    public ComposeServiceFactory(AppModule2 module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.compose.ComposeContract> create(AppModule2 module) {
        return new ComposeServiceFactory(module);
    }

    @Override
    public com.bravolio.mail.compose.ComposeContract get() {
        com.bravolio.mail.compose.ComposeContract result = module.provideComposeEditor();
        // A null from the module is refused here, as the message says, instead of being returned.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
