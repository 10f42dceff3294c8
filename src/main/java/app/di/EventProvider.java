package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.contacts.ContactKeyCodec;

import dagger.internal.Factory;

public final class EventProvider implements Factory<ContactKeyCodec> {
  private final PresentationModule module;

  public EventProvider(PresentationModule module) {
    this.module = module;
  }

  public static Factory<ContactKeyCodec> create(PresentationModule module) {
    return new EventProvider(module);
  }

  @Override
  public ContactKeyCodec get() {
    // ContactKeyCodec is bound to PresentationModule.provideEventQueue, which is called on each get().
    // A null return throws NullPointerException.
    ContactKeyCodec model = module.provideEventQueue();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
