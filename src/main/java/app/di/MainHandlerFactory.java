package app.di;

import android.os.Handler;

import dagger.internal.Factory;

public final class MainHandlerFactory implements Factory<Handler> {
  private final AppModule2 module;

  public MainHandlerFactory(AppModule2 module) {
    this.module = module;
  }

  public static Factory<Handler> create(AppModule2 module) {
    return new MainHandlerFactory(module);
  }

  @Override
  public Handler get() {
    // Each get() asks provideMainHandler() again, so whether the Handler is shared depends on that
    // module method.
    return dagger.internal.Preconditions.checkNotNull(module.provideMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
