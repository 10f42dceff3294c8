/*
 * Dagger factory that delegates get to the stored module and turns a null result into an
 * exception; create wraps the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.mail.MailViewHolder;

/**
 * Hands out the MailViewHolder from AccountModule.getMailUpdater, calling it anew on each get.
 */
public final class MailServiceProvider implements Factory<MailViewHolder> {
  private final AccountModule component;

  public MailServiceProvider(AccountModule component) {
    this.component = component;
  }

  @Override
  public MailViewHolder get() {
    // Null from getMailUpdater throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        component.getMailUpdater(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailViewHolder> create(AccountModule component) {
    return new MailServiceProvider(component);
  }
}
