/*
 * Dagger members injector that fills LockWatcher's lockPolicy and context fields from two
 * providers. create builds it, and injectMembers calls get on each provider once per injection,
 * rejecting a null target first.
 */
package com.bravolio.mail.credentials;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockWatcher_MembersInjector implements MembersInjector<LockWatcher> {
  private final Provider<LockPolicy> lockPolicyProvider;

  private final Provider<Context> contextProvider;

  public LockWatcher_MembersInjector(
      Provider<LockPolicy> lockPolicyProvider, Provider<Context> contextProvider) {
    this.lockPolicyProvider = lockPolicyProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LockWatcher> create(
      Provider<LockPolicy> lockPolicyProvider, Provider<Context> contextProvider) {
    return new LockWatcher_MembersInjector(lockPolicyProvider, contextProvider);
  }

  @Override
  public void injectMembers(LockWatcher instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so LockWatcher must keep them visible to this package.
    instance.lockPolicy = lockPolicyProvider.get();
    instance.context = contextProvider.get();
  }
}
