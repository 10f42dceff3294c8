/*
 * Supplies the OutboxMailLoader binding from AccountModule.getMailMover, invoked anew on each
 * get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.mail.OutboxMailLoader;

import dagger.internal.Factory;

public final class MailManagerProvider implements Factory<OutboxMailLoader> {
  private final AccountModule module;

  public MailManagerProvider(AccountModule module) {
    this.module = module;
  }

  public static Factory<OutboxMailLoader> create(AccountModule module) {
    return new MailManagerProvider(module);
  }

  @Override
  public OutboxMailLoader get() {
    // The returned loader goes straight to the caller without caching; a null return makes
    // checkNotNull throw NullPointerException instead of injecting null.
    OutboxMailLoader model = module.getMailMover();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
