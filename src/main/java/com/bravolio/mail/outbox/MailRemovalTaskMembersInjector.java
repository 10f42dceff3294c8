/*
 * Fills MailRemovalTask's repository, attachment cache and user manager from three providers;
 * create only wraps the constructor, and injectMembers throws NullPointerException for a null
 * task.
 */
package com.bravolio.mail.outbox;

import app.accountmanager.UserManager;
import com.bravolio.mail.cache.OutboxCache;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailRemovalTaskMembersInjector
    implements MembersInjector<MailRemovalTask> {
  private final Provider<OutboxRepository> repositoryProvider;

  private final Provider<OutboxCache> attachmentCacheProvider;

  private final Provider<UserManager> accountManagerProvider;

  /**
   * The three providers are stored as given; none of them is called until injectMembers runs.
   */
  public MailRemovalTaskMembersInjector(
      Provider<OutboxRepository> repositoryProvider,
      Provider<OutboxCache> attachmentCacheProvider,
      Provider<UserManager> accountManagerProvider) {  
    this.repositoryProvider = repositoryProvider;
    this.attachmentCacheProvider = attachmentCacheProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<MailRemovalTask> create(
      Provider<OutboxRepository> repositoryProvider,
      Provider<OutboxCache> attachmentCacheProvider,
      Provider<UserManager> accountManagerProvider) {  
      return new MailRemovalTaskMembersInjector(
      repositoryProvider, attachmentCacheProvider, accountManagerProvider);
  }

@Override
  public void injectMembers(MailRemovalTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, so a fresh or a shared instance depends on how
    // that provider is scoped.
    instance.repository = repositoryProvider.get();
    instance.attachmentCache = attachmentCacheProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }
}
