/*
 * Supplies a boxed Boolean by passing the current CustomerPresentationProvider to
 * PresentationModule.isRegisterVisible on each get; no result is stored, so each call evaluates
 * again.
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link PresentationModule#isRegisterVisible(CustomerPresentationProvider)}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BooleanFactory implements Factory<Boolean> {
  private final PresentationModule module;

  // Queried on every get, so a changed provider value yields a fresh answer each time.
  private final Provider<CustomerPresentationProvider> dataProvider;

  public BooleanFactory(PresentationModule module, Provider<CustomerPresentationProvider> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Boolean get() {
    // The module result is autoboxed; a null Boolean throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.isRegisterVisible(dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      PresentationModule module, Provider<CustomerPresentationProvider> dataProvider) {
    return new BooleanFactory(module, dataProvider);
  }
}
