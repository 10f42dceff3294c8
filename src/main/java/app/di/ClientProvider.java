package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.mail.UserAgentSource;

import dagger.internal.Factory;

public final class ClientProvider implements Factory<UserAgentSource> {
  private final NetworkModule module;

  public ClientProvider(NetworkModule module) {
    this.module = module;
  }

  public static Factory<UserAgentSource> create(NetworkModule module) {
    return new ClientProvider(module);
  }

  @Override
  public UserAgentSource get() {
    // The UserAgentSource binding is filled by NetworkModule.createErrorHandler, and that method must
    // not return null or get() throws.
    UserAgentSource model = module.createErrorHandler();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
