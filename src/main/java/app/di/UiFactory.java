/*
 * Supplies FolderPresenter through PresentationModule.provideResourceStore, using the module given
 * at construction for every request.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds FolderPresenter to PresentationModule.provideResourceStore(). Each get() calls the module, and a
 * null result is rejected.
 */
public final class UiFactory implements Factory<app.accountmanager.FolderPresenter> {
    private final PresentationModule module;

    public UiFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<app.accountmanager.FolderPresenter> create(PresentationModule module) {
        // Wraps the constructor and returns the instance typed as Factory.
        return new UiFactory(module);
    }

    @Override
    public app.accountmanager.FolderPresenter get() {
        app.accountmanager.FolderPresenter result = module.provideResourceStore();
        // A NullPointerException with this message is thrown when the module yields null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
