/*
 * Declares the entry points through which code outside the object graph reaches it. Each void
 * single-argument method takes an object the caller already constructed and fills the members that
 * object asks to have injected. Each no-argument method returns an object of its return type
 * produced by the graph. An interface holds no fields, so shared state, such as a scoped instance
 * handed to several targets, lives in whatever implements it. The one ordering rule is per object:
 * pass it to its method before reading any member that call fills, since until then such a member
 * stays null or zero.
 */
package app.di;

import com.bravolio.mail.about.AboutVersionFragment;
import com.bravolio.mail.account.AccountAddPresenter;
import com.bravolio.mail.account.AccountAddPresenterImpl;
import com.bravolio.mail.account.AccountCreateTask;
import com.bravolio.mail.account.AccountDeleteTask;
import com.bravolio.mail.account.AccountEditModelImpl;
import com.bravolio.mail.account.AccountEditPresenterImpl;
import com.bravolio.mail.account.AccountErrorHandler;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountItemPresenter;
import com.bravolio.mail.account.AccountItemViewHolder;
import com.bravolio.mail.account.AccountListModelImpl;
import com.bravolio.mail.account.AccountLoadTask;
import com.bravolio.mail.account.AccountLoader;
import com.bravolio.mail.account.AccountLookupTask;
import com.bravolio.mail.account.AccountNameFetchTask;
import com.bravolio.mail.account.AccountOnboardingFragment;
import com.bravolio.mail.account.AccountOnboardingPresenterImpl;
import com.bravolio.mail.account.AccountProviderPresenter;
import com.bravolio.mail.account.AccountProviderRepository;
import com.bravolio.mail.account.AccountProvidersFragment;
import com.bravolio.mail.account.AccountRefreshTask;
import com.bravolio.mail.account.AccountSetupPresenter;
import com.bravolio.mail.account.AccountSyncTask;
import com.bravolio.mail.account.AutoconfigPresenterImpl;
import com.bravolio.mail.account.BaseAccountAddFragment;
import com.bravolio.mail.account.BaseAccountEditFragment;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.account.FolderListPresenter;
import com.bravolio.mail.account.FolderRefreshPresenter;
import com.bravolio.mail.account.MiddlewareAccountLoader;
import com.bravolio.mail.account.OAuthPresenter;
import com.bravolio.mail.account.OAuthWebFragment;
import com.bravolio.mail.account.ProviderSelector;
import com.bravolio.mail.action.AccountActionFilter;
import com.bravolio.mail.action.ActionDtoService;
import com.bravolio.mail.action.BuildController;
import com.bravolio.mail.action.BulkActionController;
import com.bravolio.mail.action.ChangeMailsAction;
import com.bravolio.mail.action.ClearFolderAction;
import com.bravolio.mail.action.ClearAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveMailsSourceFilter;
import com.bravolio.mail.action.DeleteMoveMailsTargetFilter;
import com.bravolio.mail.action.FlagMailAction;
import com.bravolio.mail.action.FolderCountAdjustAction;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.action.FolderTreeLoader;
import com.bravolio.mail.action.IndexedMailAction;
import com.bravolio.mail.action.LoadConversationsTask;
import com.bravolio.mail.action.MailFolderUpdateAction;
import com.bravolio.mail.action.MarkAnsweredAction;
import com.bravolio.mail.action.MarkConversationsAction;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.MoveAction;
import com.bravolio.mail.action.MoveConversationAction;
import com.bravolio.mail.action.MoveConversationsAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.PushActionController;
import com.bravolio.mail.action.SaveDraftAction;
import com.bravolio.mail.action.SendDraftAction;
import com.bravolio.mail.action.SpamActionPresenter;
import com.bravolio.mail.application.ApplicationBase;
import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.base.BaseActivity;
import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mail.base.BaseMailController;
import com.bravolio.mail.base.DialogViewBinder;
import com.bravolio.mail.base.ErrorPresenter;
import com.bravolio.mail.base.InjectableFragment;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.LongKeyCache;
import com.bravolio.mail.compose.AttachmentDownloader;
import com.bravolio.mail.folder.l2.InitialRefreshFolder;
import com.bravolio.mail.compose.ComposeFragment;
import com.bravolio.mail.compose.ComposeFragmentPeer;
import com.bravolio.mail.compose.ComposePresenter;
import com.bravolio.mail.compose.ComposeFragmentPresenter;
import com.bravolio.mail.compose.ComposePresenterHost;
import com.bravolio.mail.compose.ContactLoader;
import com.bravolio.mail.compose.RecipientSearcher;
import com.bravolio.mail.conversation.ConversationFragment;
import com.bravolio.mail.conversation.ConversationMailsLoader;
import com.bravolio.mail.conversation.ConversationMailsModel;
import com.bravolio.mail.conversation.ConversationPresenter;
import com.bravolio.mail.conversation.MailItemPresenter;
import com.bravolio.mail.conversation.SingleConversationPresenter;
import com.bravolio.mail.conversation.ConversationDetailPresenter;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.credentials.KeyguardLockPolicy;
import com.bravolio.mail.credentials.LockWatcher;
import com.bravolio.mail.credentials.starttime.StartTimeStore;
import com.bravolio.mail.dto.MailBodyFtsDao;
import com.bravolio.mail.dto.loaders.ConversationLoader;
import com.bravolio.mail.dto.loaders.MailLoader;
import com.bravolio.mail.folder.EnvelopeListLoader;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.ConversationListLoader;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderFragment;
import com.bravolio.mail.folder.FolderListController;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.folder.FolderPresenter;
import com.bravolio.mail.folder.FolderManagerImpl;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.folder.FolderUpdateTask;
import com.bravolio.mail.folder.MailFolderPresenter;
import com.bravolio.mail.folder.SingleFolderController;
import com.bravolio.mail.folder.SingleFolderPresenter;
import com.bravolio.mail.folder.k2.DeltaRefreshFolder;
import com.bravolio.mail.folder.edit.CopyFoldersTask;
import com.bravolio.mail.folder.edit.CreateFolderTask;
import com.bravolio.mail.folder.edit.DeleteFolderTask;
import com.bravolio.mail.folder.edit.FolderCreateFragment;
import com.bravolio.mail.folder.edit.FolderEditModelImpl;
import com.bravolio.mail.folder.edit.FolderUpdateModelImpl;
import com.bravolio.mail.folder.edit.FolderEditPresenter;
import com.bravolio.mail.folder.edit.FolderEditSelectPresenter;
import com.bravolio.mail.folder.edit.FolderUpdatePresenter;
import com.bravolio.mail.folder.edit.FolderUpdateFragment;
import com.bravolio.mail.folder.content.EnvelopeCache;
import com.bravolio.mail.folder.content.FolderLoader;
import com.bravolio.mail.folder.content.VirtualEnvelopeLoader;
import com.bravolio.mail.folder.content.VirtualFolderManager;

