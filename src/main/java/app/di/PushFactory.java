package app.di;

import com.bravolio.mail.push.PushSubscriber;

import app.inject.module.CustomerDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link AppModule#providePushSubscriber(CustomerDataProvider)}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PushFactory implements Factory<PushSubscriber> {
  private final AppModule module;

  private final Provider<CustomerDataProvider> parserProvider;

  public PushFactory(AppModule module, Provider<CustomerDataProvider> parserProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
  }

  @Override
  public PushSubscriber get() {
    // Takes a value from parserProvider on each get() and passes it to providePushSubscriber; whether it
    // is shared depends on that provider. A null subscriber fails checkNotNull with the message
    // below.
    return Preconditions.checkNotNull(
        module.providePushSubscriber(parserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushSubscriber> create(
      AppModule module, Provider<CustomerDataProvider> parserProvider) {
    return new PushFactory(module, parserProvider);
  }
}
