package app.di;

import com.bravolio.mail.push.PushSubscriber;

import app.inject.module.CustomerNetworkProvider;

import e.c.Factory;
import e.c.Preconditions;
import g.a.Provider;

/**
 * A {@link Factory} implementation for {@link AppModule#provideMailPush(CustomerNetworkProvider)}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PushFactory implements Factory<PushSubscriber> {
  private final AppModule module;

  private final Provider<CustomerNetworkProvider> parserProvider;

  public PushFactory(AppModule module, Provider<CustomerNetworkProvider> parserProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
  }

  @Override
  public PushSubscriber get() {
    // Takes a value from parserProvider on each get() and passes it to provideMailPush; whether it
    // is shared depends on that provider. A null subscriber fails checkNotNull with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideMailPush(parserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushSubscriber> create(
      AppModule module, Provider<CustomerNetworkProvider> parserProvider) {
    return new PushFactory(module, parserProvider);
  }
}
