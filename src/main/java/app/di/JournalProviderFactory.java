package app.di;

import app.network.session.BaseMailSession;

import e.c.b_2;

/**
 * Each get() calls MockProvidersModule.provideDeepStubService() again and returns its result.
 * Nothing is cached here.
 */
public final class JournalProviderFactory implements b_2<BaseMailSession> {
  private final MockProvidersModule component;

  public JournalProviderFactory(MockProvidersModule component) {
    this.component = component;
  }

  @Override
  public BaseMailSession get() {
    BaseMailSession instance = component.provideDeepStubService();
    e.c.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static b_2<BaseMailSession> create(MockProvidersModule component) {
    return new JournalProviderFactory(component);
  }
}
