/*
 * Provides a SearchModel from AppModule.provideSearchModel(), which takes no arguments, invoked
 * once per get().
 */
package app.di;

import dagger.internal.Factory;

public final class SearchQueryFactory implements Factory<com.bravolio.mail.simplesearch.SearchModel> {
  private final AppModule module;

  public SearchQueryFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.simplesearch.SearchModel> create(AppModule module) {
    return new SearchQueryFactory(module);
  }

  @Override
  public com.bravolio.mail.simplesearch.SearchModel get() {
    // A null SearchModel fails here with a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSearchModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
