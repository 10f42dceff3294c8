package app.di;

import app.compose.MailWebHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<MailWebHolder> {
  private final AppModule2 module;

  public ClientFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public MailWebHolder get() {
    // Calls provideSuggestionModel on each get(). A null return fails here with
    // NullPointerException rather than reaching the consumer.
    return Preconditions.checkNotNull(module.provideSuggestionModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailWebHolder> create(AppModule2 module) {
    return new ClientFactory(module);
  }
}
