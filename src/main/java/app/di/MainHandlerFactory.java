/*
 * Exposes PresentationModule.provideMainHandler() as a Factory of Android Handler, calling it on
 * each get().
 */
package app.di;

import android.os.Handler;

import dagger.internal.Factory;

public final class MainHandlerFactory implements Factory<Handler> {
  private final PresentationModule module;

  public MainHandlerFactory(PresentationModule module) {
    this.module = module;
  }

  public static Factory<Handler> create(PresentationModule module) {
    return new MainHandlerFactory(module);
  }

  @Override
  public Handler get() {
    // A null Handler fails with a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