import com.bravolio.mail.login.LoginFragment;
import com.bravolio.mail.login.LoginModelImpl;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.login.LoginPresenterImpl;
import com.bravolio.mail.login.OnboardingLoginFragment;
import com.bravolio.mail.login.setup.SetupActivity;
import com.bravolio.mail.logout.LogoutController;
import com.bravolio.mail.logout.LogoutManager;
import com.bravolio.mail.mail.MailAccessorImpl;
import com.bravolio.mail.mail.AttachmentDownloadTask;
import com.bravolio.mail.mail.AttachmentLoader;
import com.bravolio.mail.mail.DeleteMailsWorker;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.mail.MailDetailPresenter;
import com.bravolio.mail.mail.MailDetailTask;
import com.bravolio.mail.mail.MailFragment;
import com.bravolio.mail.mail.MailListPresenter;

import com.bravolio.mail.mail.MailPresenter;
import com.bravolio.mail.mail.MailQueryWorker;


import com.bravolio.mail.mail.OutboxMailLoader;
import com.bravolio.mail.navigation.DefaultFolderLoader;
import com.bravolio.mail.navigation.FolderNavigator;
import com.bravolio.mail.navigation.FolderTreeNodeViewHolder;
import com.bravolio.mail.navigation.NavigationAccountLoader;
import com.bravolio.mail.navigation.NavigationAdapter;
import com.bravolio.mail.navigation.NavigationControllerImpl;
import com.bravolio.mail.navigation.NavigationFragment;
import com.bravolio.mail.navigation.NavigationHostPresenter;
import com.bravolio.mail.navigation.NavigationPresenter;
import com.bravolio.mail.notification.MailDescriptorCache;
import com.bravolio.mail.notification.MailDescriptorQueue;
import com.bravolio.mail.notification.NotificationDeletedReceiver;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.notification.NotificationMarkReceiver;
import com.bravolio.mail.notification.NotificationQueueAdapter;
import com.bravolio.mail.notification.NotificationReceiver;
import com.bravolio.mail.notification.NotificationReplyAllReceiver;
import com.bravolio.mail.notification.PushCooldownScheduler;
import com.bravolio.mail.notification.SingleMailNotificationReceiver;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.onboarding.DomainDiscoveryPresenter;
import com.bravolio.mail.onboarding.DomainDiscoveryTask;
import com.bravolio.mail.onboarding.ManifestLoadTask;
import com.bravolio.mail.onboarding.ManifestPresenter;
import com.bravolio.mail.onboarding.OnboardingActivity;
import com.bravolio.mail.onboarding.OnboardingFragment;
import com.bravolio.mail.onboarding.OnboardingInteractorImpl;
import com.bravolio.mail.onboarding.OnboardingPresenterImpl;
import com.bravolio.mail.onboarding.OnboardingWithServerFragment;
import com.bravolio.mail.onboarding.OnboardingWithServerPresenter;
import com.bravolio.mail.outbox.DraftSaveTask;
import com.bravolio.mail.outbox.MailListLoadTask;
import com.bravolio.mail.outbox.MailRemovalTask;
import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.outbox.OutboxFragment;
import com.bravolio.mail.outbox.OutboxListPresenter;
import com.bravolio.mail.outbox.OutboxMessageView;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.outbox.OutboxPresenter;
import com.bravolio.mail.outbox.OutboxScreenPresenter;
import com.bravolio.mail.outbox.OutboxRepository;
import com.bravolio.mail.outbox.OutboxSendMonitor;
import com.bravolio.mail.outbox.SendMailTask;
import com.bravolio.mail.outbox.SendStatePresenter;
import com.bravolio.mail.outbox.UpdateMailTask;
import com.bravolio.mail.participant.ParticipantFragment;
import com.bravolio.mail.push.PushMessagingService;
import com.bravolio.mail.push.PushSubscribeTask;
import com.bravolio.mail.push.PushSubscriberImpl;
import com.bravolio.mail.push.PushUnsubscribeTask;
import com.bravolio.mail.settings.AccountsPresenterImpl;
import com.bravolio.mail.settings.SettingsAccountsFragment;
import com.bravolio.mail.settings.SettingsFragment;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.settings.SettingsPresenterImpl;
import com.bravolio.mail.settings.plugins.RestrictAccessFragment;
import com.bravolio.mail.signature.SignatureEditDialog;
import com.bravolio.mail.signature.SignatureFragment;
import com.bravolio.mail.simplesearch.AccountFilterAdapter;
import com.bravolio.mail.simplesearch.FilterTask;
import com.bravolio.mail.simplesearch.MailSearchLoader;
import com.bravolio.mail.simplesearch.SearchDataSource;
import com.bravolio.mail.simplesearch.SearchFragment;
import com.bravolio.mail.simplesearch.SearchModel;
import com.bravolio.mail.simplesearch.SearchModelPresenter;
import com.bravolio.mail.simplesearch.SearchPresenterImpl;
import com.bravolio.mail.simplesearch.SearchResultsPresenterImpl;
import com.bravolio.mail.start.BootCompletedReceiver;
import com.bravolio.mail.start.LanguageChangeReceiver;
import com.bravolio.mail.start.StartActivity;
import com.bravolio.mail.start.StartPresenter;
import com.bravolio.mail.start.StartRouterImpl;
import com.bravolio.mail.swipe.SwipeSettingsModelImpl;
import com.bravolio.mail.swipe.SwipeStoreImpl;
import com.bravolio.mail.tutorial.TutorialFragment;
import com.bravolio.mail.tutorial.TutorialPageFragment;
import com.bravolio.mail.webContent.AssetWebContentFragment;

import app.ads.AdRecyclerDelegate;
import app.ads.doubleclick.NativeAdAdapter;
import app.analytics.AnalyticsConsentFragment;
import app.analytics.AnalyticsTracker;
import app.analytics.BaseAnalyticsTracker;
import app.config.ConnectivityChecker;
import app.config.ConnectivityCheckerHolder;
import app.config.EnvironmentHolder;
import app.contacts.ContactNameResolver;
import app.crypto.CryptoManager;
import app.db.migration.IncrementalMigrator;
import app.mail.draft.DraftManager;
import app.mail.envelope.BaseEnvelopePresenter;
import app.mail.envelope.EnvelopeListFragment;
import app.feedback.FeedbackComposer;

