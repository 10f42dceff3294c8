/*
 * Yields a SearchPresenter by calling getSearchFilter on the AccountModule stored at construction,
 * once per get(), and keeps no copy of the result.
 */
package app.di;

import com.bravolio.mail.simplesearch.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFactory implements Factory<SearchPresenter> {
  private final AccountModule module;

  public SearchFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public SearchPresenter get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.getSearchFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenter> create(AccountModule module) {
    return new SearchFactory(module);
  }
}
