/*
 * Dagger Factory for BaseMailSession that calls MockProvidersModule.provideDeepStubService() on
 * every get() and caches nothing; create() is a static form of the constructor.
 */
package app.di;

import app.network.session.BaseMailSession;

import dagger.internal.Factory;

public final class JournalProviderFactory implements Factory<BaseMailSession> {
  private final MockProvidersModule component;

  public JournalProviderFactory(MockProvidersModule component) {
    this.component = component;
  }

  @Override
  public BaseMailSession get() {
    BaseMailSession instance = component.provideDeepStubService();
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static Factory<BaseMailSession> create(MockProvidersModule component) {
    return new JournalProviderFactory(component);
  }
}
