/*
 * Adapts PresentationModule.provideSwipeHandler into a Factory of SwipeStore for the dependency
 * graph.
 */
package app.di;

import com.bravolio.mail.swipe.SwipeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SwipeStore by calling PresentationModule.provideSwipeHandler on every get(); nothing is
 * cached here.
 */
public final class SwipeGestureFactory implements Factory<SwipeStore> {
  private final PresentationModule module;

  public SwipeGestureFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public SwipeStore get() {
    // The SwipeStore is returned as given unless it is null, in which case a NullPointerException
    // carries the message.
    return Preconditions.checkNotNull(module.provideSwipeHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SwipeStore> create(PresentationModule module) {
    return new SwipeGestureFactory(module);
  }
}
