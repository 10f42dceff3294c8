package app.di;

import dagger.internal.Factory;

public final class SearchFilterFactory implements Factory<com.bravolio.mail.simplesearch.SearchAccountSource> {
  private final PresentationModule module;

  public SearchFilterFactory(PresentationModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.simplesearch.SearchAccountSource> create(PresentationModule module) {
    return new SearchFilterFactory(module);
  }

  @Override
  public com.bravolio.mail.simplesearch.SearchAccountSource get() {
    // SearchAccountSource is supplied by PresentationModule.provideSearchFilter() on every get(), and a null
    // return fails with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSearchFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
