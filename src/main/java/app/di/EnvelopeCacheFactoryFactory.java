/*
 * Supplies EnvelopeCacheFactory from AppModule.provideEnvelopeCacheFactory, asking the module on
 * every get.
 */
package app.di;

import com.bravolio.mail.folder.content.EnvelopeCacheFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvelopeCacheFactoryFactory implements Factory<EnvelopeCacheFactory> {
  private final AppModule module;

  public EnvelopeCacheFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EnvelopeCacheFactory get() {
    // A null module result raises NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(module.provideEnvelopeCacheFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvelopeCacheFactory> create(AppModule module) {
    return new EnvelopeCacheFactoryFactory(module);
  }
}
