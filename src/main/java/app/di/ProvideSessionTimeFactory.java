/*
 * Dagger factory for DefaultFolderOrder. Each get() fetches an AtomicReference<Long> from
 * referenceProvider, passes it to AppModule.provideStatusTracker and throws NullPointerException
 * if that returns null. This class resolves the reference anew on each call, so whether separate
 * results share one reference depends on the scoping of referenceProvider.
 */
package app.di;

import app.mail.order.DefaultFolderOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

public final class ProvideSessionTimeFactory implements Factory<DefaultFolderOrder> {
  private final AppModule component;

  private final Provider<AtomicReference<Long>> referenceProvider;

  public ProvideSessionTimeFactory(AppModule component,
      Provider<AtomicReference<Long>> referenceProvider) {
    this.component = component;
    this.referenceProvider = referenceProvider;
  }

  @Override
  public DefaultFolderOrder get() {
    return Preconditions.checkNotNull(component.provideStatusTracker(referenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultFolderOrder> create(AppModule component,
      Provider<AtomicReference<Long>> referenceProvider) {
    return new ProvideSessionTimeFactory(component, referenceProvider);
  }
}
