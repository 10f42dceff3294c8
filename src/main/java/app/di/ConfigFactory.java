package app.di;

import app.mail.draft.DraftManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<DraftManager> {
  private final TestMockModule module;

  public ConfigFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public DraftManager get() {
    // The DraftManager comes from mockDraftManager each time get() runs. A null is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(module.mockDraftManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DraftManager> create(TestMockModule module) {
    return new ConfigFactory(module);
  }
}
