/*
 * Dagger factory that supplies a StartTimeStore by calling TestMockModule.mockCredentialStore on
 * each get, without caching.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.credentials.starttime.StartTimeStore;

public final class CredentialsProvider implements Factory<StartTimeStore> {
  /**
   * Module reused by every get call.
   */
  private final TestMockModule component;

  public CredentialsProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public StartTimeStore get() {
    // A null store throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        component.mockCredentialStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartTimeStore> create(TestMockModule component) {
    return new CredentialsProvider(component);
  }
}
