/*
 * Supplies PushActionController instances for injection by passing every get() to
 * TestMockModule.mockActionExecutor, holding only the module reference.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.action.PushActionController;

import dagger.internal.Factory;

public final class ActionProvider implements Factory<PushActionController> {
  private final TestMockModule module;

  public ActionProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<PushActionController> create(TestMockModule module) {
    return new ActionProvider(module);
  }

  @Override
  public PushActionController get() {
    // checkNotNull throws NullPointerException with the message below if mockActionExecutor
    // returns null, so a missing mock fails when get() runs rather than at first use.
    PushActionController model = module.mockActionExecutor();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
