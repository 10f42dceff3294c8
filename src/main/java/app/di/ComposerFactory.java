/*
 * Supplies an EmailValidator to injection from PresentationModule.provideComposeOptions and
 * rejects a null return.
 */
package app.di;

import com.bravolio.mail.compose.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideComposeOptions each time; only the module reference is held.
 */
public final class ComposerFactory implements Factory<EmailValidator> {
    private final PresentationModule module;

    public ComposerFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<EmailValidator> create(PresentationModule module) {
        return new ComposerFactory(module);
    }

    @Override
    public EmailValidator get() {
        // checkNotNull turns a null from provideComposeOptions into a NullPointerException
        // carrying the message below, so injected fields never see null.
        return Preconditions.checkNotNull(module.provideComposeOptions(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
