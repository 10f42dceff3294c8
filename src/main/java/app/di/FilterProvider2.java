package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.contacts.ContactIdLookup;

import dagger.internal.Factory;

public final class FilterProvider2 implements Factory<ContactIdLookup> {
  private final AppModule module;

  public FilterProvider2(AppModule module) {
    this.module = module;
  }

  public static Factory<ContactIdLookup> create(AppModule module) {
    return new FilterProvider2(module);
  }

  @Override
  public ContactIdLookup get() {
    // provideContactIdLookup runs per get(), so sharing a single ContactIdLookup is left to
    // AppModule. A null result throws here.
    ContactIdLookup model = module.provideContactIdLookup();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
