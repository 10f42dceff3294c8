/*
 * Wires a MailItemPresenter from six providers: the constructor and the static create() only store
 * them, and injectMembers copies values into the presenter after rejecting a null target. The
 * settings provider is not read here; it is handed to AttachmentPresenterInjector.injectSettings
 * together with the presenter. The field named settings receives the FolderSequence value.
 */
package com.bravolio.mail.conversation;

import android.content.Context;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import app.compose.AttachmentPresenterInjector;
import app.ids.FolderSequence;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MailItemPresenter fields from providers. Every injectMembers call takes a fresh get()
 * from each provider.
 */
public final class ConversationPresenter_MembersInjector implements MembersInjector<MailItemPresenter> {
  private final Provider<MailController> mailControllerProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<PendingActionManager> actionManagerProvider;

  private final Provider<UnreadBadgeUpdater> unreadBadgeUpdaterProvider;

  private final Provider<FolderSequence> folderSequenceProvider;

  private final Provider<Context> contextProvider;

  public ConversationPresenter_MembersInjector(
      Provider<MailController> mailControllerProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<PendingActionManager> actionManagerProvider,
      Provider<UnreadBadgeUpdater> unreadBadgeUpdaterProvider,
      Provider<FolderSequence> folderSequenceProvider,
      Provider<Context> contextProvider) {
    this.mailControllerProvider = mailControllerProvider;
    this.settingsProvider = settingsProvider;
    this.actionManagerProvider = actionManagerProvider;
    this.unreadBadgeUpdaterProvider = unreadBadgeUpdaterProvider;
    this.folderSequenceProvider = folderSequenceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MailItemPresenter> create(
      Provider<MailController> mailControllerProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<PendingActionManager> actionManagerProvider,
      Provider<UnreadBadgeUpdater> unreadBadgeUpdaterProvider,
      Provider<FolderSequence> folderSequenceProvider,
      Provider<Context> contextProvider) {
    return new ConversationPresenter_MembersInjector(
        mailControllerProvider, settingsProvider, actionManagerProvider, unreadBadgeUpdaterProvider, folderSequenceProvider, contextProvider);
  }

  @Override
  public void injectMembers(MailItemPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailController = mailControllerProvider.get();
    // Passes the provider itself rather than a value, so when get() runs is up to
    // AttachmentPresenterInjector.
    AttachmentPresenterInjector.injectSettings(instance, settingsProvider);
    instance.actionManager = actionManagerProvider.get();
    instance.unreadBadgeUpdater = unreadBadgeUpdaterProvider.get();
    // The presenter's settings field is typed FolderSequence; MailItemPresenter passes it to
    // DeleteMoveMailsIndex when it moves or deletes a single mail.
    instance.settings = folderSequenceProvider.get();
    // MailItemPresenter reads dimension resources from this context in showMessage.
    instance.context = contextProvider.get();
  }
}
