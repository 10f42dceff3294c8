package app.di;

import dagger.internal.Factory;

public final class SearchFilterFactory implements Factory<com.bravolio.mail.simplesearch.SearchAccountSource> {
  private final AppModule2 module;

  public SearchFilterFactory(AppModule2 module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.simplesearch.SearchAccountSource> create(AppModule2 module) {
    return new SearchFilterFactory(module);
  }

  @Override
  public com.bravolio.mail.simplesearch.SearchAccountSource get() {
    // SearchAccountSource is supplied by AppModule2.provideSearchFilter() on every get(), and a null
    // return fails with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSearchFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
