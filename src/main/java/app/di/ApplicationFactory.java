/*
 * Produces the ForegroundTracker by passing every get on to PresentationModule.provideApplication,
 * which takes no dependencies.
 */
package app.di;

import com.bravolio.mail.application.ForegroundTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<ForegroundTracker> {
  private final PresentationModule component;

  public ApplicationFactory(PresentationModule component) {
    this.component = component;
  }

  public static Factory<ForegroundTracker> create(PresentationModule component) {
    return new ApplicationFactory(component);
  }

  @Override
  public ForegroundTracker get() {
    // No memoization: two gets mean two module calls, and a null return becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(component.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
