/*
 * Supplies LongKeyCache by handing the Context from p0 to AppModule.provideDefaultCache.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.cache.LongKeyCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LongKeyCacheFactory implements Factory<LongKeyCache> {
  private final AppModule module;

  /**
   * Read only inside get, so a Context is obtained per request.
   */
  private final Provider<Context> p0;

  public LongKeyCacheFactory(AppModule module, Provider<Context> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public LongKeyCache get() {
    // p0.get() runs before the module call; a null cache raises NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideDefaultCache(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LongKeyCache> create(AppModule module, Provider<Context> p0) {
    return new LongKeyCacheFactory(module, p0);
  }
}
