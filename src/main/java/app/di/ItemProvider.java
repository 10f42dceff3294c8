/*
 * Supplies ContactUriBuilder instances by forwarding every get() to
 * AppModule.provideContactUriBuilder.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.contacts.ContactUriBuilder;

import dagger.internal.Factory;

public final class ItemProvider implements Factory<ContactUriBuilder> {
  private final AppModule module;

  public ItemProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<ContactUriBuilder> create(AppModule module) {
    return new ItemProvider(module);
  }

  @Override
  public ContactUriBuilder get() {
    // The builder is neither stored nor altered here; a null return makes checkNotNull throw
    // NullPointerException carrying the message shown.
    ContactUriBuilder model = module.provideContactUriBuilder();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
