/*
 * Fills the eleven injectable fields of a ComposePresenterHost, asking each provider once per
 * injectMembers call. Only mailPresenter is declared on ComposePresenterHost, and the other ten
 * are inherited. Since the host reinjects itself every time getMailService runs, this method may
 * run many times on one instance and reassign every field each time.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.mail.MailAccessor;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.mail.OutboxMailLoader;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.UserManager;
import app.mail.draft.DraftManager;
import app.network.session.BaseMailSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposePresenterMembersInjector implements MembersInjector<ComposePresenterHost> {
  private final Provider<OutboxModel> outboxProvider;

  private final Provider<UserManager> syncProvider;

  private final Provider<AccountFolderLoader> accountProvider;

  private final Provider<MailDetailFactory> mailProvider;

  private final Provider<MailController> mailRepoProvider;

  private final Provider<MailAccessor> folderProvider;

  private final Provider<DraftManager> translatorProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<BaseMailSession> trackerProvider;

  private final Provider<OutboxCache> cacheProvider;

  private final Provider<OutboxMailLoader> mailActionProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public ComposePresenterMembersInjector(Provider<OutboxModel> outboxProvider, Provider<UserManager> syncProvider,
      Provider<AccountFolderLoader> accountProvider, Provider<MailDetailFactory> mailProvider,
      Provider<MailController> mailRepoProvider, Provider<MailAccessor> folderProvider,
      Provider<DraftManager> translatorProvider, Provider<SettingsPreferences> settingsProvider,
      Provider<BaseMailSession> trackerProvider, Provider<OutboxCache> cacheProvider,
      Provider<OutboxMailLoader> mailActionProvider) {
    this.outboxProvider = outboxProvider;
    this.syncProvider = syncProvider;
    this.accountProvider = accountProvider;
    this.mailProvider = mailProvider;
    this.mailRepoProvider = mailRepoProvider;
    this.folderProvider = folderProvider;
    this.translatorProvider = translatorProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.cacheProvider = cacheProvider;
    this.mailActionProvider = mailActionProvider;
  }

  /**
   * Static factory passing the eleven providers to the constructor in the same order.
   */
  public static MembersInjector<ComposePresenterHost> create(Provider<OutboxModel> outboxProvider,
      Provider<UserManager> syncProvider, Provider<AccountFolderLoader> accountProvider,
      Provider<MailDetailFactory> mailProvider, Provider<MailController> mailRepoProvider,
      Provider<MailAccessor> folderProvider, Provider<DraftManager> translatorProvider,
      Provider<SettingsPreferences> settingsProvider, Provider<BaseMailSession> trackerProvider,
      Provider<OutboxCache> cacheProvider, Provider<OutboxMailLoader> mailActionProvider) {
    return new ComposePresenterMembersInjector(outboxProvider, syncProvider, accountProvider, mailProvider, mailRepoProvider, folderProvider, translatorProvider, settingsProvider, trackerProvider, cacheProvider, mailActionProvider);
  }

  @Override
  public void injectMembers(ComposePresenterHost instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.outboxManager = outboxProvider.get();
    instance.draftStore = syncProvider.get();
    instance.accountManager = accountProvider.get();
    instance.mailManager = mailProvider.get();
    // The inherited mailService field gets a MailController that is separate from the
    // OutboxMailLoader placed in mailPresenter below.
    instance.mailService = mailRepoProvider.get();
    instance.attachmentManager = folderProvider.get();
    instance.eventBus = translatorProvider.get();
    instance.settings = settingsProvider.get();
    instance.sendSettings = trackerProvider.get();
    instance.fileCache = cacheProvider.get();
    // Assigned last. getMailService reads it right after reinjecting, so each call returns the
    // current value of this provider.
    instance.mailPresenter = mailActionProvider.get();
  }
}
