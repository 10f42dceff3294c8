/*
 * Supplies a Picasso instance from MockProvidersModule.provideNavigator(), invoking the module
 * each time get() runs.
 */
package app.di;

import dagger.internal.Factory;

public final class LoggerFactory implements Factory<com.squareup.picasso.Picasso> {
  private final MockProvidersModule module;

  public LoggerFactory(MockProvidersModule module) {
    this.module = module;
  }

  public static Factory<com.squareup.picasso.Picasso> create(MockProvidersModule module) {
    return new LoggerFactory(module);
  }

  @Override
  public com.squareup.picasso.Picasso get() {
    // A null Picasso throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
