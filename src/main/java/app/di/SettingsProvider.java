/*
 * Dagger factory that supplies a ContactUriBuilder by calling TestMockModule.mockTaskRunner on
 * each get, without caching.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.contacts.ContactUriBuilder;

public final class SettingsProvider implements Factory<ContactUriBuilder> {
  /**
   * Module reused across all gets.
   */
  private final TestMockModule component;

  public SettingsProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public ContactUriBuilder get() {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        component.mockTaskRunner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactUriBuilder> create(TestMockModule component) {
    return new SettingsProvider(component);
  }
}
