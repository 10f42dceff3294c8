/*
 * Dagger factory for BaseMailController. Each get() calls AppModule.provideBaseMailController anew
 * and rejects a null result with NullPointerException, so this class never reuses an instance.
 */
package app.di;

import com.bravolio.mail.base.BaseMailController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMailBaseFactory implements Factory<BaseMailController> {
  private final AppModule component;

  public ProvideMailBaseFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public BaseMailController get() {
    return Preconditions.checkNotNull(component.provideBaseMailController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseMailController> create(AppModule component) {
    return new ProvideMailBaseFactory(component);
  }
}
