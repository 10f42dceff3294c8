package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds FolderPresenter to AppModule2.provideResourceStore(). Each get() calls the module, and a
 * null result is rejected.
 */
public final class UiFactory implements Factory<app.accountmanager.FolderPresenter> {
    private final AppModule2 module;

    public UiFactory(AppModule2 module) {
        this.module = module;
    }

    public static Factory<app.accountmanager.FolderPresenter> create(AppModule2 module) {
        return new UiFactory(module);
    }

    @Override
    public app.accountmanager.FolderPresenter get() {
        app.accountmanager.FolderPresenter result = module.provideResourceStore();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
