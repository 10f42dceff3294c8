/*
 * Supplies MailDataStore to Dagger by calling AppModule.provideMailDataStore on every get, keeping
 * no instance between calls.
 */
package app.di;

import com.bravolio.mail.mail.MailDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AppModule#provideMailDataStore()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DraftFactory implements Factory<MailDataStore> {
  private final AppModule module;

  public DraftFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MailDataStore get() {
    // A null store fails here with NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideMailDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailDataStore> create(AppModule module) {
    return new DraftFactory(module);
  }
}
