package app.di;

import com.bravolio.mail.folder.SingleFolderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * SingleFolderContract comes from AppModule2.provideFolderSorter each time get runs.
 */
public final class FolderSyncFactory implements Factory<SingleFolderContract> {
    private final AppModule2 module;

    public FolderSyncFactory(AppModule2 accountModule2) {
        this.module = accountModule2;
    }

    public static Factory<SingleFolderContract> create(AppModule2 accountModule2) {
        return new FolderSyncFactory(accountModule2);
    }

    @Override
    public SingleFolderContract get() {
        SingleFolderContract provideFolderSorter = this.module.provideFolderSorter();
        // A null sorter throws NullPointerException.
        Preconditions.checkNotNull(provideFolderSorter, "Cannot return null from a non-@Nullable @Provides method");
        return provideFolderSorter;
    }
}
