/*
 * Supplies the StateDispatcher for SearchModel.RequestType from the module, calling
 * provideSearchDispatcher on every get with no caching.
 */
package app.di;

import app.state.StateDispatcher;
import com.bravolio.mail.simplesearch.SearchModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchHostFactory implements Factory<StateDispatcher<SearchModel.RequestType>> {
  private final AppModule module;

  public SearchHostFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<StateDispatcher<SearchModel.RequestType>> createSearchHostFactory(
      AppModule module) {
    return new SearchHostFactory(module);
  }

  @Override public StateDispatcher<SearchModel.RequestType> get() {
    StateDispatcher<SearchModel.RequestType> searchHost = module.provideSearchDispatcher();
    // A null result throws NullPointerException here, so a missing dispatcher fails when it is
    // requested rather than later at use.
    return Preconditions.checkNotNull(searchHost, "Cannot return null from a non-@Nullable @Provides method");
  }
}
