/*
 * Supplies test doubles for the mail app's dependency graph. Nearly every method returns a fresh
 * Mockito mock of its declared type, while the six create methods build real instances. The class
 * has no fields, so calls share no state and can come in any order. Calling one method twice gives
 * two distinct objects whose stubs and verifications are independent. Factories in this package,
 * such as FolderServiceMockFactory, hold one module and call a single method here from get().
 * Mocks made with RETURNS_DEEP_STUBS answer chained calls with further mocks, and the rest answer
 * with Mockito defaults.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.bravolio.mail.dto.AccountDtoDao;
import com.bravolio.mail.dto.ActionDtoDao;
import com.bravolio.mail.dto.AliasDtoDao;
import com.bravolio.mail.dto.ConversationDtoDao;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDescriptorDtoDao;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.dto.MailMailContactDtoDao;

import app.config.EnvironmentConfig;

import app.state.StateDispatcher;

import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.mockito.Mockito;

/**
 * Helper module for tests to provide mock instances.
 */
public class TestMockModule {

    /**
     * Deep stubs let code call a chain such as context.getResources().getConfiguration() and get a
     * mock at each mockable step instead of null, so an unstubbed chain does not end in
     * NullPointerException.
     */
    public Context mockContext() {
        return Mockito.mock(Context.class, Mockito.RETURNS_DEEP_STUBS);
    }

    /**
     * This is a plain mock, so execute(Runnable) does nothing and tasks given to this executor
     * never run. A test that needs them to run must stub execute or capture the Runnable and run
     * it itself.
     */
    public Executor mockExecutor() {
        return Mockito.mock(Executor.class);
    }