import app.mail.sync.MailBodyLoader;
import app.ids.ConversationSequence;
import app.ids.FetchIdsTask;
import app.ids.FolderSequence;
import app.ids.MailSequence;
import app.job.AbstractJob;
import app.job.delay.DelayedActionJob;
import app.job.delay.OutboxDelayJob;
import app.job.network.ActionNetworkJob;
import app.job.network.NetworkJobBase;
import app.job.network.OutboxNetworkJob;
import app.refresh.jobs.BackgroundRefreshJob;
import app.refresh.jobs.RefreshHintJob;
import app.refresh.jobs.RefreshJob;
import app.mail.ClientInfoInterceptor;
import app.mail.DefaultUserAgentSource;
import app.mail.SessionParamInterceptor;
import app.mail.TrackingHeaderInterceptor;
import app.mail.autodiscovery.AutoDiscoveryApiFactory;
import app.mail.autodiscovery.AutoDiscoveryClientImpl;
import app.endpoint.ServerEndpoint;
import app.mail.api.MailRestClient;

import app.network.MailServiceImpl;
import app.mail.api.ServiceFactory;
import app.network.session.BaseMailSession;
import app.network.session.LoginStateBridge;
import app.network.session.SessionHandler;
import app.permission.PermissionFragment;
import d.j.a.wakelock.WakeLockLoader;
import app.job.backoff.BackoffSleepJob;
import com.bravolio.mail.application.StartupTask;
import app.accountmanager.AccountService;
import app.accountmanager.AccountsLoadTask;
import app.accountmanager.AccountsRefreshController;
import app.accountmanager.FolderPresenterImpl;
import app.accountmanager.LoadAccountsTask;
import app.accountmanager.StoreCredentialsTask;
import app.accountmanager.UserManager;
import app.accountmanager.AccountsLoadTask.ConfigLoadTask;
import app.accountmanager.AccountsLoadTask.UserDataLoadTask;
import app.accountmanager.AccountsLoadTask.VersionLoadTask;
import app.compose.AbstractAttachmentPresenter;
import app.compose.MailJsBridge;
import app.compose.MailWebHolder;
import app.queue.ConnectionAwareWorker;

import app.ads.doubleclick.DoubleClickAdFooter;

/**
 * Methods are matched by parameter type, not by name. The group word and number in a name do not
 * follow the parameter's package: injectSearchTarget takes FolderPresenterImpl and
 * injectDialogTarget takes NativeAdAdapter. An argument whose declared type is neither the
 * parameter type nor a subtype of it does not compile, so a mismatch shows up at build time rather
 * than at run time.
 */
public interface AppComponent {

    /**
     * Java chooses between this overload and the one below by the argument's compile-time type. An
     * object held through a wider reference has to be cast to MailAccessorImpl or
     * FolderCountAdjustAction before the call compiles.
     */
    void inject(MailAccessorImpl target);

    /**
     * Shares the name inject with the overload above. Adding a third inject whose parameter type
     * is related to either of these can make existing calls ambiguous and stop them compiling.
     */
    void inject(FolderCountAdjustAction target);

    /**
     * Returns a SessionHandler from the graph. A SessionHandler the caller built itself goes
     * through injectAccountTarget16 instead, which fills that object in place rather than
     * producing a new one.
     */
    SessionHandler provideNavigationHost();

    void injectSetupTarget(ClientInfoInterceptor setupTarget);

    /**
     * Fills the members declared by BaseActivity and its supertypes. If the object passed is of a
     * subclass, members declared only in that subclass stay unset unless the object is also passed
     * to a method whose parameter is that subclass.
     */
    void injectBaseTarget(BaseActivity baseTarget);

    void injectOnboardingFragment(OnboardingFragment onboardingTarget);

    void injectAccountTarget(LoginStateBridge accountTarget);

    void injectAccountEditor(AccountNameFetchTask accountEditor);

    void injectLoginTarget(ConnectivityCheckerHolder loginTarget);

    void injectAccountSettings(AccountOnboardingPresenterImpl accountSettings);

    void injectFolderEditTarget(FolderUpdatePresenter folderEditTarget);

    /**
     * The parameter is written out as com.bravolio.mail.mail.MailLoader because the bare name
     * MailLoader in this file means the imported com.bravolio.mail.dto.loaders.MailLoader. That
     * other type is taken by injectDtoTarget2, and the two are distinct parameter types.
     */
    void injectMailTarget(com.bravolio.mail.mail.MailLoader mailTarget);

    void injectOnboardingTarget(OnboardingPresenterImpl onboardingTarget);

    void injectConversationTarget(ConversationRepository conversationTarget);

    /**
     * MailDetailTask has several member task types, each with a method of its own here:
     * AttachmentLoadTask, ContactLoadTask, ContentLoadTask, SaveMailTask, MailLoadTask and
     * BodyLoadTask. Passing a MailDetailTask to injectMailViewTarget5 does not reach any of these
     * task objects, so each must be passed to its own method before it runs.
     */
    void injectMailViewTarget(MailDetailTask.AttachmentLoadTask mailViewTarget);

    void injectAccountProvidersFragment(AccountProvidersFragment target);

    void injectPreferenceTarget(IncrementalMigrator.ResetIncrement preferenceTarget);

    void injectMailListTarget(DeleteMailsWorker mailListTarget);

    /**
     * UpdateAttachmentsTask is one of the member task types of SendDraftAction, alongside
     * LoadDraftTask, UpdateDraftTask and UpdateMessageTask. Like the outer SendDraftAction at
     * injectActionTarget21, each of these task objects needs its own call before use.
     */
    void injectActionTarget(SendDraftAction.UpdateAttachmentsTask actionTarget);

    void injectSearchTarget(FolderPresenterImpl searchTarget);

    void injectOutboxTarget(MailListLoadTask outboxTarget);

    void injectSearchQueryTarget(SearchPresenterImpl searchQueryTarget);

    void injectFolderTarget(ConversationListLoader folderTarget);

    void injectOutboxItemTarget(OutboxSendMonitor outboxItemTarget);

    void injectActionHandler(FlagUpdateAction actionHandler);

    void injectCacheTarget(LongKeyCache cacheTarget);

    void injectFolderViewTarget(SingleFolderController folderViewTarget);

    /**
     * Fills the ContactNameResolver object alone. Its member task types LoadMailTask and
     * SaveMailTask are filled through injectAppTarget3 and injectAppTarget4.
     */
    void injectAppTarget(ContactNameResolver appTarget);

    void injectDtoTarget(ConversationLoader dtoTarget);

