/*
 * Supplies MailSequence from AppModule.provideMailSequence, one call per get.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.ids.MailSequence;

import dagger.internal.Factory;

public final class MailSequenceFactory implements Factory<MailSequence> {
  private final AppModule module;

  public MailSequenceFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<MailSequence> create(AppModule module) {
    return new MailSequenceFactory(module);
  }

  @Override
  public MailSequence get() {
    // Stored in a local so the checked value is the returned one.
    MailSequence model = module.provideMailSequence();
    // Null throws NullPointerException with this message.
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
