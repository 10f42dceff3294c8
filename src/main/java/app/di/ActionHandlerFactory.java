/*
 * Hands Dagger an ActionDtoService taken from AppModule.provideActionDtoService, with create as
 * the static entry point that binds the module once.
 */
package app.di;

import com.bravolio.mail.action.ActionDtoService;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ActionHandlerFactory implements Factory<ActionDtoService> {
  private final AppModule module;

  public ActionHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActionDtoService get() {
    // The module method runs on every call, and a null return becomes a NullPointerException
    // rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideActionDtoService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActionDtoService> create(AppModule module) {
    return new ActionHandlerFactory(module);
  }
}
