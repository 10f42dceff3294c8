/*
 * Provides StartTimeStore from AppModule.provideStartTimeStore(). Each get() asks the module anew
 * and throws NullPointerException if it returns null, so no instance is cached here.
 */
package app.di;

import com.bravolio.mail.credentials.starttime.StartTimeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartTimeStoreFactory implements Factory<StartTimeStore> {
  private final AppModule module;

  public StartTimeStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StartTimeStore get() {
    return Preconditions.checkNotNull(module.provideStartTimeStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartTimeStore> create(AppModule module) {
    return new StartTimeStoreFactory(module);
  }
}
