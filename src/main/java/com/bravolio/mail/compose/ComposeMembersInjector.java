package com.bravolio.mail.compose;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.settings.SettingsPreferences;

import app.contacts.ContactIdLookup;
import app.contacts.ContactKeyCodec;
import app.contacts.ContactUriBuilder;
import app.config2.IntValue;
import app.date.DateFormatter;
import app.ids.FolderSequence;
import app.util.ToastFactory;

import e.b_2;

import g.a.a_2;

import org.greenrobot.eventbus.c_2;

import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.folder.FolderEnvelopesFactory;

/**
 * Fills the dependency fields of ComposePresenter2 from seventeen providers; each call to a() asks
 * every provider again.
 */
public final class ComposeMembersInjector implements b_2<ComposePresenter2> {
  private final a_2<DateFormatter> dateFormatterProvider;

  private final a_2<ComposeContract> contactsProvider;

  private final a_2<EmailValidator> composeProvider;

  private final a_2<OutboxCache> cacheProvider;

  private final a_2<PendingActionManager> actionProvider;

  private final a_2<ConversationModelFactory> conversationProvider;

  private final a_2<FolderEnvelopesFactory> folderProvider;

  private final a_2<ToastFactory> cardProvider;

  private final a_2<RecipientSearcher> loaderProvider;

  private final a_2<IntValue> ratingProvider;

  private final a_2<SettingsPreferences> settingsProvider;

  private final a_2<c_2> eventBusProvider;

  private final a_2<ContactKeyCodec> contactApiProvider;

  private final a_2<ContactUriBuilder> clientProvider;

  private final a_2<ContactIdLookup> fetcherProvider;

  private final a_2<MailToParser> viewModelProvider;

  private final a_2<FolderSequence> capabilityProvider;

  /**
   * Parameter order is the contract: each provider is stored under its own name and later read for
   * one fixed target field.
   */
  public ComposeMembersInjector(a_2<DateFormatter> dateFormatterProvider,
      a_2<ComposeContract> contactsProvider, a_2<EmailValidator> composeProvider,
      a_2<OutboxCache> cacheProvider, a_2<PendingActionManager> actionProvider,
      a_2<ConversationModelFactory> conversationProvider,
      a_2<FolderEnvelopesFactory> folderProvider, a_2<ToastFactory> cardProvider,
      a_2<RecipientSearcher> loaderProvider, a_2<IntValue> ratingProvider,
      a_2<SettingsPreferences> settingsProvider, a_2<c_2> eventBusProvider,
      a_2<ContactKeyCodec> contactApiProvider, a_2<ContactUriBuilder> clientProvider,
      a_2<ContactIdLookup> fetcherProvider, a_2<MailToParser> viewModelProvider,
      a_2<FolderSequence> capabilityProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.contactsProvider = contactsProvider;
    this.composeProvider = composeProvider;
    this.cacheProvider = cacheProvider;
    this.actionProvider = actionProvider;
    this.conversationProvider = conversationProvider;
    this.folderProvider = folderProvider;
    this.cardProvider = cardProvider;
    this.loaderProvider = loaderProvider;
    this.ratingProvider = ratingProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.contactApiProvider = contactApiProvider;
    this.clientProvider = clientProvider;
    this.fetcherProvider = fetcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.capabilityProvider = capabilityProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static b_2<ComposePresenter2> create(a_2<DateFormatter> dateFormatterProvider,
      a_2<ComposeContract> contactsProvider, a_2<EmailValidator> composeProvider,
      a_2<OutboxCache> cacheProvider, a_2<PendingActionManager> actionProvider,
      a_2<ConversationModelFactory> conversationProvider,
      a_2<FolderEnvelopesFactory> folderProvider, a_2<ToastFactory> cardProvider,
      a_2<RecipientSearcher> loaderProvider, a_2<IntValue> ratingProvider,
      a_2<SettingsPreferences> settingsProvider, a_2<c_2> eventBusProvider,
      a_2<ContactKeyCodec> contactApiProvider, a_2<ContactUriBuilder> clientProvider,
      a_2<ContactIdLookup> fetcherProvider, a_2<MailToParser> viewModelProvider,
      a_2<FolderSequence> capabilityProvider) {
    return new ComposeMembersInjector(dateFormatterProvider, contactsProvider, composeProvider, cacheProvider, actionProvider, conversationProvider, folderProvider, cardProvider, loaderProvider, ratingProvider, settingsProvider, eventBusProvider, contactApiProvider, clientProvider, fetcherProvider, viewModelProvider, capabilityProvider);
  }

  @Override
  public void a(ComposePresenter2 instance) {
    // Rejects a null target before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names here do not follow the provider names, so match by type: userSettings receives
    // the ToastFactory and accountStore the IntValue.
    instance.signatureProvider = dateFormatterProvider.get();
    instance.composeModel = contactsProvider.get();
    instance.addressBook = composeProvider.get();
    instance.attachmentCache = cacheProvider.get();
    instance.actionQueue = actionProvider.get();
    instance.conversationFactory = conversationProvider.get();
    instance.folderRepository = folderProvider.get();
    instance.userSettings = cardProvider.get();
    instance.composeHelper = loaderProvider.get();
    instance.accountStore = ratingProvider.get();
    instance.preferences = settingsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.resourceLoader = contactApiProvider.get();
    instance.avatarLoader = clientProvider.get();
    instance.contactResolver = fetcherProvider.get();
    instance.mailtoParser = viewModelProvider.get();
    instance.accountRegistry = capabilityProvider.get();
  }
}
