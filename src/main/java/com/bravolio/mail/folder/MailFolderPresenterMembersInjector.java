/*
 * Fills a MailFolderPresenter's dependency fields from eleven providers: four values go to the
 * base presenter through BaseEnvelopePresenter_MembersInjector, and nine are assigned straight to
 * the presenter's package-private fields. The fields it leaves alone, such as folder, envelopes,
 * folderListView and accountFeed, are set by the presenter itself as it runs.
 */
package com.bravolio.mail.folder;

import android.content.Context;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.UserManager;
import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.mail.envelope.BaseEnvelopePresenter_MembersInjector;
import app.ids.FolderSequence;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects the base-class fields first, then this class's own fields. The event bus provider is
 * read twice: once for the base class and once for folderEventBus.
 */
public final class MailFolderPresenterMembersInjector implements MembersInjector<MailFolderPresenter> {
  /**
   * One provider per dependency; notifierProvider and contextProvider feed only the base class,
   * and folderViewProvider fills the loader field.
   */
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<UnreadBadgeUpdater> notifierProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderViewProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<PendingActionManager> actionsProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ContactKeyCodec> contactKeyCodecProvider;

  private final Provider<FolderSequence> folderSequenceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Providers are only stored here; no value is fetched until injectMembers runs.
   */
  public MailFolderPresenterMembersInjector(
      Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notifierProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<FolderManager> folderViewProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<PendingActionManager> actionsProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ContactKeyCodec> contactKeyCodecProvider,
      Provider<FolderSequence> folderSequenceProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.notifierProvider = notifierProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.folderViewProvider = folderViewProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.actionsProvider = actionsProvider;
    this.userManagerProvider = userManagerProvider;
    this.contactKeyCodecProvider = contactKeyCodecProvider;
    this.folderSequenceProvider = folderSequenceProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Same argument order as the constructor; every provider has a distinct type argument, so a
   * misordered call fails to compile.
   */
  public static MembersInjector<MailFolderPresenter> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notifierProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<FolderManager> folderViewProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<PendingActionManager> actionsProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ContactKeyCodec> contactKeyCodecProvider,
      Provider<FolderSequence> folderSequenceProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new MailFolderPresenterMembersInjector(
        settingsProvider,
        notifierProvider,
        eventBusProvider,
        contextProvider,
        folderViewProvider,
        dateFormatterProvider,
        actionsProvider,
        userManagerProvider,
        contactKeyCodecProvider,
        folderSequenceProvider,
        accountManagerProvider);
  }

  @Override
  public void injectMembers(MailFolderPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // settingsProvider, like the event bus provider, is read twice; the base-class copy and
    // settings are one object only if the provider returns the same instance each time.
    BaseEnvelopePresenter_MembersInjector.injectSettings(instance, settingsProvider);
    BaseEnvelopePresenter_MembersInjector.injectNotifier(instance, notifierProvider);
    BaseEnvelopePresenter_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseEnvelopePresenter_MembersInjector.injectContext(instance, contextProvider);
    instance.settings = settingsProvider.get();
    instance.loader = folderViewProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.actions = actionsProvider.get();
    // accountModel supplies the selected account whose folders the presenter scans and rewrites.
    instance.accountModel = userManagerProvider.get();
    // envelopeCache receives the ContactKeyCodec that attach uses to encode avatar ids.
    instance.envelopeCache = contactKeyCodecProvider.get();
    // folderEventBus carries the presenter's folder events such as SubFolderItem, FolderPair and
    // RootFolderItem.
    instance.folderEventBus = eventBusProvider.get();
    instance.cache = folderSequenceProvider.get();
    // accountInfo is later used by refreshFolderState to look up the account feed.
    instance.accountInfo = accountManagerProvider.get();
  }
}
