/*
 * Supplies the SearchPresenter binding by calling PresentationModule.provideSearchHistory on each
 * get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.simplesearch.SearchPresenter;

import dagger.internal.Factory;

public final class SimpleSearchProvider implements Factory<SearchPresenter> {
  private final PresentationModule module;

  public SimpleSearchProvider(PresentationModule module) {
    this.module = module;
  }

  public static Factory<SearchPresenter> create(PresentationModule module) {
    return new SimpleSearchProvider(module);
  }

  @Override
  public SearchPresenter get() {
    // The presenter is not stored here, so reuse across injections depends on the module; a null
    // presenter makes checkNotNull throw NullPointerException.
    SearchPresenter model = module.provideSearchHistory();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
