/*
 * Supplies RetryPolicy to Dagger by calling AppModule.provideRetryPolicy on each get, with no
 * caching here.
 */
package app.di;

import app.util.RetryPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AppModule#provideRetryPolicy()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ViewStateFactory implements Factory<RetryPolicy> {
  private final AppModule module;

  public ViewStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RetryPolicy get() {
    // A null policy throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRetryPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetryPolicy> create(AppModule module) {
    return new ViewStateFactory(module);
  }
}
