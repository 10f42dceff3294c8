/*
 * Fills a ComposeFragmentPeer from eighteen providers given at construction, asking each one once
 * per injectMembers call. Each provider is matched to a target field only by the assignments in
 * injectMembers. The presenter host set last is what the peer returns from getComposeModel, and
 * composeModel is a separate ComposeContract from its own provider.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.settings.SettingsPreferences;

import app.config2.IntValue;
import app.contacts.ContactIdLookup;
import app.contacts.ContactKeyCodec;
import app.contacts.ContactUriBuilder;
import app.date.DateFormatter;
import app.ids.FolderSequence;
import app.util.ToastFactory;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fields on ComposeFragmentPeer. Most are declared on ComposeFragmentPresenter; presenter is its
 * own.
 */
public final class ComposeFragmentPeerMembersInjector implements MembersInjector<ComposeFragmentPeer> {
  private final Provider<DateFormatter> settingsProvider;

  /**
   * Source of composeModel, a ComposeContract kept apart from the presenter host that
   * getComposeModel hands out.
   */
  private final Provider<ComposeContract> presenterProvider;

  private final Provider<EmailValidator> listenerProvider;

  private final Provider<OutboxCache> cacheProvider;

  private final Provider<PendingActionManager> mailActionProvider;

  private final Provider<ConversationModelFactory> conversationProvider;

  private final Provider<FolderEnvelopesFactory> folderProvider;

  private final Provider<ToastFactory> dateProvider;

  private final Provider<RecipientSearcher> recipientSearcherProvider;

  private final Provider<IntValue> resourceProvider;

  private final Provider<SettingsPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ContactKeyCodec> notifierProvider;

  private final Provider<ContactUriBuilder> attachmentStoreProvider;

  private final Provider<ContactIdLookup> attachmentFactoryProvider;

  private final Provider<MailToParser> subPresenterProvider;

  private final Provider<FolderSequence> draftProvider;

  /**
   * Source of the peer's own presenter field, read by getComposeModel right after each
   * reinjection.
   */
  private final Provider<ComposePresenterHost> presenterHostProvider;

  /**
   * Only stores the providers, so building the injector creates none of the dependencies.
   */
  public ComposeFragmentPeerMembersInjector(Provider<DateFormatter> settingsProvider,
      Provider<ComposeContract> presenterProvider, Provider<EmailValidator> listenerProvider,
      Provider<OutboxCache> cacheProvider, Provider<PendingActionManager> mailActionProvider,
      Provider<ConversationModelFactory> conversationProvider, Provider<FolderEnvelopesFactory> folderProvider,
      Provider<ToastFactory> dateProvider, Provider<RecipientSearcher> recipientSearcherProvider,
      Provider<IntValue> resourceProvider, Provider<SettingsPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider, Provider<ContactKeyCodec> notifierProvider,
      Provider<ContactUriBuilder> attachmentStoreProvider, Provider<ContactIdLookup> attachmentFactoryProvider,
      Provider<MailToParser> subPresenterProvider, Provider<FolderSequence> draftProvider,
      Provider<ComposePresenterHost> presenterHostProvider) {
    // Each provider is kept as given; a null provider would only fail later, when injectMembers
    // calls get() on it.
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
    this.listenerProvider = listenerProvider;
    this.cacheProvider = cacheProvider;
    this.mailActionProvider = mailActionProvider;
    this.conversationProvider = conversationProvider;
    this.folderProvider = folderProvider;
    this.dateProvider = dateProvider;
    this.recipientSearcherProvider = recipientSearcherProvider;
    this.resourceProvider = resourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.notifierProvider = notifierProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.attachmentFactoryProvider = attachmentFactoryProvider;
    this.subPresenterProvider = subPresenterProvider;
    this.draftProvider = draftProvider;
    this.presenterHostProvider = presenterHostProvider;
  }

  /**
   * Static factory that passes the eighteen providers to the constructor in the same order.
   */
  public static MembersInjector<ComposeFragmentPeer> create(Provider<DateFormatter> settingsProvider,
      Provider<ComposeContract> presenterProvider, Provider<EmailValidator> listenerProvider,
      Provider<OutboxCache> cacheProvider, Provider<PendingActionManager> mailActionProvider,
      Provider<ConversationModelFactory> conversationProvider, Provider<FolderEnvelopesFactory> folderProvider,
      Provider<ToastFactory> dateProvider, Provider<RecipientSearcher> recipientSearcherProvider,
      Provider<IntValue> resourceProvider, Provider<SettingsPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider, Provider<ContactKeyCodec> notifierProvider,
      Provider<ContactUriBuilder> attachmentStoreProvider, Provider<ContactIdLookup> attachmentFactoryProvider,
      Provider<MailToParser> subPresenterProvider, Provider<FolderSequence> draftProvider,
      Provider<ComposePresenterHost> presenterHostProvider) {
    return new ComposeFragmentPeerMembersInjector(settingsProvider, presenterProvider, listenerProvider, cacheProvider, mailActionProvider, conversationProvider, folderProvider, dateProvider, recipientSearcherProvider, resourceProvider, preferencesProvider, eventBusProvider, notifierProvider, attachmentStoreProvider, attachmentFactoryProvider, subPresenterProvider, draftProvider, presenterHostProvider);
  }

  @Override
  public void injectMembers(ComposeFragmentPeer instance) {
    // A null target is rejected before any provider is asked for a value, so a failed call creates
    // no dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The peer reinjects itself on every getComposeModel call, so this method can run many times
    // on one instance. Whether later runs assign the same objects depends on each provider's
    // scope.
    instance.signatureProvider = settingsProvider.get();
    instance.composeModel = presenterProvider.get();
    instance.addressBook = listenerProvider.get();
    instance.attachmentCache = cacheProvider.get();
    instance.actionQueue = mailActionProvider.get();
    instance.conversationFactory = conversationProvider.get();
    instance.folderRepository = folderProvider.get();
    instance.userSettings = dateProvider.get();
    instance.composeHelper = recipientSearcherProvider.get();
    instance.accountStore = resourceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.resourceLoader = notifierProvider.get();
    instance.avatarLoader = attachmentStoreProvider.get();
    instance.contactResolver = attachmentFactoryProvider.get();
    instance.mailtoParser = subPresenterProvider.get();
    instance.accountRegistry = draftProvider.get();
    // Assigned last. Because getComposeModel reinjects before reading this field, each call
    // returns what presenterHostProvider gives at that moment.
    instance.presenter = presenterHostProvider.get();
  }
}