    void injectSearchResultTarget(SearchModel searchResultTarget);

    /**
     * Provision method that returns the graph's AccountFolderLoader. Unless its binding is scoped,
     * every call builds a new one, so keep the result rather than calling again for the same view.
     */
    AccountFolderLoader provideAccountDependency();

    /**
     * PersistedEnvelopesTask, CachedEnvelopesTask, FlagsUpdateTask and UnreadCountTask are member
     * types of EnvelopePagingWorker and have separate methods. Injecting the worker itself through
     * injectFolderNodeTarget4 does not fill any of these task objects.
     */
    void injectFolderNodeTarget(EnvelopePagingWorker.PersistedEnvelopesTask folderNodeTarget);

    void injectActionTarget2(DeleteMoveMailsSourceFilter actionTarget2);

    /**
     * DeleteFoldersTask is a member type of DeleteFolderTask, which has its own method,
     * injectFolderEditTarget7. An object of either type is filled only through the method for its
     * own type.
     */
    void injectFolderEditHelper(DeleteFolderTask.DeleteFoldersTask folderEditHelper);

    /**
     * OutboxPresenter here is the imported com.bravolio.mail.outbox.OutboxPresenter. The type of
     * the same simple name in com.bravolio.mail.mail is taken by injectMailTarget11 and is written
     * out there in full.
     */
    void injectOutboxHelper(OutboxPresenter outboxHelper);

    void injectActionTarget3(MarkConversationsAction actionTarget3);

    /**
     * DeltaStateLoader is a member type of DeltaRefreshFolder. The outer type is filled by
     * injectFolderSyncTarget2, and neither call fills an object of the other type.
     */
    void injectFolderSyncTarget(DeltaRefreshFolder.DeltaStateLoader folderSyncTarget);

    void injectSignatureTarget(SignatureEditDialog signatureTarget);

    void injectCacheEntryTarget(FetchIdsTask cacheEntryTarget);

    void injectAboutVersionFragment(AboutVersionFragment aboutVersionFragment);

    void injectAccountTarget2(FolderListPresenter accountTarget2);

    void injectActionTarget4(MoveAction actionTarget4);

    /**
     * MailLoader resolves to the imported com.bravolio.mail.dto.loaders.MailLoader, not to the
     * mail-package type of the same name taken by injectMailTarget.
     */
    void injectDtoTarget2(MailLoader dtoTarget2);

    void injectMailFragment(MailFragment mailFragment);

    /**
     * PendingActionManager has member task types, each filled only through its own method here and
     * separately from the manager at injectActionTarget20. They are ClearFiltersTask,
     * AddActionTask, FilterUpdateTask, RemoveActionTask, SetupActionTask, PushActionsTask and
     * QueryActionsTask.
     */
    void injectActionTarget5(PendingActionManager.ClearFiltersTask actionTarget5);

    void injectFolderNodeTarget2(EnvelopePagingWorker.CachedEnvelopesTask folderNodeTarget2);

    void injectNavigationTarget(NavigationAccountLoader navigationTarget);

    void injectMailViewTarget2(MailDetailTask.ContactLoadTask mailViewTarget2);

    /**
     * ServiceFactory resolves to the imported app.mail.api.ServiceFactory.
     * app.network.ServiceFactory is a different parameter type, taken by injectPresenterTarget8.
     */
    void injectPresenterTarget(ServiceFactory presenterTarget);

    void injectActionTarget6(PushActionController actionTarget6);

    void injectSearchTarget2(LoadAccountsTask searchTarget2);

    void injectFilterTarget(AnalyticsConsentFragment filterTarget);

    /**
     * Returns a ConversationSequence from the graph. A ConversationSequence constructed elsewhere
     * is filled through injectCacheTarget5 instead, and the two paths do not replace each other.
     */
    ConversationSequence provideCacheDependency();

    void injectSearchTarget3(AccountService searchTarget3);

    void injectFolderEditTarget2(FolderEditModelImpl folderEditTarget2);

    void injectFolderNodeTarget3(EnvelopePagingWorker.FlagsUpdateTask folderNodeTarget3);

    void injectActionTarget7(PendingActionManager.AddActionTask actionTarget7);

    void injectStorageTarget(DraftManager storageTarget);

    void injectActionTarget8(FolderActionTask actionTarget8);

    void injectFolderTarget2(MailFolderPresenter folderTarget2);

    /**
     * Fills the AccountLoadTask object only. Its member type PersistAccountTask is filled by
     * injectAccountTarget12.
     */
    void injectAccountTarget3(AccountLoadTask accountTarget3);

    void injectNetworkTarget(RefreshHintJob networkTarget);

    void injectMailViewTarget3(MailDetailTask.ContentLoadTask mailViewTarget3);

    void injectOutboxTarget2(MailRemovalTask outboxTarget2);

    /**
     * VersionLoadTask, UserDataLoadTask and ConfigLoadTask are imported as member types of
     * AccountsLoadTask, so the bare names here mean those members. The outer AccountsLoadTask is
     * filled separately by injectSearchTarget12.
     */
    void injectSearchTarget4(VersionLoadTask searchTarget4);

    void injectActionTarget9(MarkAnsweredAction actionTarget9);

    void injectFolderTarget3(FolderUpdateTask folderTarget3);

    void injectAccountTarget4(AccountSetupPresenter accountTarget4);

    void injectBaseTarget2(BaseMailController baseTarget2);

    void injectLoginTarget2(LoginPresenterImpl loginTarget2);

    void injectMailTarget2(MailDetailPresenter mailTarget2);

    void injectCredentialsTarget(StartTimeStore credentialsTarget);

    void injectOutboxTarget3(DraftSaveTask outboxTarget3);

    void injectNotificationTarget(MailDescriptorCache notificationTarget);

    void injectNavigationTarget2(DefaultFolderLoader navigationTarget2);

    void injectOutboxTarget4(OutboxRepository outboxTarget4);

    void injectComposeTarget(AttachmentDownloader composeTarget);

    void injectFolderEditTarget3(FolderUpdateModelImpl folderEditTarget3);

    void injectActionTarget10(PendingActionManager.FilterUpdateTask actionTarget10);

    void injectNetworkTarget2(ActionNetworkJob networkTarget2);

    void injectNotificationTarget2(PushCooldownScheduler notificationTarget2);

    /**
     * CacheClearTask is a member type of AccountDeleteTask. Passing the outer task to
     * injectAccountTarget22 does not fill a CacheClearTask.
     */
    void injectAccountTarget5(AccountDeleteTask.CacheClearTask accountTarget5);

    void injectStartupTarget(BackoffSleepJob startupTarget);

