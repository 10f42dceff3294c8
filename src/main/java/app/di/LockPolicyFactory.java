/*
 * Supplies LockPolicy by calling AccountModule.getCredentialStore whenever get runs.
 */
package app.di;

import com.bravolio.mail.credentials.LockPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LockPolicyFactory implements Factory<LockPolicy> {
  private final AccountModule module;

  public LockPolicyFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public LockPolicy get() {
    // Null from getCredentialStore ends in NullPointerException with this message.
    return Preconditions.checkNotNull(module.getCredentialStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LockPolicy> create(AccountModule module) {
    return new LockPolicyFactory(module);
  }
}