    /**
     * Deep stubs make a method that returns a mockable type give back a mock, so code that calls
     * through the DAO's result keeps working without any stubbing.
     */
    public FolderDtoDao mockFolderDao() {
        return Mockito.mock(FolderDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.dto.MailBodyFtsDao mockMailBodyFtsDao() {
        return Mockito.mock(com.bravolio.mail.dto.MailBodyFtsDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public ConversationDtoDao mockConversationDao() {
        return Mockito.mock(ConversationDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public AccountDtoDao mockAccountDao() {
        return Mockito.mock(AccountDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public MailAttachmentDtoDao mockAttachmentDao() {
        return Mockito.mock(MailAttachmentDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public MailBodyDtoDao mockBodyDao() {
        return Mockito.mock(MailBodyDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public MailContactDtoDao mockContactDao() {
        return Mockito.mock(MailContactDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public AliasDtoDao mockAliasDao() {
        return Mockito.mock(AliasDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    /**
     * Unlike most DAO mocks here, this one and mockActionDao have no deep stubs. An
     * object-returning method gives null unless stubbed, so chaining on its result throws
     * NullPointerException.
     */
    public MailDescriptorDtoDao mockDescriptorDao() {
        return Mockito.mock(MailDescriptorDtoDao.class);
    }

    public ActionDtoDao mockActionDao() {
        return Mockito.mock(ActionDtoDao.class);
    }

    public MailMailContactDtoDao mockMailContactDao() {
        return Mockito.mock(MailMailContactDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public MailDtoDao mockMailDao() {
        return Mockito.mock(MailDtoDao.class, Mockito.RETURNS_DEEP_STUBS);
    }

    /**
     * Deep stubs let chained calls on the notification manager's return values succeed. Void
     * methods such as notify or cancel do nothing, so tests check them with verify.
     */
    public  NotificationManager mockNotificationManager() { return Mockito.mock(NotificationManager.class,Mockito.RETURNS_DEEP_STUBS);}

    /**
     * This plain mock returns Mockito defaults from unstubbed methods: null for most object types,
     * zero, false or empty collections. Its void methods do nothing.
     */
    public com.bravolio.mail.account.AccountMessageTranslator mockAccountMessageTranslator() {
        return Mockito.mock(com.bravolio.mail.account.AccountMessageTranslator.class);
    }

    public com.bravolio.mail.account.FolderAliasRepository mockAccountQuery() {
        return Mockito.mock(com.bravolio.mail.account.FolderAliasRepository.class);
    }

    public EnvironmentConfig mockEnvironmentConfig() {
        return Mockito.mock(EnvironmentConfig.class);
    }

    /**
     * Returns a real MailSequence rather than a mock, so its own code runs in tests. Each call
     * builds a new one, so no instance is shared between calls.
     */
    public app.ids.MailSequence createMailSequence() {
        return new app.ids.MailSequence();
    }

    public com.bravolio.mail.account.AccountProviderRepository mockAccountExtra() {
        return Mockito.mock(com.bravolio.mail.account.AccountProviderRepository.class);
    }

    /**
     * Returns a real FolderSequence, built anew on each call like createMailSequence.
     */
    public app.ids.FolderSequence createFolderSequence() {
        return new app.ids.FolderSequence();
    }

    /**
     * Mockito.mock on the raw StateDispatcher class is returned under a parameterised type through
     * an unchecked conversion. The type argument is erased at runtime, so this mock differs from
     * the other dispatcher mocks only in its declared type.
     */
    public app.state.StateDispatcher<com.bravolio.mail.account.AccountFolderService.FolderOperation> mockAccountLazy() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    /**
     * Returns a real ConversationSequence, built anew on each call.
     */
    public app.ids.ConversationSequence createConversationSequence() {
        return new app.ids.ConversationSequence();
    }

    public com.bravolio.mail.notification.NotificationDisplayer mockNotificationDisplayer() {
        return Mockito.mock(com.bravolio.mail.notification.NotificationDisplayer.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.action.BuildController mockBuildController() {
        return Mockito.mock(com.bravolio.mail.action.BuildController.class);
    }

    public com.bravolio.mail.cache.DiskCache mockDiskCache() {
        return Mockito.mock(com.bravolio.mail.cache.DiskCache.class);
    }

    public com.bravolio.mail.conversation.ConversationRepository mockConversationRepository() {
        return Mockito.mock(com.bravolio.mail.conversation.ConversationRepository.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.notification.PushCooldownScheduler mockPushCooldownScheduler() {
        return Mockito.mock(com.bravolio.mail.notification.PushCooldownScheduler.class);
    }

    public com.bravolio.mail.action.PushActionController mockActionExecutor() {
        return Mockito.mock(com.bravolio.mail.action.PushActionController.class);
    }

    /**
     * Uses the same raw-class pattern as mockAccountLazy, with BuildState as the type argument in
     * the declaration only.
     */
    public app.state.StateDispatcher<com.bravolio.mail.action.BuildController.BuildState> mockBuildStateDispatcher() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    public com.bravolio.mail.dto.loaders.ConversationLoader mockConversationLoader() {
        return Mockito.mock(com.bravolio.mail.dto.loaders.ConversationLoader.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.outbox.OutboxModel mockOutboxModel() {
        return Mockito.mock(com.bravolio.mail.outbox.OutboxModel.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public app.settings.FeatureFlags mockFeatureFlags() {
        return Mockito.mock(app.settings.FeatureFlags.class);
    }

    public StateDispatcher<com.bravolio.mail.outbox.OutboxModel.Operation> mockOutboxOperationDispatcher() {
        return Mockito.mock(StateDispatcher.class);
    }

    public app.config2.IntValue mockRecordStore() {
        return Mockito.mock(app.config2.IntValue.class);
    }

    public app.config.ConnectivityChecker mockConnectivityChecker() {
        return Mockito.mock(app.config.ConnectivityChecker.class);
    }

    public com.bravolio.mail.mail.AttachmentLoader mockMailWorker() {
        return Mockito.mock(com.bravolio.mail.mail.AttachmentLoader.class);
    }

    public com.bravolio.mail.outbox.OutboxRepository mockOutboxRepository() {
        return Mockito.mock(com.bravolio.mail.outbox.OutboxRepository.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.cache.LongKeyCache mockLongKeyCache() {
        return Mockito.mock(com.bravolio.mail.cache.LongKeyCache.class);
    }

    /**
     * This is the first of four methods that each return a separate ConnectionAwareWorker mock.
     * Stubbing or verifying one leaves the others untouched, so a test must act on the instance
     * the code under test actually received.
     */
    public app.queue.ConnectionAwareWorker mockConnectionAwareWorker() {
        return Mockito.mock(app.queue.ConnectionAwareWorker.class);
    }

    public app.contacts.ContactIdLookup mockContactIdLookup() {
        return Mockito.mock(app.contacts.ContactIdLookup.class);
    }

    public com.bravolio.mail.outbox.OutboxEventSubscriber mockOutboxEventSubscriber() {
        return Mockito.mock(com.bravolio.mail.outbox.OutboxEventSubscriber.class);
    }

    public com.bravolio.mail.cache.OutboxCache mockOutboxCache() {
        return Mockito.mock(com.bravolio.mail.cache.OutboxCache.class);
    }

    /**
     * mockSimpleQueueWorkerTwo returns a separate SimpleQueueWorker mock of the same type, so this
     * one and that one never share stubs.
     */
    public app.queue.SimpleQueueWorker mockSimpleQueueWorker() {
        return Mockito.mock(app.queue.SimpleQueueWorker.class);
    }

    public com.bravolio.mail.base.BaseMailController mockMailBaseService() {
        return Mockito.mock(com.bravolio.mail.base.BaseMailController.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.push.PushSubscriber mockPushSubscriber() {
        return Mockito.mock(com.bravolio.mail.push.PushSubscriber.class);
    }

    /**
     * Unlike most dispatcher methods here, this one names StateDispatcher through its import
     * rather than its full name, but it builds the same raw-class mock.
     */
    public StateDispatcher<Long> mockLongDispatcher() {
        return Mockito.mock(StateDispatcher.class);
    }

    public app.queue.ConnectionAwareWorker mockConnectionAwareWorkerTwo() {
        return Mockito.mock(app.queue.ConnectionAwareWorker.class);
    }

    public app.queue.ConnectionAwareWorker mockConnectionAwareWorkerThree() {
        return Mockito.mock(app.queue.ConnectionAwareWorker.class);
    }

    public com.bravolio.mail.compose.RecipientSearcher mockComposeLoader() {
        return Mockito.mock(com.bravolio.mail.compose.RecipientSearcher.class);
    }

    public com.bravolio.mail.compose.ContactSearcher mockComposeFactory() {
        return Mockito.mock(com.bravolio.mail.compose.ContactSearcher.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public app.refresh.jobs.RefreshJobScheduler mockRefreshJobScheduler() {
        return Mockito.mock(app.refresh.jobs.RefreshJobScheduler.class);
    }

    /**
     * EventBus here is a plain mock, so post and register do nothing and no subscriber receives an
     * event. Tests check what was posted with verify or an argument captor.
     */
    public EventBus mockEventBus() {
        return Mockito.mock(EventBus.class);
    }

    public app.refresh.jobs.RefreshHintScheduler mockRefreshHintScheduler() {
        return Mockito.mock(app.refresh.jobs.RefreshHintScheduler.class);
    }

    public app.mail.order.DefaultFolderOrder mockCacheHandler() {
        return Mockito.mock(app.mail.order.DefaultFolderOrder.class);
    }

    /**
     * Returns a real BackgroundLoaderConfig under the LoaderConfig type, so code under test reads
     * that implementation's actual values rather than mock defaults.
     */
    public app.loader.LoaderConfig createLoaderConfig() {
        return new app.loader.BackgroundLoaderConfig();
    }

    public com.bravolio.mail.simplesearch.SearchModel mockSearchModel() {
        return Mockito.mock(com.bravolio.mail.simplesearch.SearchModel.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.conversation.ConversationModelFactory mockConversationRepo() {
        return Mockito.mock(com.bravolio.mail.conversation.ConversationModelFactory.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public app.mail.draft.DraftManager mockDraftManager() {
        return Mockito.mock(app.mail.draft.DraftManager.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public StateDispatcher<com.bravolio.mail.folder.FolderEnvelopesController.LoadType> mockFolderLoadTypeDispatcher() {
        return Mockito.mock(StateDispatcher.class);
    }

    public com.bravolio.mail.settings.SettingsPreferences mockSettingsPreferences() {
        return Mockito.mock(com.bravolio.mail.settings.SettingsPreferences.class);
    }

    /**
     * FolderServiceMockFactory calls this method, so each of its get() calls receives a new
     * deep-stubbed store.
     */
    public com.bravolio.mail.folder.FolderMailStore mockFolderTree() {
        return Mockito.mock(com.bravolio.mail.folder.FolderMailStore.class, Mockito.RETURNS_DEEP_STUBS);
    }

    /**
     * Deep stubs make edit() return a mock editor and each put call on it return another mock, so
     * edit().putBoolean(k, true).apply() completes without NullPointerException. Nothing is
     * stored, so a later getBoolean(k, false) still returns false unless stubbed.
     */
    public SharedPreferences mockPreferences() {
        return Mockito.mock(SharedPreferences.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.navigation.FolderNavigator mockFolderNavigator() {
        return Mockito.mock(com.bravolio.mail.navigation.FolderNavigator.class, Mockito.RETURNS_DEEP_STUBS);
    }

    /**
     * This is a second, separate SharedPreferences mock, so stubs set on the result of
     * mockPreferences do not apply to it.
     */
    public SharedPreferences mockSecondaryPreferences() {
        return Mockito.mock(SharedPreferences.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.account.AccountFolderService mockAccountFolderService() {
        return Mockito.mock(com.bravolio.mail.account.AccountFolderService.class);
    }

    public StateDispatcher<com.bravolio.mail.navigation.FolderNavigator.Stage> mockNavigationStageDispatcher() {
        return Mockito.mock(StateDispatcher.class);
    }

    public StateDispatcher<com.bravolio.mail.simplesearch.SearchModel.RequestType> mockSearchRequestDispatcher() {
        return Mockito.mock(StateDispatcher.class);
    }

    public com.bravolio.mail.account.AccountManager mockAccountManager() {
        return Mockito.mock(com.bravolio.mail.account.AccountManager.class, Mockito.RETURNS_DEEP_STUBS);
    }

    /**
     * Returns a real DefaultStorageBackend under its StorageBackend type, and each call makes a
     * new one.
     */
    public app.state.executor.StorageBackend createStorageBackend() {
        return new app.state.executor.impl.DefaultStorageBackend();
    }

    public d.j.a.wakelock.TimeoutScheduler mockTimeoutScheduler() {
        return Mockito.mock(d.j.a.wakelock.TimeoutScheduler.class);
    }

    public com.bravolio.mail.credentials.starttime.StartTimeStore mockCredentialStore() {
        return Mockito.mock(com.bravolio.mail.credentials.starttime.StartTimeStore.class);
    }

    public app.accountmanager.AccountsRefreshController mockAccountsRefreshController() {
        return Mockito.mock(app.accountmanager.AccountsRefreshController.class);
    }

    /**
     * mockMailBodyLoader returns a separate MailBodyLoader mock of the same type, so a test must
     * use whichever instance was injected.
     */
    public app.mail.sync.MailBodyLoader mockSyncDispatcher() {
        return Mockito.mock(app.mail.sync.MailBodyLoader.class);
    }

    public app.job.network.OutboxNetworkJobTag mockDispatchHandler() {
        return Mockito.mock(app.job.network.OutboxNetworkJobTag.class);
    }

    /**
     * mockExponentialBackoff returns a separate ExponentialBackoff mock of the same type, and
     * neither sees the other's stubs.
     */
    public app.job.backoff.ExponentialBackoff provideExponentialBackoff() {
        return Mockito.mock(app.job.backoff.ExponentialBackoff.class);
    }

    public app.state.StateDispatcher<com.bravolio.mail.folder.content.EnvelopeCache.LoadKind> mockFolderLazyTwo() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    /**
     * Unlike the other dispatcher methods, this one takes a StorageBackend, so a caller must pass
     * one in, for example one from createStorageBackend.
     */
    public app.state.StateDispatcher<com.bravolio.mail.account.AccountProviderRepository.ProviderEvent> mockAccountLazyWithArg(app.state.executor.StorageBackend storageBackend) {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    public com.bravolio.mail.folder.FolderEnvelopesFactory mockFolderManager() {
        return Mockito.mock(com.bravolio.mail.folder.FolderEnvelopesFactory.class);
    }

    /**
     * Returns a real DefaultAccountListener under the AccountListener type, and each call makes a
     * new one.
     */
    public d.j.a.n.accounts.AccountListener createAccountListener() {
        return new d.j.a.n.accounts.DefaultAccountListener();
    }

    public com.bravolio.mail.folder.content.EnvelopeCacheFactory mockFolderHandler() {
        return Mockito.mock(com.bravolio.mail.folder.content.EnvelopeCacheFactory.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public app.accountmanager.UserManager mockUserManager() {
        return Mockito.mock(app.accountmanager.UserManager.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public app.queue.DefaultQueueWorker mockMailUtil() {
        return Mockito.mock(app.queue.DefaultQueueWorker.class);
    }

    public com.bravolio.mail.login.LoginPrefs mockLoginManager() {
        return Mockito.mock(com.bravolio.mail.login.LoginPrefs.class);
    }

    public com.bravolio.mail.action.ActionDtoService provideActionDtoService() {
        return Mockito.mock(com.bravolio.mail.action.ActionDtoService.class);
    }

    public app.job.delay.ActionDelayJob mockActionDelayJob() {
        return Mockito.mock(app.job.delay.ActionDelayJob.class);
    }

    public com.bravolio.mail.action.FolderActionTask mockFolderActionTask() {
        return Mockito.mock(com.bravolio.mail.action.FolderActionTask.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.mail.MailDataStore mockMailDispatcher() {
        return Mockito.mock(com.bravolio.mail.mail.MailDataStore.class);
    }

    public com.bravolio.mail.action.PendingActionManager mockPendingActionManager() {
        return Mockito.mock(com.bravolio.mail.action.PendingActionManager.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.dto.MailDaoSession mockDtoMapper() {
        return Mockito.mock(com.bravolio.mail.dto.MailDaoSession.class);
    }

    public app.state.StateDispatcher<com.bravolio.mail.mail.MailDetailPresenter.LoadStep> provideLoadStepDispatcher() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    /**
     * This is the only dispatcher mock here built with deep stubs, so chained calls on its results
     * return mocks instead of null.
     */
    public StateDispatcher<com.bravolio.mail.action.PendingActionManager.State> mockPendingActionStateDispatcher() {
        return Mockito.mock(StateDispatcher.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.webContent.LinkHandler mockLinkHandler() {
        return Mockito.mock(com.bravolio.mail.webContent.LinkHandler.class);
    }

    public com.bravolio.mail.mail.MailDetailFactory provideMailDetailFactory() {
        return Mockito.mock(com.bravolio.mail.mail.MailDetailFactory.class);
    }

    public com.bravolio.mail.dto.loaders.MailLoader mockMailLoader() {
        return Mockito.mock(com.bravolio.mail.dto.loaders.MailLoader.class);
    }

    /**
     * A raw ObjectPool mock is given its LoadRequest type argument through an unchecked
     * conversion, so unstubbed methods that return pooled objects give Mockito defaults.
     */
    public app.pool.ObjectPool<app.mail.sync.MailBodyLoader.LoadRequest> mockLoaderLazy() {
        return Mockito.mock(app.pool.ObjectPool.class);
    }

    public com.bravolio.mail.notification.MailDescriptorCache mockNotificationCenter() {
        return Mockito.mock(com.bravolio.mail.notification.MailDescriptorCache.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.onboarding.ManifestPresenter mockOnboarding() {
        return Mockito.mock(com.bravolio.mail.onboarding.ManifestPresenter.class);
    }

    public app.state.StateDispatcher<com.bravolio.mail.onboarding.DomainDiscoveryPresenter.DiscoveryStep> mockOnboardingLazyTwo() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    /**
     * A raw CallbackRegistry mock is typed to ActionCallback only in its declaration, so callbacks
     * registered with it are never stored or called back.
     */
    public app.util.callback.CallbackRegistry<com.bravolio.mail.action.ActionCallback> mockActionCallbackRegistry() {
        return Mockito.mock(app.util.callback.CallbackRegistry.class);
    }

    /**
     * This MailBodyLoader mock is distinct from the one mockSyncDispatcher returns.
     */
    public app.mail.sync.MailBodyLoader mockMailBodyLoader() {
        return Mockito.mock(app.mail.sync.MailBodyLoader.class);
    }

    public app.job.network.ActionNetworkJobTag mockActionNetworkJobTag() {
        return Mockito.mock(app.job.network.ActionNetworkJobTag.class);
    }

    /**
     * This is the second SimpleQueueWorker mock, independent of the one from
     * mockSimpleQueueWorker.
     */
    public app.queue.SimpleQueueWorker mockSimpleQueueWorkerTwo() {
        return Mockito.mock(app.queue.SimpleQueueWorker.class);
    }

    public app.job.backoff.ExponentialBackoff mockExponentialBackoff() {
        return Mockito.mock(app.job.backoff.ExponentialBackoff.class);
    }

    public app.state.StateDispatcher<com.bravolio.mail.onboarding.ManifestPresenter.ManifestStep> mockOnboardingLazy() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    /**
     * This plain mock returns null from unstubbed calls such as open, so a test that reads assets
     * must stub them first.
     */
    public AssetManager mockAssetManager() {
        return Mockito.mock(AssetManager.class);
    }

    public com.bravolio.mail.onboarding.DomainDiscoveryPresenter mockDomainDiscoveryPresenter() {
        return Mockito.mock(com.bravolio.mail.onboarding.DomainDiscoveryPresenter.class);
    }

    public app.util.BatchProcessor mockBatchProcessor() {
        return Mockito.mock(app.util.BatchProcessor.class);
    }

    public app.state.StateDispatcher<com.bravolio.mail.conversation.ConversationMailsModel.QueryState> mockConversationLazy() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    public com.bravolio.mail.login.LoginModel mockLoginModel() {
        return Mockito.mock(com.bravolio.mail.login.LoginModel.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public com.bravolio.mail.outbox.OutboxPresenter mockOutboxItem() {
        return Mockito.mock(com.bravolio.mail.outbox.OutboxPresenter.class, Mockito.RETURNS_DEEP_STUBS);
    }

    public app.state.StateDispatcher<app.accountmanager.UserManager.Operation> mockOperationLazy() {
        return Mockito.mock(app.state.StateDispatcher.class);
    }

    public com.bravolio.mail.compose.MailToParser mockComposeHandler() {
        return Mockito.mock(com.bravolio.mail.compose.MailToParser.class);
    }

    public d.j.a.wakelock.WakeLockLoader provideWakeLockLoader() {
        return Mockito.mock(d.j.a.wakelock.WakeLockLoader.class);
    }

    public app.job.delay.OutboxDelayJobTag mockCommandHandler() {
        return Mockito.mock(app.job.delay.OutboxDelayJobTag.class);
    }

    public app.analytics.AnalyticsTracker mockAnalyticsTracker() {
        return Mockito.mock(app.analytics.AnalyticsTracker.class);
    }

    public app.contacts.ContactUriBuilder mockTaskRunner() {
        return Mockito.mock(app.contacts.ContactUriBuilder.class);
    }

    /**
     * BackgroundRefreshSchedulerMockFactory calls this method on every get(), so each injection
     * point receives its own scheduler mock.
     */
    public app.refresh.jobs.BackgroundRefreshScheduler mockBackgroundRefreshScheduler() {
        return Mockito.mock(app.refresh.jobs.BackgroundRefreshScheduler.class);
    }

    /**
     * MailCacheMockFactory hands out this instance, which is separate from the mocks returned by
     * mockConnectionAwareWorker, Two and Three.
     */
    public app.queue.ConnectionAwareWorker mockConnectionAwareWorkerFour() {
        return Mockito.mock(app.queue.ConnectionAwareWorker.class);
    }

    public app.contacts.ContactNameResolver mockIdentityBinder() {
        return Mockito.mock(app.contacts.ContactNameResolver.class);
    }

    public app.accountmanager.AccountService mockAccountService() {
        return Mockito.mock(app.accountmanager.AccountService.class);
    }

    public app.crypto.KeyStoreHelper mockUtilDispatcher() {
        return Mockito.mock(app.crypto.KeyStoreHelper.class);
    }

    public app.accountmanager.StoreCredentialsTask mockStoreCredentialsTask() {
        return Mockito.mock(app.accountmanager.StoreCredentialsTask.class);
    }

    /**
     * This plain mock returns zero from number-returning methods and false from boolean ones
     * unless stubbed, so code that reads retry values from it sees those defaults.
     */
    public app.util.RetryPolicy provideRetryPolicy() {
        return Mockito.mock(app.util.RetryPolicy.class);
    }
}
