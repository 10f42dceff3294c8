/*
 * Turns PresentationModule.provideBaseEntity into a Factory of DialogViewBinder that the
 * dependency graph can call repeatedly.
 */
package app.di;

import com.bravolio.mail.base.DialogViewBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DialogViewBinder by calling PresentationModule.provideBaseEntity on every get(); nothing is
 * cached here.
 */
public final class BaseServiceFactory implements Factory<DialogViewBinder> {
  private final PresentationModule module;

  public BaseServiceFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public DialogViewBinder get() {
    // A null from provideBaseEntity is rejected with NullPointerException, because the provider
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideBaseEntity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogViewBinder> create(PresentationModule module) {
    return new BaseServiceFactory(module);
  }
}
