/*
 * Supplies a MailWebHolder from AccountModule.getApiMock(), calling the module anew on every
 * get().
 */
package app.di;

import dagger.internal.Factory;

public final class PreferenceStoreFactory implements Factory<app.compose.MailWebHolder> {
  private final AccountModule module;

  public PreferenceStoreFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<app.compose.MailWebHolder> create(AccountModule module) {
    return new PreferenceStoreFactory(module);
  }

  @Override
  public app.compose.MailWebHolder get() {
    // A null MailWebHolder throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.getApiMock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
