package app.di;

import com.bravolio.mail.tutorial.TutorialPageList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls provideTutorialPageList again; the factory holds only the module.
 */
public final class TutorialFactory2 implements Factory<TutorialPageList> {
    private final AccountModule2 module;

    public TutorialFactory2(AccountModule2 module) {
        this.module = module;
    }

    public static Factory<TutorialPageList> create(AccountModule2 module) {
        return new TutorialFactory2(module);
    }

    @Override
    public TutorialPageList get() {
        // A null list throws NullPointerException.
        return Preconditions.checkNotNull(module.provideTutorialPageList(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
