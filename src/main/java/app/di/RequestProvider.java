package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.text.title.TitleCaser;

import dagger.internal.Factory;

public final class RequestProvider implements Factory<TitleCaser> {
  private final PresentationModule module;

  public RequestProvider(PresentationModule module) {
    this.module = module;
  }

  public static Factory<TitleCaser> create(PresentationModule module) {
    return new RequestProvider(module);
  }

  @Override
  public TitleCaser get() {
    // TitleCaser is bound to PresentationModule.provideVersionChecker, which is called anew on each
    // get(). A null return throws NullPointerException.
    TitleCaser model = module.provideVersionChecker();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
