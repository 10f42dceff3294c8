/*
 * Supplies the TutorialPageList that the presentation module builds through Dagger's Factory
 * interface; the static create method builds a factory over a given module.
 */
package app.di;

import com.bravolio.mail.tutorial.TutorialPageList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls provideTutorialController again; the factory holds only the module.
 */
public final class TutorialPageListFactory implements Factory<TutorialPageList> {
    private final PresentationModule module;

    public TutorialPageListFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<TutorialPageList> create(PresentationModule module) {
        return new TutorialPageListFactory(module);
    }

    @Override
    public TutorialPageList get() {
        // A null from the module throws NullPointerException with this message, so a missing page
        // list is never injected.
        return Preconditions.checkNotNull(module.provideTutorialController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