    void injectPresenterTarget2(MailServiceImpl presenterTarget2);

    void injectStartTarget(StartRouterImpl startTarget);

    /**
     * Fills the outer AttachmentDownloadTask. Its member type MarkDownloadedTask is filled through
     * injectMailTarget12.
     */
    void injectMailTarget3(AttachmentDownloadTask mailTarget3);

    void injectSingleMailNotificationReceiver(SingleMailNotificationReceiver singleMailNotificationReceiver);

    void injectAccountTarget6(FolderAliasRepository accountTarget6);

    void injectAccountTarget7(AccountErrorHandler accountTarget7);

    /**
     * UpdateMailTask resolves to the imported com.bravolio.mail.outbox.UpdateMailTask. The
     * app.mail.sync type of the same name goes to injectGatewayTarget.
     */
    void injectOutboxTarget5(UpdateMailTask outboxTarget5);

    void injectNotificationDeletedReceiver(NotificationDeletedReceiver notificationDeletedReceiver);

    void injectActionTarget11(FlagMailAction actionTarget11);

    void injectBaseAccountAddFragment(BaseAccountAddFragment baseAccountAddFragment);

    /**
     * Spelled out as app.folder.presenter.FolderPresenter because the bare name FolderPresenter
     * means the imported com.bravolio.mail.folder.FolderPresenter, which injectFolderTarget9
     * takes.
     */
    void injectFolderTarget4(app.folder.presenter.FolderPresenter folderTarget4);

    void injectLoginTarget3(ConnectivityChecker loginTarget3);

    /**
     * StoreCredentialsTask also has the provision method provideSearchDependency. This method is
     * for a task the caller created, and it fills that instance in place rather than returning
     * one.
     */
    void injectSearchTarget5(StoreCredentialsTask searchTarget5);

    void injectFolderTarget5(FolderListController folderTarget5);

    /**
     * ClearSettingsTask and ClearLocalDataTask are member types of LogoutManager, each with its
     * own method. Filling the LogoutManager at injectLogoutTarget4 does not fill either task.
     */
    void injectLogoutTarget(LogoutManager.ClearSettingsTask logoutTarget);

    void injectOutboxTarget6(SendMailTask.LoadAttachmentsTask outboxTarget6);

    void injectOutboxTarget7(OutboxScreenPresenter outboxTarget7);

    void injectFilterTarget2(AnalyticsTracker filterTarget2);

    void injectPresenterTarget3(ServerEndpoint presenterTarget3);

    void injectConversationFragment(ConversationFragment conversationFragment);

    void injectPresenterTarget4(MailRestClient presenterTarget4);

    void injectErrorTarget(ErrorPresenter errorTarget);

    void injectAppTarget2(CryptoManager appTarget2);

    void injectSwipeTarget(SwipeStoreImpl swipeTarget);

    void injectTutorialPageFragment(TutorialPageFragment tutorialPageFragment);

    void injectUiTarget(AbstractAttachmentPresenter uiTarget);

    void injectMailViewTarget4(MailDetailTask.SaveMailTask mailViewTarget4);

    void injectActionTarget12(MailFolderUpdateAction actionTarget12);

    void injectNotificationTarget3(NotificationDisplayer notificationTarget3);

    void injectComposeTarget2(ComposePresenter composeTarget2);

    void injectParticipantFragment(ParticipantFragment participantFragment);

    void injectActionTarget13(MoveConversationsAction actionTarget13);

    /**
     * Fills the worker object alone. Each of its member task types, such as
     * PersistedEnvelopesTask, has its own method and is not reached by this call.
     */
    void injectFolderNodeTarget4(EnvelopePagingWorker folderNodeTarget4);

    void injectActionTarget14(DeleteMoveMailsTargetFilter actionTarget14);

    void injectAssetWebContentFragment(AssetWebContentFragment assetWebContentFragment);

    void injectActionTarget15(PendingActionManager.RemoveActionTask actionTarget15);

    /**
     * AttachmentLoader resolves to the imported com.bravolio.mail.mail.AttachmentLoader. The
     * compose-package type of that name is taken by injectComposeTarget3.
     */
    void injectMailTarget4(AttachmentLoader mailTarget4);

    void injectOnboardingTarget2(ManifestPresenter onboardingTarget2);

    /**
     * Fills the outer CopyFoldersTask. A CopyFoldersUpdateTask object is filled only through
     * injectFolderEditHelper2.
     */
    void injectFolderEditTarget4(CopyFoldersTask folderEditTarget4);

    /**
     * Returns a FolderSequence from the graph. injectCacheTarget3 is the matching path for a
     * FolderSequence that was built outside it.
     */
    FolderSequence provideDataDependency();

    void injectNotificationTarget4(UnreadBadgeUpdater notificationTarget4);

    void injectAccountTarget8(AccountProviderRepository accountTarget8);

    /**
     * CopyFoldersUpdateTask is a member type of CopyFoldersTask, which injectFolderEditTarget4
     * fills. Each object needs the call for its own type.
     */
    void injectFolderEditHelper2(CopyFoldersTask.CopyFoldersUpdateTask folderEditHelper2);

    void injectSearchTarget6(AccountsRefreshController searchTarget6);

    void injectOnboardingTarget3(OnboardingWithServerPresenter onboardingTarget3);

    void injectLogoutTarget2(LogoutManager.ClearLocalDataTask logoutTarget2);

    void injectCredentialsTarget2(KeyguardLockPolicy credentialsTarget2);

    void injectConversationTarget2(ConversationDetailPresenter conversationTarget2);

    /**
     * Fills the outer MailDetailTask only. Each of its member task types has a separate
     * injectMailViewTarget method.
     */
    void injectMailViewTarget5(MailDetailTask mailViewTarget5);

    void injectSettingsTarget(SettingsPresenterImpl settingsTarget);

    /**
     * Written out in full as com.bravolio.mail.compose.AttachmentLoader because the bare name
     * refers to the mail-package AttachmentLoader taken by injectMailTarget4.
     */
    void injectComposeTarget3(com.bravolio.mail.compose.AttachmentLoader composeTarget3);

    void injectSearchTarget7(MailSearchLoader searchTarget7);

    /**
     * LoadBodyTask, LoadAttachmentsTask, SaveAttachmentsTask and LoadContactsTask are member types
     * of SendMailTask, each with its own method. Filling the outer SendMailTask at
     * injectOutboxTarget12 reaches none of them.
     */
    void injectOutboxTarget8(SendMailTask.LoadBodyTask outboxTarget8);

    void injectNetworkTarget3(RefreshJob networkTarget3);

