package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.text.title.TitleCaser;

import dagger.internal.Factory;

public final class RequestProvider implements Factory<TitleCaser> {
  private final AppModule2 module;

  public RequestProvider(AppModule2 module) {
    this.module = module;
  }

  public static Factory<TitleCaser> create(AppModule2 module) {
    return new RequestProvider(module);
  }

  @Override
  public TitleCaser get() {
    // TitleCaser is bound to AppModule2.provideVersionChecker, which is called anew on each
    // get(). A null return throws NullPointerException.
    TitleCaser model = module.provideVersionChecker();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
