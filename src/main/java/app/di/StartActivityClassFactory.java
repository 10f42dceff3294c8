/*
 * Supplies a Class object for an Activity subtype from AccountModule.getStartActivityClass().
 * get() calls the module each time and throws NullPointerException if no class is returned.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartActivityClassFactory implements Factory<Class<? extends Activity>> {
  private final AccountModule module;

  public StartActivityClassFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends Activity> get() {
    return Preconditions.checkNotNull(module.getStartActivityClass(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<? extends Activity>> create(AccountModule module) {
    return new StartActivityClassFactory(module);
  }
}
