/*
 * Wraps a PresentationModule as a Dagger Factory for FolderManager, with create as a static
 * shortcut to the constructor and get as the only place the module is used.
 */
package app.di;

import com.bravolio.mail.folder.FolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FolderManager from PresentationModule.provideFolderFilter, and each get calls the module
 * again.
 */
public final class FolderManagerFactory implements Factory<FolderManager> {
    private final PresentationModule module;

    public FolderManagerFactory(PresentationModule accountModule2) {
        this.module = accountModule2;
    }

    public static Factory<FolderManager> create(PresentationModule accountModule2) {
        return new FolderManagerFactory(accountModule2);
    }

    @Override
    public FolderManager get() {
        // The FolderManager binding is filled by the module method named provideFolderFilter, and
        // no instance is kept here, so any reuse across calls is up to the module.
        FolderManager provideFolderFilter = this.module.provideFolderFilter();
        // A null result throws NullPointerException.
        Preconditions.checkNotNull(provideFolderFilter, "Cannot return null from a non-@Nullable @Provides method");
        return provideFolderFilter;
    }
}
