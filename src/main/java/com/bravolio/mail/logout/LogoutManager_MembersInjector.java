/*
 * Fills LogoutManager's fifteen injected fields from matching providers, calling get() once per
 * field on each injectMembers call. The callback field is not injected, because logout sets it.
 * Each field is assigned directly from this package, so renaming a LogoutManager field or making
 * it private breaks this class.
 */
package com.bravolio.mail.logout;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.PushActionController;
import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.navigation.FolderNavigator;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.outbox.OutboxPresenter;
import com.bravolio.mail.push.PushSubscriber;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.AccountsRefreshController;
import app.accountmanager.UserManager;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutManager_MembersInjector implements MembersInjector<LogoutManager> {
    /**
     * The worker that runs ClearSettingsTask, the server-side step of logout.
     */
    private final Provider<ConnectionAwareWorker> mailStoreProvider;
    /**
     * The worker that runs ClearLocalDataTask once the server step has emitted.
     */
    private final Provider<SimpleQueueWorker> cacheStoreProvider;
    /**
     * These four providers feed the components that cancelRefreshService toggles at the start of
     * logout and stopServices toggles again after cleanup.
     */
    private final Provider<AccountsRefreshController> syncServiceProvider;
    private final Provider<OutboxPresenter> outboxManagerProvider;
    private final Provider<PushSubscriber> pushManagerProvider;
    private final Provider<PushActionController> actionManagerProvider;
    /**
     * This provider and the seven after it feed the objects that resetStorage clears or resets
     * near the end of logout.
     */
    private final Provider<UserManager> localCacheProvider;
    private final Provider<PendingActionManager> queueManagerProvider;
    private final Provider<OutboxModel> draftManagerProvider;
    private final Provider<FolderNavigator> navigatorProvider;
    private final Provider<FolderEnvelopesFactory> folderManagerProvider;
    private final Provider<ConversationModelFactory> conversationManagerProvider;
    private final Provider<MailDetailFactory> mailManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;
    /**
     * Feeds only resetSettings, which reapplies the default signature.
     */
    private final Provider<SettingsPreferences> settingsManagerProvider;

    /**
     * The constructor only stores the providers. Nothing is resolved until injectMembers runs.
     */
    public LogoutManager_MembersInjector(Provider<ConnectionAwareWorker> mailStoreProvider, Provider<SimpleQueueWorker> cacheStoreProvider, Provider<AccountsRefreshController> syncServiceProvider, Provider<OutboxPresenter> outboxManagerProvider, Provider<PushSubscriber> pushManagerProvider, Provider<PushActionController> actionManagerProvider, Provider<UserManager> localCacheProvider, Provider<PendingActionManager> queueManagerProvider, Provider<OutboxModel> draftManagerProvider, Provider<FolderNavigator> navigatorProvider, Provider<FolderEnvelopesFactory> folderManagerProvider, Provider<ConversationModelFactory> conversationManagerProvider, Provider<MailDetailFactory> mailManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<SettingsPreferences> settingsManagerProvider) {
        this.mailStoreProvider = mailStoreProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.outboxManagerProvider = outboxManagerProvider;
        this.pushManagerProvider = pushManagerProvider;
        this.actionManagerProvider = actionManagerProvider;
        this.localCacheProvider = localCacheProvider;
        this.queueManagerProvider = queueManagerProvider;
        this.draftManagerProvider = draftManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.folderManagerProvider = folderManagerProvider;
        this.conversationManagerProvider = conversationManagerProvider;
        this.mailManagerProvider = mailManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    /**
     * Every provider has a distinct type, so passing arguments in the wrong order fails to
     * compile.
     */
    public static MembersInjector<LogoutManager> create(Provider<ConnectionAwareWorker> mailStoreProvider, Provider<SimpleQueueWorker> cacheStoreProvider, Provider<AccountsRefreshController> syncServiceProvider, Provider<OutboxPresenter> outboxManagerProvider, Provider<PushSubscriber> pushManagerProvider, Provider<PushActionController> actionManagerProvider, Provider<UserManager> localCacheProvider, Provider<PendingActionManager> queueManagerProvider, Provider<OutboxModel> draftManagerProvider, Provider<FolderNavigator> navigatorProvider, Provider<FolderEnvelopesFactory> folderManagerProvider, Provider<ConversationModelFactory> conversationManagerProvider, Provider<MailDetailFactory> mailManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<SettingsPreferences> settingsManagerProvider) {
        return new LogoutManager_MembersInjector(mailStoreProvider, cacheStoreProvider, syncServiceProvider, outboxManagerProvider, pushManagerProvider, actionManagerProvider, localCacheProvider, queueManagerProvider, draftManagerProvider, navigatorProvider, folderManagerProvider, conversationManagerProvider, mailManagerProvider, accountManagerProvider, settingsManagerProvider);
    }

    @Override
    public void injectMembers(LogoutManager instance) {
        // A null manager throws before any provider is resolved.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // If a get() throws, the fields assigned before it stay set and the later ones stay
            // null.
            instance.mailStore = mailStoreProvider.get();
            instance.cacheStore = cacheStoreProvider.get();
            instance.syncService = syncServiceProvider.get();
            instance.outboxManager = outboxManagerProvider.get();
            instance.pushManager = pushManagerProvider.get();
            instance.actionManager = actionManagerProvider.get();
            instance.localCache = localCacheProvider.get();
            instance.queueManager = queueManagerProvider.get();
            instance.draftManager = draftManagerProvider.get();
            instance.navigator = navigatorProvider.get();
            instance.folderManager = folderManagerProvider.get();
            instance.conversationManager = conversationManagerProvider.get();
            instance.mailManager = mailManagerProvider.get();
            instance.accountManager = accountManagerProvider.get();
            instance.settingsManager = settingsManagerProvider.get();
        }
    }
}
