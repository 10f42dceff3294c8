/*
 * Writes the actions and cacheHolder fields of a BaseEnvelopeListLoader from their providers,
 * either both at once through injectMembers or one at a time through the static helpers.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.model.FolderCounters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvelopeListLoaderMembersInjector<EnvelopeType extends FolderCounters> implements MembersInjector<BaseEnvelopeListLoader<EnvelopeType>> {
  private final Provider<PendingActionManager> actionsProvider;

  private final Provider<FolderMailStore> cacheHolderProvider;

  public EnvelopeListLoaderMembersInjector(
      Provider<PendingActionManager> actionsProvider,
      Provider<FolderMailStore> cacheHolderProvider) {
    this.actionsProvider = actionsProvider;
    this.cacheHolderProvider = cacheHolderProvider;
  }

  @Override
  public void injectMembers(BaseEnvelopeListLoader<EnvelopeType> instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actions = actionsProvider.get();
    instance.cacheHolder = cacheHolderProvider.get();
  }

  /**
   * The static helpers set one field each and do not check instance for null, so a null target
   * fails with a NullPointerException on the field write.
   */
  public static <EnvelopeType extends FolderCounters> void injectActions(
      BaseEnvelopeListLoader<EnvelopeType> instance, Provider<PendingActionManager> actionsProvider) {
    instance.actions = actionsProvider.get();
  }

  public static <EnvelopeType extends FolderCounters> void injectCacheHolder(
      BaseEnvelopeListLoader<EnvelopeType> instance,
      Provider<FolderMailStore> cacheHolderProvider) {
    instance.cacheHolder = cacheHolderProvider.get();
  }
}
