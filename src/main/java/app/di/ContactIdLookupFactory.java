/*
 * Supplies ContactIdLookup from AppModule.provideContactIdLookup, checking it for null before
 * handing it out.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.contacts.ContactIdLookup;

import dagger.internal.Factory;

public final class ContactIdLookupFactory implements Factory<ContactIdLookup> {
  private final AppModule module;

  public ContactIdLookupFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<ContactIdLookup> create(AppModule module) {
    return new ContactIdLookupFactory(module);
  }

  @Override
  public ContactIdLookup get() {
    // Held in a local so the same value is checked and then returned.
    ContactIdLookup model = module.provideContactIdLookup();
    // Null throws NullPointerException; a non-null value falls through to the return.
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
