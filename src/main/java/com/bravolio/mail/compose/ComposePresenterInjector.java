/*
 * Dagger members injector that sets ComposePresenter's ten package-visible collaborator fields
 * from providers. The constructor and create keep the providers. injectMembers calls get on each
 * provider once per call and writes the result into the matching field, so the presenter may use
 * those fields only after injection.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.mail.MailAccessor;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.accountmanager.UserManager;
import app.mail.draft.DraftManager;
import app.network.session.BaseMailSession;

public final class ComposePresenterInjector implements MembersInjector<ComposePresenter> {
  /**
   * Provider names follow the presenter's field names rather than their types: draftStoreProvider
   * supplies a UserManager, eventBusProvider a DraftManager, sendSettingsProvider a
   * BaseMailSession and fileCacheProvider an OutboxCache.
   */
  private final Provider<OutboxModel> outboxManagerProvider;

  private final Provider<UserManager> draftStoreProvider;

  private final Provider<AccountFolderLoader> accountManagerProvider;

  private final Provider<MailDetailFactory> mailManagerProvider;

  private final Provider<MailController> mailServiceProvider;

  private final Provider<MailAccessor> attachmentManagerProvider;

  private final Provider<DraftManager> eventBusProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<BaseMailSession> sendSettingsProvider;

  private final Provider<OutboxCache> fileCacheProvider;

  public ComposePresenterInjector(
      Provider<OutboxModel> outboxManagerProvider, Provider<UserManager> draftStoreProvider, Provider<AccountFolderLoader> accountManagerProvider,
      Provider<MailDetailFactory> mailManagerProvider,
      Provider<MailController> mailServiceProvider,
      Provider<MailAccessor> attachmentManagerProvider,
      Provider<DraftManager> eventBusProvider,
      Provider<SettingsPreferences> settingsProvider, Provider<BaseMailSession> sendSettingsProvider, Provider<OutboxCache> fileCacheProvider) {
    this.outboxManagerProvider = outboxManagerProvider;
    this.draftStoreProvider = draftStoreProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mailManagerProvider = mailManagerProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.attachmentManagerProvider = attachmentManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
    this.sendSettingsProvider = sendSettingsProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  /**
   * Static factory, equal to calling the constructor with the same ten providers in the same
   * order.
   */
  public static MembersInjector<ComposePresenter> create(
      Provider<OutboxModel> outboxManagerProvider,
      Provider<UserManager> draftStoreProvider,
      Provider<AccountFolderLoader> accountManagerProvider,
      Provider<MailDetailFactory> mailManagerProvider,
      Provider<MailController> mailServiceProvider,
      Provider<MailAccessor> attachmentManagerProvider,
      Provider<DraftManager> eventBusProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<BaseMailSession> sendSettingsProvider,
      Provider<OutboxCache> fileCacheProvider) {
    return new com.bravolio.mail.compose.ComposePresenterInjector(outboxManagerProvider, draftStoreProvider, accountManagerProvider, mailManagerProvider, mailServiceProvider, attachmentManagerProvider, eventBusProvider, settingsProvider, sendSettingsProvider, fileCacheProvider);
  }

  @Override
  public void injectMembers(ComposePresenter instance) {
    // A null presenter fails fast with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written one after another with no rollback, so if a provider's get throws, the
    // fields set earlier keep their values and the later ones stay unset.
    instance.outboxManager = outboxManagerProvider.get();
    instance.draftStore = draftStoreProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.mailManager = mailManagerProvider.get();
    // This is the controller that ComposePresenter.getMailService returns and that loadMail binds
    // mail ids on.
    instance.mailService = mailServiceProvider.get();
    instance.attachmentManager = attachmentManagerProvider.get();
    // ComposePresenter.addListener passes draft listeners to this DraftManager's reserveIds.
    instance.eventBus = eventBusProvider.get();
    instance.settings = settingsProvider.get();
    instance.sendSettings = sendSettingsProvider.get();
    // ComposePresenter.getCacheFile asks this cache for files by id.
    instance.fileCache = fileCacheProvider.get();
  }
}
