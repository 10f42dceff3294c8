/*
 * Supplies TutorialPageList by calling AccountModule.getTutorialController for every get, keeping
 * no result in this factory.
 */
package app.di;

import com.bravolio.mail.tutorial.TutorialPageList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AccountModule#getTutorialController()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TutorialFactory implements Factory<TutorialPageList> {
  private final AccountModule module;

  public TutorialFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public TutorialPageList get() {
    // A null page list fails here with NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.getTutorialController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorialPageList> create(AccountModule module) {
    return new TutorialFactory(module);
  }
}
