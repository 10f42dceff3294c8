package app.di;

import com.bravolio.mail.start.StartRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StartRouter from AppModule2.provideStartScreen, calling it anew on each get().
 */
public final class ProvideStartFactory implements Factory<StartRouter> {
  private final AppModule2 component;

  public ProvideStartFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public StartRouter get() {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(component.provideStartScreen(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartRouter> create(AppModule2 component) {
    return new ProvideStartFactory(component);
  }
}
