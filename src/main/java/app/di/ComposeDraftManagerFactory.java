/*
 * Supplies a ContactSearcher from AppModule.provideContactSearcher(), which takes no dependencies,
 * calling it on each get().
 */
package app.di;

import dagger.internal.Factory;

public final class ComposeDraftManagerFactory implements Factory<com.bravolio.mail.compose.ContactSearcher> {
  private final AppModule module;

  public ComposeDraftManagerFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.compose.ContactSearcher> create(AppModule module) {
    return new ComposeDraftManagerFactory(module);
  }

  @Override
  public com.bravolio.mail.compose.ContactSearcher get() {
    // A null from the module fails here with a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideContactSearcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
