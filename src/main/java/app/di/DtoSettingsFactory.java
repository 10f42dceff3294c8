/*
 * Adapts TestMockModule.mockMailLoader into a Factory of MailLoader that dependents call through
 * get().
 */
package app.di;

import com.bravolio.mail.dto.loaders.MailLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailLoader by calling TestMockModule.mockMailLoader on every get(); nothing is cached
 * here.
 */
public final class DtoSettingsFactory implements Factory<MailLoader> {
  private final TestMockModule module;

  public DtoSettingsFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public MailLoader get() {
    // A null MailLoader fails here with NullPointerException rather than later at the point of
    // use.
    return Preconditions.checkNotNull(module.mockMailLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailLoader> create(TestMockModule module) {
    return new DtoSettingsFactory(module);
  }
}
