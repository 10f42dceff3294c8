/*
 * Adapts PresentationModule's StartRouter provider to Dagger's Factory, keeping only the module
 * reference.
 */
package app.di;

import com.bravolio.mail.start.StartRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StartRouter from PresentationModule.provideStartScreen, calling it anew on each get().
 */
public final class ProvideStartFactory implements Factory<StartRouter> {
  private final PresentationModule component;

  public ProvideStartFactory(PresentationModule component) {
    this.component = component;
  }

  @Override
  public StartRouter get() {
    // A null StartRouter from the module causes a NullPointerException with this message here, at
    // injection time.
    return Preconditions.checkNotNull(component.provideStartScreen(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartRouter> create(PresentationModule component) {
    return new ProvideStartFactory(component);
  }
}
