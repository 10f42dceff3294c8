/*
 * Hands out a FolderUpdateModel from AccountModule.getFolderUpdater and fails fast on null.
 */
package app.di;

import com.bravolio.mail.folder.edit.FolderUpdateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls getFolderUpdater again; this factory holds no model of its own.
 */
public final class FolderEditorFactory implements Factory<FolderUpdateModel> {
    private final AccountModule module;

    public FolderEditorFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<FolderUpdateModel> create(AccountModule module) {
        return new FolderEditorFactory(module);
    }

    @Override
    public FolderUpdateModel get() {
        // checkNotNull raises NullPointerException with this message when getFolderUpdater returns
        // null, so a null model cannot be injected. Any sharing of instances is left to
        // getFolderUpdater.
        return Preconditions.checkNotNull(module.getFolderUpdater(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
