package app.di;

import com.bravolio.mail.tutorial.TutorialPageList;

import e.c.Factory;
import e.c.Preconditions;

/**
 * A {@link Factory} implementation for {@link MockAppModule#getTutorialController()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TutorialFactory implements Factory<TutorialPageList> {
  private final MockAppModule module;

  public TutorialFactory(MockAppModule module) {
    this.module = module;
  }

  @Override
  public TutorialPageList get() {
    // Calls module.getTutorialController() on every get() with no caching here; a null result
    // fails checkNotNull with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.getTutorialController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorialPageList> create(MockAppModule module) {
    return new TutorialFactory(module);
  }
}