    void injectAccountTarget9(AccountAddPresenterImpl accountTarget9);

    void injectActionTarget16(ClearFolderAction actionTarget16);

    void injectLogoutTarget3(LogoutController logoutTarget3);

    void injectOutboxTarget9(SendMailTask.SaveAttachmentsTask outboxTarget9);

    void injectOnboardingTarget4(ManifestLoadTask onboardingTarget4);

    void injectMailViewTarget6(MailDetailTask.MailLoadTask mailViewTarget6);

    void injectLanguageChangeReceiver(LanguageChangeReceiver languageChangeReceiver);

    void injectOnboardingLoginFragment(OnboardingLoginFragment onboardingLoginFragment);

    void injectStartTarget2(StartPresenter startTarget2);

    void injectAccountTarget10(AccountRefreshTask accountTarget10);

    void injectOnboardingTarget5(DomainDiscoveryPresenter onboardingTarget5);

    void injectMailTarget5(MailDataStore mailTarget5);

    void injectAccountTarget11(AccountLoader accountTarget11);

    void injectLoginFragment(LoginFragment loginFragment);

    /**
     * PersistAccountTask is a member type of AccountLoadTask, whose own method is
     * injectAccountTarget3.
     */
    void injectAccountTarget12(AccountLoadTask.PersistAccountTask accountTarget12);

    void injectSettingsAccountsFragment(SettingsAccountsFragment settingsAccountsFragment);

    void injectPresenterTarget5(DefaultUserAgentSource presenterTarget5);

    /**
     * AccountIdTask is a member type of AccountCreateTask and is filled separately from the outer
     * task at injectAccountTarget25.
     */
    void injectAccountTarget13(AccountCreateTask.AccountIdTask accountTarget13);

    /**
     * Calling a method here a second time on the same object assigns each injected member again.
     * Members from unscoped bindings then point to new instances, so references taken from the
     * first pass no longer match the object's fields.
     */
    void injectApplicationTarget(ApplicationBase applicationTarget);

    void injectAccountTarget14(OAuthPresenter accountTarget14);

    void injectConversationTarget3(ConversationMailsModel conversationTarget3);

    void injectSetupActivity(SetupActivity setupActivity);

    void injectTutorialFragment(TutorialFragment tutorialFragment);

    void injectSearchFragment(SearchFragment searchFragment);

    void injectMailTarget6(MailPresenter mailTarget6);

    void injectCacheTarget2(MailSequence cacheTarget2);

    void injectSwipeTarget2(SwipeSettingsModelImpl swipeTarget2);

    void injectActionTarget17(SaveDraftAction actionTarget17);

    void injectAccountTarget15(AccountEditModelImpl accountTarget15);

    void injectFolderEditTarget5(FolderEditSelectPresenter folderEditTarget5);

    void injectComposeTarget4(ContactLoader composeTarget4);

    void injectDialogTarget(NativeAdAdapter dialogTarget);

    /**
     * Fills a FolderSequence the caller constructed. One obtained from provideDataDependency comes
     * from the graph instead.
     */
    void injectCacheTarget3(FolderSequence cacheTarget3);

    void injectFolderNodeTarget5(EnvelopePagingWorker.UnreadCountTask folderNodeTarget5);

    /**
     * Takes a SessionHandler built outside the graph. It is the counterpart of
     * provideNavigationHost, which returns one.
     */
    void injectAccountTarget16(SessionHandler accountTarget16);

    void injectSearchTarget8(UserDataLoadTask searchTarget8);

    void injectMailTarget7(OutboxMailLoader mailTarget7);

    void injectFolderTarget6(FolderLoader folderTarget6);

    void injectSearchTarget9(ConfigLoadTask searchTarget9);

    void injectPresenterTarget6(AutoDiscoveryApiFactory presenterTarget6);

    void injectFolderTreeNodeViewHolder(FolderTreeNodeViewHolder folderTreeNodeViewHolder);

    void injectConversationTarget4(ConversationMailsLoader conversationTarget4);

    void injectNavigationTarget3(NavigationAdapter navigationTarget3);

    void injectAccountOnboardingFragment(AccountOnboardingFragment accountOnboardingFragment);

    void injectActionTarget18(AccountActionFilter actionTarget18);

    void injectFolderTarget7(EnvelopeListLoader folderTarget7);

    /**
     * Returns a MailBodyLoader from the graph. injectGatewayTarget2 takes one constructed
     * elsewhere.
     */
    MailBodyLoader provideGatewayDependency();

    void injectOutboxTarget10(OutboxListPresenter outboxTarget10);

    void injectFolderTarget8(FolderMailStore folderTarget8);

    void injectFolderUpdateFragment(FolderUpdateFragment folderUpdateFragment);

    void injectPushTarget(PushSubscribeTask pushTarget);

    void injectPushMessagingService(PushMessagingService pushMessagingService);

    void injectMailTarget8(MailListPresenter mailTarget8);

    void injectActionTarget19(BuildController actionTarget19);

    void injectNetworkTarget4(OutboxNetworkJob networkTarget4);

    void injectCacheTarget4(DiskCache cacheTarget4);

    /**
     * Fills only the PendingActionManager passed in. Its member task types are filled by their own
     * methods, such as injectActionTarget5 and injectActionTarget37.
     */
    void injectActionTarget20(PendingActionManager actionTarget20);

    void injectLoginTarget4(LoginModelImpl loginTarget4);

    void injectBaseAccountEditFragment(BaseAccountEditFragment baseAccountEditFragment);

    void injectOutboxFragment(OutboxFragment outboxFragment);

    void injectPresenterTarget7(TrackingHeaderInterceptor presenterTarget7);

    void injectNavigationTarget4(FolderNavigator navigationTarget4);

    void injectPushTarget2(PushUnsubscribeTask pushTarget2);

    /**
     * Fills only the outer SendDraftAction. Its member task objects need their own calls, such as
     * injectActionTarget22 for LoadDraftTask.
     */
    void injectActionTarget21(SendDraftAction actionTarget21);

    /**
     * FolderPresenter here is the imported com.bravolio.mail.folder.FolderPresenter. The
     * app.folder.presenter type goes to injectFolderTarget4.
     */
    void injectFolderTarget9(FolderPresenter folderTarget9);

    void injectActionTarget22(SendDraftAction.LoadDraftTask actionTarget22);

    void injectMailTarget9(MailQueryWorker mailTarget9);

    /**
     * Counterpart of provideCacheDependency, for a ConversationSequence the caller built itself.
     */
    void injectCacheTarget5(ConversationSequence cacheTarget5);

