package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.text.title.TitleCaser;

import dagger.internal.Factory;

public final class RequestProvider implements Factory<TitleCaser> {
  private final AccountModule2 module;

  public RequestProvider(AccountModule2 module) {
    this.module = module;
  }

  public static Factory<TitleCaser> create(AccountModule2 module) {
    return new RequestProvider(module);
  }

  @Override
  public TitleCaser get() {
    // TitleCaser is bound to AccountModule2.provideVersionChecker, which is called anew on each
    // get(). A null return throws NullPointerException.
    TitleCaser model = module.provideVersionChecker();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
