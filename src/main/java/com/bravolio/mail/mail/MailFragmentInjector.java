/*
 * Dagger members injector for MailListPresenter: it holds twelve providers and, on injectMembers,
 * pulls values from them into the presenter's fields. The provider field names don't follow their
 * types, so injectMembers is where to read which provider feeds which field.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.simplesearch.SearchModel;

import app.ads.AdFooterHolder;
import app.compose.AttachmentPresenterInjector;
import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.ids.FolderSequence;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailFragmentInjector implements MembersInjector<MailListPresenter> {
  private final Provider<MailController> mailService;

  private final Provider<SettingsPreferences> settings;

  private final Provider<PendingActionManager> actionFactory;

  private final Provider<UnreadBadgeUpdater> notificationService;

  private final Provider<DateFormatter> accountProvider;

  private final Provider<MailViewHolder> threadProvider;

  private final Provider<FolderEnvelopesFactory> folderFactory;

  private final Provider<AdFooterHolder> preferences;

  private final Provider<SearchModel> searchFactory;

  private final Provider<MailAccessor> conversationProvider;

  private final Provider<FolderSequence> cacheProvider;

  private final Provider<ContactKeyCodec> contextProvider;

  /**
   * Every parameter has a distinct Provider type, so a reordered call fails to compile rather than
   * crossing fields.
   */
  public MailFragmentInjector(Provider<MailController> mailService,
      Provider<SettingsPreferences> settings, Provider<PendingActionManager> actionFactory,
      Provider<UnreadBadgeUpdater> notificationService, Provider<DateFormatter> accountProvider,
      Provider<MailViewHolder> threadProvider, Provider<FolderEnvelopesFactory> folderFactory,
      Provider<AdFooterHolder> preferences, Provider<SearchModel> searchFactory,
      Provider<MailAccessor> conversationProvider, Provider<FolderSequence> cacheProvider,
      Provider<ContactKeyCodec> contextProvider) {
    this.mailService = mailService;
    this.settings = settings;
    this.actionFactory = actionFactory;
    this.notificationService = notificationService;
    this.accountProvider = accountProvider;
    this.threadProvider = threadProvider;
    this.folderFactory = folderFactory;
    this.preferences = preferences;
    this.searchFactory = searchFactory;
    this.conversationProvider = conversationProvider;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MailListPresenter> create(Provider<MailController> mailService,
      Provider<SettingsPreferences> settings, Provider<PendingActionManager> actionFactory,
      Provider<UnreadBadgeUpdater> notificationService, Provider<DateFormatter> accountProvider,
      Provider<MailViewHolder> threadProvider, Provider<FolderEnvelopesFactory> folderFactory,
      Provider<AdFooterHolder> preferences, Provider<SearchModel> searchFactory,
      Provider<MailAccessor> conversationProvider, Provider<FolderSequence> cacheProvider,
      Provider<ContactKeyCodec> contextProvider) {
    return new MailFragmentInjector(mailService, settings, actionFactory, notificationService, accountProvider, threadProvider, folderFactory, preferences, searchFactory, conversationProvider, cacheProvider, contextProvider);
  }

  @Override
  public void injectMembers(MailListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null presenter is rejected before any provider is read; after that the fields are set in
    // this order, each from its own get() call.
    instance.mailController = mailService.get();
    // The settings provider itself, not a value, is passed to
    // AttachmentPresenterInjector.injectSettings; settings.get() is called again below for
    // mailSettings.
    AttachmentPresenterInjector.injectSettings(instance, settings);
    // actionFactory is read twice, once here and once for mailRepository, so both fields hold
    // whatever its get() returns on each call.
    instance.pendingActionManager = actionFactory.get();
    instance.badgeUpdater = notificationService.get();
    instance.dateFormatter = accountProvider.get();
    // threadProvider supplies a MailViewHolder, which builds its MailBodyView and inflated layouts
    // in its constructor when the provider creates one.
    instance.mailNavigator = threadProvider.get();
    instance.folderRepository = folderFactory.get();
    instance.mailRepository = actionFactory.get();
    instance.mailSettings = settings.get();
    // preferences supplies the AdFooterHolder used as decorationProvider.
    instance.decorationProvider = preferences.get();
    instance.searchHelper = searchFactory.get();
    // conversationProvider gives a MailAccessor for mailViewer, cacheProvider a FolderSequence for
    // settingsProvider, and contextProvider a ContactKeyCodec for fileDownloader.
    instance.mailViewer = conversationProvider.get();
    instance.settingsProvider = cacheProvider.get();
    instance.fileDownloader = contextProvider.get();
  }
}