    /**
     * Fills the outer CreateFolderTask. Its member type SaveFoldersTask has
     * injectFolderEditHelper3.
     */
    void injectFolderEditTarget6(CreateFolderTask folderEditTarget6);

    void injectAccountTarget17(AccountAddPresenter accountTarget17);

    void injectAccountTarget18(AccountEditPresenterImpl accountTarget18);

    void injectSearchTarget10(FilterTask searchTarget10);

    void injectStartActivity(StartActivity startActivity);

    void injectSignatureFragment(SignatureFragment signatureFragment);

    void injectRestrictAccessFragment(RestrictAccessFragment restrictAccessFragment);

    void injectDialogTarget2(AdRecyclerDelegate dialogTarget2);

    /**
     * Returns a MailWebHolder from the graph. Unlike several other provided types, MailWebHolder
     * has no method of its own here for filling an instance built with new.
     */
    MailWebHolder provideUiDependency();

    void injectAccountTarget19(ProviderSelector accountTarget19);

    void injectNavigationFragment(NavigationFragment navigationFragment);

    void injectFolderCreateFragment(FolderCreateFragment folderCreateFragment);

    /**
     * Fills only the members declared by InjectableFragment and its supertypes. Members declared
     * solely by a subclass of the object passed stay unset after this call.
     */
    void injectBaseTarget4(InjectableFragment baseTarget4);

    void injectOutboxTarget11(OutboxEventSubscriber outboxTarget11);

    void injectStartupTarget2(StartupTask startupTarget2);

