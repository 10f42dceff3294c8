package app.di;

import com.bravolio.mail.dto.loaders.MailLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailLoader by calling AccountComponent.mockSyncItem on every get(); nothing is cached
 * here.
 */
public final class DtoSettingsFactory implements Factory<MailLoader> {
  private final AccountComponent module;

  public DtoSettingsFactory(AccountComponent module) {
    this.module = module;
  }

  @Override
  public MailLoader get() {
    // A null from the component throws NullPointerException.
    return Preconditions.checkNotNull(module.mockSyncItem(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailLoader> create(AccountComponent module) {
    return new DtoSettingsFactory(module);
  }
}
