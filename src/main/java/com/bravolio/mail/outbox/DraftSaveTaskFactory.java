/*
 * Dagger members injector for DraftSaveTask that holds one Provider per collaborator. On
 * injectMembers it asks each provider once and writes the result into the matching package-private
 * field of the task. Each provider feeds exactly one field by name, for example settingsProvider
 * to settings (a ConversationSequence) and attachmentStoreProvider to attachmentStore (a
 * MailSequence). Renaming or retyping a field on either side means changing its pair here.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.mail.MailDataStore;

import app.accountmanager.UserManager;
import app.ids.ConversationSequence;
import app.ids.MailSequence;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DraftSaveTaskFactory
	implements
	MembersInjector<DraftSaveTask>
{
	private final Provider<ConversationSequence> settingsProvider;

	private final Provider<OutboxRepository> presenterProvider;

	private final Provider<ConversationRepository> conversationsProvider;

	private final Provider<MailDataStore> mailServiceProvider;

	private final Provider<FolderMailStore> folderServiceProvider;

	private final Provider<UserManager> appConfigProvider;

	private final Provider<MailSequence> attachmentStoreProvider;

	public DraftSaveTaskFactory(
		Provider<ConversationSequence> settingsProvider,
		Provider<OutboxRepository> presenterProvider,
		Provider<ConversationRepository> conversationsProvider,
		Provider<MailDataStore> mailServiceProvider,
		Provider<FolderMailStore> folderServiceProvider,
		Provider<UserManager> appConfigProvider,
		Provider<MailSequence> attachmentStoreProvider) {
		this.settingsProvider
			= settingsProvider;
		this.presenterProvider
			= presenterProvider;
		this.conversationsProvider
			= conversationsProvider;
		this.mailServiceProvider
			= mailServiceProvider;
		this.folderServiceProvider
			= folderServiceProvider;
		this.appConfigProvider
			= appConfigProvider;
		this.attachmentStoreProvider
			= attachmentStoreProvider;
	}

	/**
	 * Static factory whose arguments go straight to the constructor, so their order must match the
	 * constructor's order.
	 */
	public static MembersInjector<DraftSaveTask> create(
		Provider<ConversationSequence> settingsProvider,
		Provider<OutboxRepository> presenterProvider,
		Provider<ConversationRepository> conversationsProvider,
		Provider<MailDataStore> mailServiceProvider,
		Provider<FolderMailStore> folderServiceProvider,
		Provider<UserManager> appConfigProvider,
		Provider<MailSequence> attachmentStoreProvider) {
		return new DraftSaveTaskFactory(settingsProvider,
			presenterProvider,
			conversationsProvider,
			mailServiceProvider,
			folderServiceProvider,
			appConfigProvider,
			attachmentStoreProvider);
	}

	@Override
	public void injectMembers(DraftSaveTask instance) {
		// A null task fails at once with NullPointerException, before any provider is asked.
		if(instance
			== null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// get() runs on each injection, so whether two tasks share an instance depends on the
		// provider's scope.
		instance.settings
			= settingsProvider.get();
		instance.presenter
			= presenterProvider.get();
		instance.conversations
			= conversationsProvider.get();
		instance.mailService
			= mailServiceProvider.get();
		instance.folderService
			= folderServiceProvider.get();
		instance.appConfig
			= appConfigProvider.get();
		instance.attachmentStore
			= attachmentStoreProvider.get();
	}
}
