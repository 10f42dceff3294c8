/*
 * Hands out a MailWebHolder by calling provideSuggestionModel on the stored PresentationModule
 * each time get() runs. Nothing is cached here, so any reuse depends on that module method.
 */
package app.di;

import app.compose.MailWebHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<MailWebHolder> {
  private final PresentationModule module;

  public ClientFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public MailWebHolder get() {
    // A null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideSuggestionModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailWebHolder> create(PresentationModule module) {
    return new ClientFactory(module);
  }
}
