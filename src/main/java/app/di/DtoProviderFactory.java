/*
 * Supplies a MailBodyFtsDao from AppModule.provideMailBodyFtsDao, which takes no inputs, through
 * the Factory interface.
 */
package app.di;

import com.bravolio.mail.dto.MailBodyFtsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DtoProviderFactory implements Factory<MailBodyFtsDao> {
  private final AppModule module;

  public DtoProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MailBodyFtsDao get() {
    // The module is called on every get(), and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMailBodyFtsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailBodyFtsDao> create(AppModule module) {
    return new DtoProviderFactory(module);
  }
}
