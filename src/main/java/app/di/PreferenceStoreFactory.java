package app.di;

import e.c.Factory;

public final class PreferenceStoreFactory implements Factory<app.compose.MailWebHolder> {
  private final MockAppModule module;

  public PreferenceStoreFactory(MockAppModule module) {
    this.module = module;
  }

  public static Factory<app.compose.MailWebHolder> create(MockAppModule module) {
    return new PreferenceStoreFactory(module);
  }

  @Override
  public app.compose.MailWebHolder get() {
    // The MailWebHolder comes from getApiMock(), called anew on each get(). A null return fails
    // with this message.
    return e.c.Preconditions.checkNotNull(module.getApiMock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
