/*
 * Supplies ComposeContract by calling PresentationModule.provideComposeEditor. The module is
 * passed in once at construction and used for every request.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds ComposeContract to PresentationModule.provideComposeEditor(). Each get() calls the module again,
 * and this class caches nothing.
 */
public final class ComposeServiceFactory implements Factory<com.bravolio.mail.compose.ComposeContract> {
    private final PresentationModule module;

    public ComposeServiceFactory(PresentationModule module) {
        this.module = module;
    }

    /**
     * Static factory that wraps the constructor, giving callers a Factory-typed handle with the
     * same behavior.
     */
    public static Factory<com.bravolio.mail.compose.ComposeContract> create(PresentationModule module) {
        return new ComposeServiceFactory(module);
    }

    @Override
    public com.bravolio.mail.compose.ComposeContract get() {
        com.bravolio.mail.compose.ComposeContract result = module.provideComposeEditor();
        // A null from the module throws a NullPointerException here rather than being returned.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
