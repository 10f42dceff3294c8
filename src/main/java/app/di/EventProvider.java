package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.contacts.ContactKeyCodec;

import dagger.internal.Factory;

public final class EventProvider implements Factory<ContactKeyCodec> {
  private final AppModule2 module;

  public EventProvider(AppModule2 module) {
    this.module = module;
  }

  public static Factory<ContactKeyCodec> create(AppModule2 module) {
    return new EventProvider(module);
  }

  @Override
  public ContactKeyCodec get() {
    // ContactKeyCodec is bound to AppModule2.provideEventQueue, which is called on each get().
    // A null return throws NullPointerException.
    ContactKeyCodec model = module.provideEventQueue();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
