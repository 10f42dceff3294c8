/*
 * Dagger factory that forwards get to the stored test module and rejects a null result; create is
 * a static shortcut for the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.contacts.ContactIdLookup;

/**
 * Supplies ContactIdLookup from TestMockModule.mockContactIdLookup; each get calls the module again.
 */
public final class ImapConfigProvider implements Factory<ContactIdLookup> {
  private final TestMockModule component;

  public ImapConfigProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public ContactIdLookup get() {
    // Null from mockContactIdLookup throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        component.mockContactIdLookup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactIdLookup> create(TestMockModule component) {
    return new ImapConfigProvider(component);
  }
}
