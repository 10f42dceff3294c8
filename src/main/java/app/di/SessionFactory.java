/*
 * Provides ContactNameResolver by passing each request on to AppModule.provideContactNameResolver.
 */
package app.di;

import app.contacts.ContactNameResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<ContactNameResolver> {
  private final AppModule component;

  public SessionFactory(AppModule component) {
    this.component = component;
  }

  public static Factory<ContactNameResolver> create(AppModule component) {
    return new SessionFactory(component);
  }

  @Override
  public ContactNameResolver get() {
    // Invoked on every get without caching; a null resolver makes checkNotNull throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(component.provideContactNameResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
