/*
 * Produces an AssetManager by first resolving a Context from its provider and then passing that
 * Context to AppModule.provideAssets. Both steps run again on each get.
 */
package app.di;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssetManagerFactory implements Factory<AssetManager> {
    private final AppModule module;
    /**
     * The Context is not held directly: provider.get runs on every call, so each AssetManager is
     * built from whatever Context the provider yields at that moment.
     */
    private final Provider<Context> provider;

    public AssetManagerFactory(AppModule appModule, Provider<Context> provider2) {
        this.module = appModule;
        this.provider = provider2;
    }

    public static Factory<AssetManager> create(AppModule appModule, Provider<Context> provider2) {
        return new AssetManagerFactory(appModule, provider2);
    }

    @Override
    public AssetManager get() {
        // The Context is resolved before the module call. A failure inside the provider therefore
        // surfaces here, before provideAssets runs.
        AssetManager provideAssets = this.module.provideAssets(this.provider.get());
        // A null AssetManager throws NullPointerException instead of being returned.
        Preconditions.checkNotNull(provideAssets, "Cannot return null from a non-@Nullable @Provides method");
        return provideAssets;
    }
}
