package app.di;

import com.bravolio.mail.base.DialogViewBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DialogViewBinder by calling AppModule2.provideBaseEntity on every get(); nothing is
 * cached here.
 */
public final class BaseServiceFactory implements Factory<DialogViewBinder> {
  private final AppModule2 module;

  public BaseServiceFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public DialogViewBinder get() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideBaseEntity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogViewBinder> create(AppModule2 module) {
    return new BaseServiceFactory(module);
  }
}
