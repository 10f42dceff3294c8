/*
 * Exposes TestMockModule.mockSearchModel as a Dagger Factory for SearchModel, holding only the
 * module passed in and consulting it again on every get().
 */
package app.di;

import com.bravolio.mail.simplesearch.SearchModel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MockSearchModelFactory implements Factory<SearchModel> {
  private final TestMockModule module;

  public MockSearchModelFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public SearchModel get() {
    // Each get calls mockSearchModel again without caching; a null SearchModel throws
    // NullPointerException here.
    return Preconditions.checkNotNull(module.mockSearchModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor and adds no checks of its own.
   */
  public static Factory<SearchModel> create(TestMockModule module) {
    return new MockSearchModelFactory(module);
  }
}