    void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver);

    void injectSettingsTarget2(SettingsPreferences settingsTarget2);

    /**
     * ConversationPresenter, MailItemPresenter, SingleConversationPresenter and
     * ConversationDetailPresenter use injectConversationTarget5, injectConversationTarget6,
     * injectConversationTarget7 and injectConversationTarget2. Each call fills only the one object
     * passed.
     */
    void injectConversationTarget5(ConversationPresenter conversationTarget5);

    void injectFolderTarget10(SingleFolderPresenter folderTarget10);

    void injectFolderTarget11(FolderRefreshWorker folderTarget11);

    void injectOnboardingActivity(OnboardingActivity onboardingActivity);

    /**
     * Fills the outer SendMailTask only. None of its member task objects are reached by this call.
     */
    void injectOutboxTarget12(SendMailTask outboxTarget12);

    void injectStorageTarget2(PermissionFragment storageTarget2);

    /**
     * Written out as app.mail.sync.UpdateMailTask because the bare name UpdateMailTask in this
     * file means the outbox type taken by injectOutboxTarget5.
     */
    void injectGatewayTarget(app.mail.sync.UpdateMailTask gatewayTarget);

    void injectDoubleClickAdFooter(DoubleClickAdFooter libraryTarget);

    /**
     * An object of a class that extends AbstractJob gets only the members that AbstractJob and its
     * supertypes declare. Members a subclass adds stay unset unless the object also goes through a
     * method whose parameter is that subclass.
     */
    void injectNetworkTarget5(AbstractJob networkTarget5);

    void injectFolderTarget12(EnvelopeCache folderTarget12);

    void injectAccountTarget20(AccountItemPresenter accountTarget20);

    /**
     * Written out as app.network.ServiceFactory because the bare name ServiceFactory means
     * app.mail.api.ServiceFactory, taken by injectPresenterTarget.
     */
    void injectPresenterTarget8(app.network.ServiceFactory presenterTarget8);

    void injectDtoTarget3(MailBodyFtsDao dtoTarget3);

    void injectAccountItemViewHolder(AccountItemViewHolder accountItemViewHolder);

    void injectNotificationMarkReceiver(NotificationMarkReceiver notificationMarkReceiver);

    void injectSearchTarget11(AccountFilterAdapter searchTarget11);

    /**
     * Fills the outer DeltaRefreshFolder. Its member type DeltaStateLoader goes through
     * injectFolderSyncTarget instead.
     */
    void injectFolderSyncTarget2(DeltaRefreshFolder folderSyncTarget2);

    void injectAccountTarget21(BaseMailSession accountTarget21);

    void injectActionTarget23(MarkMailsAction actionTarget23);

    /**
     * The parameter is the member type BaseItemViewHolder.ViewDependencies, not
     * BaseItemViewHolder. Only an object of that member type or a subtype can be passed.
     */
    void injectBaseItemViewHolder(BaseItemViewHolder.ViewDependencies baseItemTarget);

    /**
     * Fills the outer AccountDeleteTask. Its member type CacheClearTask is filled by
     * injectAccountTarget5.
     */
    void injectAccountTarget22(AccountDeleteTask accountTarget22);

    void injectFolderTarget13(VirtualFolderManager folderTarget13);

    void injectActionTarget24(ClearAction actionTarget24);

    void injectLoginTarget5(LoginPrefs loginTarget5);

    void injectMailTarget10(InitialRefreshFolder mailTarget10);

    void injectLoginTarget6(EnvironmentHolder loginTarget6);

    void injectFolderSelectActivity(FolderSelectActivity folderSelectActivity);

    void injectFolderEditTarget7(DeleteFolderTask folderEditTarget7);

    void injectSettingsTarget3(ConnectionAwareWorker settingsTarget3);

    void injectActionTarget25(DeleteMoveConversationsActionFilter actionTarget25);

    /**
     * LoadMailTask and SaveMailTask are member types of ContactNameResolver. The resolver is
     * filled at injectAppTarget, and that call reaches neither task.
     */
    void injectAppTarget3(ContactNameResolver.LoadMailTask appTarget3);

    void injectNetworkTarget6(DelayedActionJob networkTarget6);

    void injectFolderTarget14(VirtualEnvelopeLoader folderTarget14);

    void injectAccountTarget23(AccountListModelImpl accountTarget23);

    void injectOutboxTarget13(SendStatePresenter outboxTarget13);

    void injectActionTarget26(MoveConversationAction actionTarget26);

    /**
     * SaveFoldersTask is a member type of CreateFolderTask, whose own method is
     * injectFolderEditTarget6.
     */
    void injectFolderEditHelper3(CreateFolderTask.SaveFoldersTask folderEditHelper3);

    void injectFilterTarget3(BaseAnalyticsTracker filterTarget3);

    void injectAccountTarget24(AccountSyncTask accountTarget24);

    void injectSearchTarget12(AccountsLoadTask searchTarget12);

    /**
     * Fills the outer AccountCreateTask. Its member type AccountIdTask has injectAccountTarget13.
     */
    void injectAccountTarget25(AccountCreateTask accountTarget25);

    void injectComposeFragment(ComposeFragment composeFragment);

    /**
     * Fills the LogoutManager object alone. Its member tasks ClearSettingsTask and
     * ClearLocalDataTask go through injectLogoutTarget and injectLogoutTarget2.
     */
    void injectLogoutTarget4(LogoutManager logoutTarget4);

    void injectFolderTarget15(FolderManagerImpl folderTarget15);

    void injectCredentialsTarget3(LockWatcher credentialsTarget3);

    void injectAppTarget4(ContactNameResolver.SaveMailTask appTarget4);

    void injectOAuthWebFragment(OAuthWebFragment oAuthWebFragment);

    void injectActionTarget27(SendDraftAction.UpdateDraftTask actionTarget27);

    void injectActionTarget28(LoadConversationsTask actionTarget28);

    void injectStorageTarget3(FeedbackComposer storageTarget3);

    void injectOnboardingWithServerFragment(OnboardingWithServerFragment onboardingWithServerFragment);

    void injectNavigationTarget5(NavigationPresenter navigationTarget5);

    void injectSearchTarget13(SearchResultsPresenterImpl searchTarget13);

    void injectOutboxTarget14(SendMailTask.LoadContactsTask outboxTarget14);

    void injectUiTarget2(WakeLockLoader uiTarget2);

    void injectFolderFragment(FolderFragment folderFragment);

    void injectAccountTarget26(AccountFolderService accountTarget26);

    void injectAccountTarget27(AccountProviderPresenter accountTarget27);

    void injectSearchTarget14(SearchDataSource searchTarget14);

    void injectNetworkTarget7(BaseEnvelopePresenter networkTarget7);

    void injectNotificationReceiver(NotificationReceiver notificationReceiver);

    void injectOutboxTarget15(OutboxModel outboxTarget15);

    void injectOnboardingTarget6(DomainDiscoveryTask onboardingTarget6);

    void injectActionTarget29(ChangeMailsAction actionTarget29);

    /**
     * Written out as com.bravolio.mail.mail.OutboxPresenter because the bare name OutboxPresenter
     * means the outbox-package type taken by injectOutboxHelper.
     */
    void injectMailTarget11(com.bravolio.mail.mail.OutboxPresenter mailTarget11);

    void injectPushTarget3(PushSubscriberImpl pushTarget3);

    /**
     * FolderEditPresenter, FolderEditSelectPresenter and FolderUpdatePresenter are separate parameter
     * types with separate methods. Injecting one object never fills another.
     */
    void injectFolderEditTarget8(FolderEditPresenter folderEditTarget8);

    void injectActionTarget30(IndexedMailAction actionTarget30);

    void injectActionTarget31(BulkActionController actionTarget31);

    void injectComposeTarget5(ComposeFragmentPresenter composeTarget5);

    void injectActionTarget32(SpamActionPresenter actionTarget32);

    void injectActionTarget33(PendingActionManager.SetupActionTask actionTarget33);

    void injectOnboardingTarget7(OnboardingInteractorImpl onboardingTarget7);

    void injectActionTarget34(PendingActionManager.PushActionsTask actionTarget34);

    void injectComposeTarget6(ComposeFragmentPeer composeTarget6);

    void injectOutboxTarget16(OutboxMessageView outboxTarget16);

    void injectNetworkTarget8(BackgroundRefreshJob networkTarget8);

    void injectActionTarget35(FolderTreeLoader actionTarget35);

    void injectNotificationTarget5(MailDescriptorQueue notificationTarget5);

    void injectUiTarget3(MailJsBridge uiTarget3);

    void injectPresenterTarget9(SessionParamInterceptor presenterTarget9);

    /**
     * Returns a StoreCredentialsTask from the graph. A task created by the caller goes to
     * injectSearchTarget5 instead.
     */
    StoreCredentialsTask provideSearchDependency();

    void injectComposeTarget7(ComposePresenterHost composeTarget7);

    void injectSearchTarget15(SearchModelPresenter searchTarget15);

    void injectActionTarget36(SendDraftAction.UpdateMessageTask actionTarget36);

    void injectAccountTarget28(MiddlewareAccountLoader accountTarget28);

    void injectAccountTarget29(FolderRefreshPresenter accountTarget29);

    void injectSettingsFragment(SettingsFragment settingsFragment);

    void injectAccountTarget30(AccountLookupTask accountTarget30);

    void injectAccountTarget31(AutoconfigPresenterImpl accountTarget31);

    void injectNetworkTarget9(EnvelopeListFragment networkTarget9);

    /**
     * Counterpart of provideGatewayDependency, for a MailBodyLoader constructed outside the graph.
     */
    void injectGatewayTarget2(MailBodyLoader gatewayTarget2);

    void injectNavigationTarget6(NavigationControllerImpl navigationTarget6);

    void injectNotificationReplyAllReceiver(NotificationReplyAllReceiver notificationReplyAllReceiver);

    void injectFolderTarget16(FolderEnvelopesController folderTarget16);

    void injectConversationTarget6(MailItemPresenter conversationTarget6);

    void injectActionTarget37(PendingActionManager.QueryActionsTask actionTarget37);

    void injectBaseTarget5(DialogViewBinder baseTarget5);

    void injectSearchTarget16(UserManager searchTarget16);

    void injectSettingsTarget4(AccountsPresenterImpl settingsTarget4);

    /**
     * MarkDownloadedTask is a member type of AttachmentDownloadTask. The outer task at
     * injectMailTarget3 is filled separately.
     */
    void injectMailTarget12(AttachmentDownloadTask.MarkDownloadedTask mailTarget12);

    void injectConversationTarget7(SingleConversationPresenter conversationTarget7);

    void injectActionTarget38(ActionDtoService actionTarget38);

    void injectNavigationTarget7(NavigationHostPresenter navigationTarget7);

    void injectMailViewTarget7(MailDetailTask.BodyLoadTask mailViewTarget7);

    /**
     * NetworkJobBase and AbstractJob both have methods here. When a job object fits both parameter
     * types, each call fills only the members visible from its own parameter type.
     */
    void injectNetworkTarget10(NetworkJobBase networkTarget10);

    void injectComposeTarget8(RecipientSearcher composeTarget8);

    void injectNetworkTarget11(OutboxDelayJob networkTarget11);

    void injectPresenterTarget10(AutoDiscoveryClientImpl presenterTarget10);

    /**
     * OxMail and ApplicationBase each have their own method. An object passed here gets the
     * members that OxMail and its supertypes declare, so the method chosen decides which members
     * are set.
     */
    void injectOxMail(OxMail oxMail);

    void injectNotificationTarget6(NotificationQueueAdapter notificationTarget6);
}
