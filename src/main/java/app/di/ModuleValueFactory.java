/*
 * Supplies a MailSequence by asking the module on every get, keeping nothing between calls.
 */
package app.di;

import app.ids.MailSequence;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleValueFactory implements Factory<MailSequence> {
  private final AppModule module;

  public ModuleValueFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<MailSequence> createModuleValueFactory(AppModule module) {
    return new ModuleValueFactory(module);
  }

  @Override public MailSequence get() {
    MailSequence sequence = module.provideMailSequence();
    // A null from the module throws NullPointerException with this message here, instead of
    // reaching the requester.
    return Preconditions.checkNotNull(sequence, "Cannot return null from a non-@Nullable @Provides method");
  }
}
