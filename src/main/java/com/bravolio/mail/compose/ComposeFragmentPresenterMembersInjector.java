/*
 * Dagger members injector for ComposeFragmentPresenter: the constructor, or create(), keeps the
 * given providers, and injectMembers later pulls one value from each and writes it into a
 * package-visible field of an already constructed presenter. The injector holds no state besides
 * these final provider references, so one instance can inject any number of presenters. Field
 * names on the presenter differ from the provider names, so each provider's type decides which
 * field it fills.
 */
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

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.folder.FolderEnvelopesFactory;

/**
 * Fills the dependency fields of ComposeFragmentPresenter from seventeen providers; each call to a() asks
 * every provider again.
 */
public final class ComposeFragmentPresenterMembersInjector implements MembersInjector<ComposeFragmentPresenter> {
  /**
   * Supplies the DateFormatter that lands in signatureProvider.
   */
  private final Provider<DateFormatter> dateFormatterProvider;

  /**
   * Supplies the ComposeContract stored in composeModel.
   */
  private final Provider<ComposeContract> contactsProvider;

  /**
   * Supplies the EmailValidator stored in addressBook.
   */
  private final Provider<EmailValidator> composeProvider;

  private final Provider<OutboxCache> cacheProvider;

  private final Provider<PendingActionManager> actionProvider;

  private final Provider<ConversationModelFactory> conversationProvider;

  private final Provider<FolderEnvelopesFactory> folderProvider;

  private final Provider<ToastFactory> cardProvider;

  /**
   * Supplies the RecipientSearcher stored in composeHelper.
   */
  private final Provider<RecipientSearcher> loaderProvider;

  private final Provider<IntValue> ratingProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the ContactKeyCodec stored in resourceLoader.
   */
  private final Provider<ContactKeyCodec> contactApiProvider;

  /**
   * Supplies the ContactUriBuilder stored in avatarLoader.
   */
  private final Provider<ContactUriBuilder> clientProvider;

  private final Provider<ContactIdLookup> fetcherProvider;

  /**
   * Supplies the MailToParser stored in mailtoParser.
   */
  private final Provider<MailToParser> viewModelProvider;

  /**
   * Supplies the FolderSequence stored in accountRegistry.
   */
  private final Provider<FolderSequence> capabilityProvider;

  /**
   * Parameter order is the contract: each provider is stored under its own name and later read for
   * one fixed target field.
   */
  public ComposeFragmentPresenterMembersInjector(Provider<DateFormatter> dateFormatterProvider,
      Provider<ComposeContract> contactsProvider, Provider<EmailValidator> composeProvider,
      Provider<OutboxCache> cacheProvider, Provider<PendingActionManager> actionProvider,
      Provider<ConversationModelFactory> conversationProvider,
      Provider<FolderEnvelopesFactory> folderProvider, Provider<ToastFactory> cardProvider,
      Provider<RecipientSearcher> loaderProvider, Provider<IntValue> ratingProvider,
      Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider,
      Provider<ContactKeyCodec> contactApiProvider, Provider<ContactUriBuilder> clientProvider,
      Provider<ContactIdLookup> fetcherProvider, Provider<MailToParser> viewModelProvider,
      Provider<FolderSequence> capabilityProvider) {
    // References are stored without null checks, so a null provider only fails later, with a
    // NullPointerException when injectMembers calls get() on it.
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
  public static MembersInjector<ComposeFragmentPresenter> create(Provider<DateFormatter> dateFormatterProvider,
      Provider<ComposeContract> contactsProvider, Provider<EmailValidator> composeProvider,
      Provider<OutboxCache> cacheProvider, Provider<PendingActionManager> actionProvider,
      Provider<ConversationModelFactory> conversationProvider,
      Provider<FolderEnvelopesFactory> folderProvider, Provider<ToastFactory> cardProvider,
      Provider<RecipientSearcher> loaderProvider, Provider<IntValue> ratingProvider,
      Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider,
      Provider<ContactKeyCodec> contactApiProvider, Provider<ContactUriBuilder> clientProvider,
      Provider<ContactIdLookup> fetcherProvider, Provider<MailToParser> viewModelProvider,
      Provider<FolderSequence> capabilityProvider) {
    // Each call builds a fresh injector, and callers see it only through the MembersInjector
    // interface.
    return new ComposeFragmentPresenterMembersInjector(dateFormatterProvider, contactsProvider, composeProvider, cacheProvider, actionProvider, conversationProvider, folderProvider, cardProvider, loaderProvider, ratingProvider, settingsProvider, eventBusProvider, contactApiProvider, clientProvider, fetcherProvider, viewModelProvider, capabilityProvider);
  }

  @Override
  public void injectMembers(ComposeFragmentPresenter instance) {
    // Rejects a null target before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names here do not follow the provider names, so match by type: userSettings receives
    // the ToastFactory and accountStore the IntValue.
    instance.signatureProvider = dateFormatterProvider.get();
    // Every injection calls get() once per field in this fixed order. Whether two presenters share
    // an instance depends on how each provider is bound, since Provider.get may return a new or a
    // shared object.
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
    // The EventBus is only assigned here. Any registration of the presenter on the bus is left to
    // the presenter itself.
    instance.eventBus = eventBusProvider.get();
    instance.resourceLoader = contactApiProvider.get();
    instance.avatarLoader = clientProvider.get();
    instance.contactResolver = fetcherProvider.get();
    instance.mailtoParser = viewModelProvider.get();
    // Assignments are not atomic: if any get() above throws, fields already written keep their new
    // values and the rest keep whatever they held before.
    instance.accountRegistry = capabilityProvider.get();
  }
}
