package com.bravolio.mail.simplesearch;

import android.content.Context;

import app.accountmanager.UserManager;
import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.ids.FolderSequence;
import app.mail.envelope.BaseEnvelopePresenter_MembersInjector;
import app.mail.sync.MailBodyLoader;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import e.b_2;

import g.a.a_2;

import org.greenrobot.eventbus.c_2;

/**
 * Fills a SearchResultsPresenter2 from providers: first the BaseEnvelopePresenter fields through
 * its injector, then this class's own fields.
 */
public final class SearchResultsPresenterFactory implements b_2<SearchResultsPresenter2> {
  private final a_2<SettingsPreferences> settingsProvider;

  private final a_2<UnreadBadgeUpdater> notificationProvider;

  private final a_2<c_2> eventBusProvider;

  private final a_2<Context> contextProvider;

  private final a_2<SearchPresenter> searcherProvider;

  private final a_2<DateFormatter> dateFormatterProvider;

  private final a_2<UserManager> folderRepositoryProvider;

  private final a_2<MailBodyLoader> itemActionsProvider;

  private final a_2<ContactKeyCodec> contactImageLoaderProvider;

  private final a_2<PendingActionManager> mailActionsProvider;

  private final a_2<FolderSequence> mailAccountProvider;

  public SearchResultsPresenterFactory(a_2<SettingsPreferences> settingsProvider,
      a_2<UnreadBadgeUpdater> notificationProvider, a_2<c_2> eventBusProvider,
      a_2<Context> contextProvider, a_2<SearchPresenter> searcherProvider,
      a_2<DateFormatter> dateFormatterProvider,
      a_2<UserManager> folderRepositoryProvider,
      a_2<MailBodyLoader> itemActionsProvider,
      a_2<ContactKeyCodec> contactImageLoaderProvider,
      a_2<PendingActionManager> mailActionsProvider,
      a_2<FolderSequence> mailAccountProvider) {
    this.settingsProvider = settingsProvider;
    this.notificationProvider = notificationProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.searcherProvider = searcherProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.itemActionsProvider = itemActionsProvider;
    this.contactImageLoaderProvider = contactImageLoaderProvider;
    this.mailActionsProvider = mailActionsProvider;
    this.mailAccountProvider = mailAccountProvider;
  }

  public static b_2<SearchResultsPresenter2> create(
      a_2<SettingsPreferences> settingsProvider,
      a_2<UnreadBadgeUpdater> notificationProvider, a_2<c_2> eventBusProvider,
      a_2<Context> contextProvider, a_2<SearchPresenter> searcherProvider,
      a_2<DateFormatter> dateFormatterProvider,
      a_2<UserManager> folderRepositoryProvider,
      a_2<MailBodyLoader> itemActionsProvider,
      a_2<ContactKeyCodec> contactImageLoaderProvider,
      a_2<PendingActionManager> mailActionsProvider,
      a_2<FolderSequence> mailAccountProvider) {
    return new SearchResultsPresenterFactory(settingsProvider, notificationProvider, eventBusProvider, contextProvider, searcherProvider, dateFormatterProvider, folderRepositoryProvider, itemActionsProvider, contactImageLoaderProvider, mailActionsProvider, mailAccountProvider);
  }

  @Override
  public void a(SearchResultsPresenter2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The settings, notification and context providers are each queried twice, once for the base
    // class and once for the fields below.
    BaseEnvelopePresenter_MembersInjector.injectSettings(instance, settingsProvider);
    BaseEnvelopePresenter_MembersInjector.injectNotifier(instance, notificationProvider);
    BaseEnvelopePresenter_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseEnvelopePresenter_MembersInjector.injectContext(instance, contextProvider);
    instance.settings = settingsProvider.get();
    instance.searcher = searcherProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.folderRepository2 = folderRepositoryProvider.get();
    // registerListeners later replaces this value with the instance from ServiceLocator.
    instance.itemActions = itemActionsProvider.get();
    instance.contactImageLoader = contactImageLoaderProvider.get();
    instance.mailActions = mailActionsProvider.get();
    instance.notificationManager = notificationProvider.get();
    instance.mailAccount = mailAccountProvider.get();
    // getFolder reads context3, so it must be set before folders are resolved.
    instance.context3 = contextProvider.get();
  }
}
