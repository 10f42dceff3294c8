package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import com.squareup.picasso.Cache;

/**
 * Supplies Cache from PresentationModule.provideNetworkCache, built from the Context the injected provider
 * returns.
 */
public final class ContextBoundProvider implements Factory<Cache> {
  private final PresentationModule module;

  private final Provider<Context> contextProvider;

  public ContextBoundProvider(PresentationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // The Context is fetched on every get; a null Cache throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNetworkCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(PresentationModule module,
      Provider<Context> contextProvider) {
    return new ContextBoundProvider(module, contextProvider);
  }
}
