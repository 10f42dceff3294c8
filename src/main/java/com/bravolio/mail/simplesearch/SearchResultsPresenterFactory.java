/*
 * Copies dependencies from eleven providers into a SearchResultsPresenterImpl. Building the
 * injector resolves nothing; every Provider.get call happens inside injectMembers, in a fixed
 * order that ends with appContext. The settings, notifier and context providers are each handed to
 * the base class injector and also read again for this class's own fields. Whether the base and
 * subclass fields share one instance therefore depends on how those providers are scoped.
 */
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

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills a SearchResultsPresenterImpl from providers: first the BaseEnvelopePresenter fields through
 * its injector, then this class's own fields.
 */
public final class SearchResultsPresenterFactory implements MembersInjector<SearchResultsPresenterImpl> {
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<UnreadBadgeUpdater> notificationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SearchPresenter> searcherProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<UserManager> folderRepositoryProvider;

  private final Provider<MailBodyLoader> itemActionsProvider;

  private final Provider<ContactKeyCodec> contactImageLoaderProvider;

  private final Provider<PendingActionManager> mailActionsProvider;

  private final Provider<FolderSequence> mailAccountProvider;

  /**
   * Stores the providers as given and calls no get, so building the injector resolves no
   * dependency.
   */
  public SearchResultsPresenterFactory(Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notificationProvider, Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<SearchPresenter> searcherProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<UserManager> folderRepositoryProvider,
      Provider<MailBodyLoader> itemActionsProvider,
      Provider<ContactKeyCodec> contactImageLoaderProvider,
      Provider<PendingActionManager> mailActionsProvider,
      Provider<FolderSequence> mailAccountProvider) {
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

  /**
   * Forwards its arguments unchanged to the constructor, in the same order.
   */
  public static MembersInjector<SearchResultsPresenterImpl> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notificationProvider, Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<SearchPresenter> searcherProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<UserManager> folderRepositoryProvider,
      Provider<MailBodyLoader> itemActionsProvider,
      Provider<ContactKeyCodec> contactImageLoaderProvider,
      Provider<PendingActionManager> mailActionsProvider,
      Provider<FolderSequence> mailAccountProvider) {
    return new SearchResultsPresenterFactory(settingsProvider, notificationProvider, eventBusProvider, contextProvider, searcherProvider, dateFormatterProvider, folderRepositoryProvider, itemActionsProvider, contactImageLoaderProvider, mailActionsProvider, mailAccountProvider);
  }

  @Override
  public void injectMembers(SearchResultsPresenterImpl instance) {
    // A null target fails with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled first, through the base injector, before this class's own
    // fields.
    BaseEnvelopePresenter_MembersInjector.injectSettings(instance, settingsProvider);
    BaseEnvelopePresenter_MembersInjector.injectNotifier(instance, notificationProvider);
    BaseEnvelopePresenter_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseEnvelopePresenter_MembersInjector.injectContext(instance, contextProvider);
    // settingsProvider.get() is called again here even though the base injector already received
    // the same provider. An unscoped provider would therefore give this field a separate instance.
    instance.settings = settingsProvider.get();
    instance.searcher = searcherProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    // folderCache receives the UserManager instance, which the presenter uses to look up folders
    // by id when it binds rows and opens mail.
    instance.folderCache = folderRepositoryProvider.get();
    instance.itemActions = itemActionsProvider.get();
    instance.contactImageLoader = contactImageLoaderProvider.get();
    instance.mailActions = mailActionsProvider.get();
    instance.notificationManager = notificationProvider.get();
    instance.mailAccount = mailAccountProvider.get();
    // getFolder reads appContext, so it must be set before folders are resolved.
    instance.appContext = contextProvider.get();
  }
}
