/*
 * Wraps an AppModule as a Dagger Factory for DraftManager: the constructor or create stores the
 * module, and get asks it for a manager and rejects null.
 */
package app.di;

import app.mail.draft.DraftManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * DraftManager comes from AppModule.provideDraftManager on every get.
 */
public final class DraftManagerFactory implements Factory<DraftManager> {
    private final AppModule module;

    public DraftManagerFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static Factory<DraftManager> create(AppModule appModule) {
        return new DraftManagerFactory(appModule);
    }

    @Override
    public DraftManager get() {
        // The factory keeps no DraftManager of its own, so whether get calls share one instance
        // depends on the module.
        DraftManager draftManager = this.module.provideDraftManager();
        // A null manager throws NullPointerException.
        Preconditions.checkNotNull(draftManager, "Cannot return null from a non-@Nullable @Provides method");
        return draftManager;
    }
}
