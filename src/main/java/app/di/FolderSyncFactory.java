/*
 * Hands out the presentation module's SingleFolderContract through dagger's Factory interface and
 * turns a null result into an exception.
 */
package app.di;

import com.bravolio.mail.folder.SingleFolderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * SingleFolderContract comes from PresentationModule.provideFolderSorter each time get runs.
 */
public final class FolderSyncFactory implements Factory<SingleFolderContract> {
    private final PresentationModule module;

    /**
     * accountModule2 is the PresentationModule that get asks for provideFolderSorter.
     */
    public FolderSyncFactory(PresentationModule accountModule2) {
        this.module = accountModule2;
    }

    /**
     * Equivalent to the constructor, with no call on the module.
     */
    public static Factory<SingleFolderContract> create(PresentationModule accountModule2) {
        return new FolderSyncFactory(accountModule2);
    }

    @Override
    public SingleFolderContract get() {
        SingleFolderContract provideFolderSorter = this.module.provideFolderSorter();
        // A null SingleFolderContract throws NullPointerException with this message.
        Preconditions.checkNotNull(provideFolderSorter, "Cannot return null from a non-@Nullable @Provides method");
        return provideFolderSorter;
    }
}
