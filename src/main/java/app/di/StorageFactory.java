/*
 * Supplies a DateFormatter by resolving an Android Context from p0 and passing it to
 * provideQuotaModel on the PresentationModule.
 */
package app.di;

import android.content.Context;

import app.date.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Factory<DateFormatter> {
  private final PresentationModule module;

  private final Provider<Context> p0;

  public StorageFactory(PresentationModule module, Provider<Context> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public DateFormatter get() {
    // The Context is fetched on each get() rather than at construction. A null DateFormatter
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideQuotaModel(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormatter> create(PresentationModule module, Provider<Context> p0) {
    return new StorageFactory(module, p0);
  }
}
