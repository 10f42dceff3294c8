/*
 * Binds a StateDispatcher over EnvelopeCache.LoadKind to TestMockModule.mockFolderLazyTwo(). get()
 * calls that method on each request and throws NullPointerException if it returns null.
 */
package app.di;

import app.state.StateDispatcher;

import com.bravolio.mail.folder.content.EnvelopeCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockEnvelopeCacheLoadKindDispatcherFactory implements Factory<StateDispatcher<EnvelopeCache.LoadKind>> {
  private final TestMockModule module;

  public MockEnvelopeCacheLoadKindDispatcherFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public StateDispatcher<EnvelopeCache.LoadKind> get() {
    // The declared return of mockFolderLazyTwo must be assignable to
    // StateDispatcher<EnvelopeCache.LoadKind> for this return to compile.
    return Preconditions.checkNotNull(module.mockFolderLazyTwo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<EnvelopeCache.LoadKind>> create(TestMockModule module) {
    return new MockEnvelopeCacheLoadKindDispatcherFactory(module);
  }
}
