/*
 * Fills ConversationDetailPresenter's dependency fields from eight providers. The constructor and
 * create only store the providers; all work happens in injectMembers. The provider named
 * mailRepositoryProvider supplies the ConversationCommands that become folderManager, and
 * timeFormatterProvider supplies the ContactKeyCodec. If injection runs from the first statement
 * of the presenter's constructor, the mailUpdater written here is replaced when that constructor
 * ends.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.mail.sync.MailBodyLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector for ConversationDetailPresenter. Each provider's get() is called once per
 * injectMembers call, and fields are assigned directly, so the target fields need package access.
 */
public final class ConversationPresenterMembersInjector implements MembersInjector<ConversationDetailPresenter> {
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<ConversationCommands> mailRepositoryProvider;

  private final Provider<PendingActionManager> mailControllerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<MailBodyLoader> mailUpdaterProvider;

  private final Provider<ContactKeyCodec> timeFormatterProvider;

  private final Provider<UnreadBadgeUpdater> notificationManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public ConversationPresenterMembersInjector(
      Provider<SettingsPreferences> settingsProvider,
      Provider<ConversationCommands> mailRepositoryProvider,
      Provider<PendingActionManager> mailControllerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<MailBodyLoader> mailUpdaterProvider,
      Provider<ContactKeyCodec> timeFormatterProvider,
      Provider<UnreadBadgeUpdater> notificationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailControllerProvider = mailControllerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.mailUpdaterProvider = mailUpdaterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ConversationDetailPresenter> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<ConversationCommands> mailRepositoryProvider,
      Provider<PendingActionManager> mailControllerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<MailBodyLoader> mailUpdaterProvider,
      Provider<ContactKeyCodec> timeFormatterProvider,
      Provider<UnreadBadgeUpdater> notificationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new ConversationPresenterMembersInjector(
        settingsProvider,
        mailRepositoryProvider,
        mailControllerProvider,
        dateFormatterProvider,
        mailUpdaterProvider,
        timeFormatterProvider,
        notificationManagerProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(ConversationDetailPresenter instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    // Field and provider names differ: this provider fills folderManager.
    instance.folderManager = mailRepositoryProvider.get();
    instance.mailController = mailControllerProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.mailUpdater = mailUpdaterProvider.get();
    instance.timeFormatter = timeFormatterProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
