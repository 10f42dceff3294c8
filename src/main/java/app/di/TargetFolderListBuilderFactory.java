/*
 * Supplies TargetFolderListBuilder by calling PresentationModule.provideActionCallback. The module
 * is fixed at construction, with no caching or other state.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds TargetFolderListBuilder to PresentationModule.provideActionCallback(). The module is called again on
 * every get().
 */
public final class TargetFolderListBuilderFactory implements Factory<com.bravolio.mail.action.TargetFolderListBuilder> {
    private final PresentationModule module;

    public TargetFolderListBuilderFactory(PresentationModule module) {
        this.module = module;
    }

    /**
     * Static creation path that wraps the constructor and returns the Factory-typed instance.
     */
    public static Factory<com.bravolio.mail.action.TargetFolderListBuilder> create(PresentationModule module) {
        return new TargetFolderListBuilderFactory(module);
    }

    @Override
    public com.bravolio.mail.action.TargetFolderListBuilder get() {
        com.bravolio.mail.action.TargetFolderListBuilder result = module.provideActionCallback();
        // A null from the module throws a NullPointerException with this message, so get() never
        // returns null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
