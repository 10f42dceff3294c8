/*
 * Builds a RecipientSearcher by pulling a Context from the injected Provider and passing it to
 * AppModule.provideRecipientSearcher(), once per get().
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeControllerFactory implements Factory<com.bravolio.mail.compose.RecipientSearcher> {
  private final AppModule module;

  /**
   * The Context is only requested inside get(), not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  public ComposeControllerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<com.bravolio.mail.compose.RecipientSearcher> create(AppModule module,
      Provider<Context> contextProvider) {
    return new ComposeControllerFactory(module, contextProvider);
  }

  @Override
  public com.bravolio.mail.compose.RecipientSearcher get() {
    // The Context is fetched before the module call; a null RecipientSearcher throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideRecipientSearcher(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
