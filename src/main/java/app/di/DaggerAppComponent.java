/*
 * Builds the whole object graph once, at construction. The Builder collects four module objects
 * and defaults any left unset; the constructor stores them and then runs initialize1 to
 * initialize6 in order, each wiring providers and members injectors from fields set earlier.
 * Providers wrapped in DoubleCheck yield one shared instance for the component's life, while
 * unwrapped ones call their module again on every get. After construction, each inject method only
 * hands its target to a prepared injector (a few assign fields directly or do nothing), and each
 * provide method returns a provider's value.
 */
package app.di;

/**
 * Component for {@link AppComponent}, in the form Dagger generates it: one provider per binding,
 * built from the modules' factories, and one members injector per inject method.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Cached ConversationRepository, the binding passed to injectors more often than most; it is set
  // on the first line of initialize1 because lines in every later pass read it.
  private javax.inject.Provider<com.bravolio.mail.conversation.ConversationRepository> conversationRepositoryProvider;
  // Cached LoaderConfig. providerFactoryProvider, mailProviderFactoryProvider and four
  // ConnectionAwareWorker providers are built on it, and so is the AccountFolderService injector,
  // so they all see this one instance.
  private javax.inject.Provider<app.loader.LoaderConfig> eventBusFactoryProvider;
  // The single SimpleQueueWorker shared by many injectors. Some injectors take it in two parameter
  // slots, and both slots receive this same cached worker.
  private javax.inject.Provider<app.queue.SimpleQueueWorker> providerFactoryProvider;
  // Members injector for MailAccessorImpl. It is set near the end of initialize1 because its
  // create call needs folderEnvelopesFactoryFactoryProvider, which is assigned only just before
  // it.
  private dagger.MembersInjector<com.bravolio.mail.mail.MailAccessorImpl> targetMembersInjector;
  // Cached FolderAliasRepository. FolderAliasRepository also has its own members injector
  // (accountTarget6MembersInjector), which fills an existing object rather than supplying one.
  private javax.inject.Provider<com.bravolio.mail.account.FolderAliasRepository> folderAliasRepositoryFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.folder.FolderMailStore> provideFolderFactoryProvider;
  // Cached UserManager, the dependency taken by the largest group of injectors here. UserManager
  // is itself injected through searchTarget16MembersInjector.
  private javax.inject.Provider<app.accountmanager.UserManager> providedUserManagerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.FolderCountAdjustAction> targetMembersInjector2;
  // Cached SessionHandler. provideNavigationHost returns it directly, so that method and every
  // injector given this provider share one instance.
  private javax.inject.Provider<app.network.session.SessionHandler> sessionHandlerFactoryProvider;
  // Cached UserAgentSource, used by the ClientInfoInterceptor injector, the
  // app.mail.api.MailService, the AutoDiscoveryClient, settings and OxMail.
  private javax.inject.Provider<app.mail.UserAgentSource> clientProviderProvider;
  private dagger.MembersInjector<app.mail.ClientInfoInterceptor> setupTargetMembersInjector;
  // Cached CustomerPresentationProvider from serviceFactory. Most presentationModule providers
  // that yield settings-driven values (activity class, locale matcher, the Boolean flags, ad
  // policies, plugin chain and others) are built on it.
  private javax.inject.Provider<app.inject.module.CustomerPresentationProvider> appSettingsFactoryProvider;
  // One of two Class<? extends Activity> bindings, each with its own cache. This one comes from
  // ActivityClassFactory and goes to BaseActivity-style injectors and StartActivity; the other,
  // provideActivityClassFactoryProvider, goes only to LogoutController.
  private javax.inject.Provider<java.lang.Class<? extends android.app.Activity>> activityClassFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.action.FolderActionTask> actionFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxEventSubscriber> outboxEventSubscriberFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.base.BaseMailController> provideMailBaseFactoryProvider;
  private javax.inject.Provider<app.locale.LocaleMatcher> filterStateFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.settings.SettingsPreferences> settingsPreferencesFactoryProvider;
  // Cached CustomerDataProvider from serviceFactory. The EventBus, AnalyticsTracker,
  // PushSubscriber, message translator, FeatureFlags, AccountListener, BackgroundRefreshScheduler
  // and StoreCredentialsTask providers are built on it.
  private javax.inject.Provider<app.inject.module.CustomerDataProvider> customerDataProviderFactoryProvider;
  // The EventBus handed to activities, fragments, presenters and services. It is built from
  // customerDataProviderFactoryProvider, so that field must be assigned on an earlier line.
  private javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProviderProvider;
  // Cached application Context, fed into many providers through Provider<Context>. It is assigned
  // in initialize1 before the first provider that needs it (sharedPreferencesFactoryProvider).
  private javax.inject.Provider<android.content.Context> appContextFactoryProvider;
  // Cached SharedPreferences from SharedPreferencesFactory. The signature injections and the
  // SettingsPreferences injector ask appModule.provideDefaultSharedPreferences instead, outside
  // this cache.
  private javax.inject.Provider<android.content.SharedPreferences> sharedPreferencesFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.base.BaseActivity> baseTargetMembersInjector;
  // Unscoped Boolean, recomputed from presentationModule and the app settings on each get(). Six
  // Boolean bindings exist here, and injectors tell them apart by parameter position, not by type.
  private javax.inject.Provider<java.lang.Boolean> booleanFactoryProvider;
  private javax.inject.Provider<java.lang.Boolean> gdprVisibleFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.OnboardingFragment> onboardingFragmentMembersInjector;
  // Cached BaseMailSession. BaseMailSessionFactory calls createTransport on every get, so this
  // DoubleCheck wrapper is what makes the session one per component.
  private javax.inject.Provider<app.network.session.BaseMailSession> baseMailSessionFactoryProvider;
  private dagger.MembersInjector<app.network.session.LoginStateBridge> accountTargetMembersInjector;
  // Cached app.network.ServiceFactory. mailRestApiFactoryProvider is built on it, and
  // MailServiceImpl is injected with it.
  private javax.inject.Provider<app.network.ServiceFactory> syncSchedulerFactoryProvider;
  private javax.inject.Provider<app.network.MailRestApi> mailRestApiFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.cache.OutboxCache> imageCacheFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.cache.DiskCache> diskCacheFactoryProvider;
  private javax.inject.Provider<app.connectivity.monitor.ConnectivityMonitor> providedConnectivityMonitorFactoryProvider;
  // Cached StorageBackend. Every StateDispatcher and CallbackRegistry provider in this class is
  // built on it, and so are the job injectors, so all of them share one backend.
  private javax.inject.Provider<app.state.executor.StorageBackend> executorProviderProvider;
  // Cached registry of connectivity listeners. It is assigned before coreServiceFactoryProvider,
  // which takes it together with the connectivity monitor and the StorageBackend.
  private javax.inject.Provider<app.util.callback.CallbackRegistry<app.connectivity.ConnectivityObserver.ConnectivityObserverListener>> connectivityListenerRegistryFactoryProvider;
  // Cached ConnectivityObserver, reaching outbox, ads, settings, compose, mail and account-refresh
  // injectors. Its three inputs come from initialize1 lines just above its own.
  private javax.inject.Provider<app.connectivity.ConnectivityObserver> coreServiceFactoryProvider;
  // app.network.MailService, a different type from the app.mail.api.MailService in
  // syncManagerProviderProvider. It is built from five other cached providers, all of which must
  // exist first.
  private javax.inject.Provider<app.network.MailService> cacheManagerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountNameFetchTask> accountEditorMembersInjector;
  private javax.inject.Provider<app.config.ConnectivityChecker> providedConnectivityCheckerFactoryProvider;
  private dagger.MembersInjector<app.config.ConnectivityCheckerHolder> loginTargetMembersInjector;
  private javax.inject.Provider<java.lang.Boolean> secondaryBooleanFlagFactoryProvider;
  // Unscoped FolderPresenter: UiFactory asks presentationModule on every get, so whether users of
  // this field share one presenter is up to that module.
  private javax.inject.Provider<app.accountmanager.FolderPresenter> uiFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.account.AccountListSource> presentationAccountListSourceFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountOnboardingPresenterImpl> accountSettingsMembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.action.BuildController.BuildState>> actionBusProviderProvider;
  private javax.inject.Provider<com.bravolio.mail.folder.edit.FolderUpdateModel> folderEditProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.FolderUpdatePresenter> folderEditTargetMembersInjector;
  // app.mail.api.ServiceFactory, one of three types named ServiceFactory here.
  // app.network.ServiceFactory is the type of syncSchedulerFactoryProvider, and
  // app.inject.ServiceFactory is the serviceFactory module field.
  private javax.inject.Provider<app.mail.api.ServiceFactory> themeStoreFactoryProvider;
  private javax.inject.Provider<app.mail.api.MailApi> jobStateFactoryProvider;
  // Cached app.mail.api.MailService, built from the SessionHandler, the MailApi and the
  // UserAgentSource. Many task and loader injectors take it.
  private javax.inject.Provider<app.mail.api.MailService> syncManagerProviderProvider;
  // Cached MailSequence. MailSequence also has its own injector (cacheTarget2MembersInjector),
  // which fills an existing object rather than supplying one.
  private javax.inject.Provider<app.ids.MailSequence> mailSequenceFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailLoader> mailTargetMembersInjector;
  // Unscoped OnboardingInteractor: presentationModule is consulted on each get rather than once.
  private javax.inject.Provider<com.bravolio.mail.onboarding.OnboardingInteractor> onboardingStateFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.compose.EmailValidator> composerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.OnboardingPresenterImpl> onboardingTargetMembersInjector;
  // Cached EnvironmentConfig, read by the Migration, the database session and the
  // EnvironmentHolder injector.
  private javax.inject.Provider<app.config.EnvironmentConfig> environmentConfigFactoryProvider;
  private javax.inject.Provider<app.db.migration.Migration> migrationFactoryProvider;
  // Cached MailDaoSession. The DAO providers for mails, bodies, contacts, attachments, folders,
  // aliases, accounts, descriptors, actions and conversations all take it;
  // dtoProviderFactoryProvider, the MailBodyFtsDao, does not.
  private javax.inject.Provider<com.bravolio.mail.dto.MailDaoSession> providedDatabaseDaoFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.dto.MailDtoDao> mailDtoDaoFromSessionFactoryProvider;
  // Cached MailDataStore, taken by many task injectors. MailDataStore is itself injected through
  // mailTarget5MembersInjector.
  private javax.inject.Provider<com.bravolio.mail.mail.MailDataStore> draftFactoryProvider;
  private javax.inject.Provider<app.util.BatchProcessor> batchProcessorFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.conversation.ConversationRepository> conversationTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailTask.AttachmentLoadTask> mailViewTargetMembersInjector;
  private dagger.MembersInjector<app.db.migration.IncrementalMigrator.ResetIncrement> preferenceTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.DeleteMailsWorker> mailListTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.SendDraftAction.UpdateAttachmentsTask> actionTargetMembersInjector;
  // Cached PendingActionManager, one of the most widely shared instances here. The
  // PendingActionManager class also has its own injector, actionTarget20MembersInjector.
  private javax.inject.Provider<com.bravolio.mail.action.PendingActionManager> providedPendingActionManagerFactoryProvider;
  private javax.inject.Provider<app.accountmanager.AccountsRefreshController> syncStateFactoryProvider;
  private dagger.MembersInjector<app.accountmanager.FolderPresenterImpl> searchTargetMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxRepository> outboxRepositoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.MailListLoadTask> outboxTargetMembersInjector;
  // Cached SearchModel. SearchModel also has an injector, searchResultTargetMembersInjector, which
  // fills an existing object with the search dispatcher and worker.
  private javax.inject.Provider<com.bravolio.mail.simplesearch.SearchModel> searchQueryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.SearchPresenterImpl> searchQueryTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.ConversationListLoader> folderTargetMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxPresenter> outboxPresenterFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxModel> outboxModelFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxSendMonitor> outboxItemTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.FlagUpdateAction> actionHandlerMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.cache.LongKeyCache> cacheTargetMembersInjector;
  // Unscoped SingleFolderContract: presentationModule is asked on every get.
  private javax.inject.Provider<com.bravolio.mail.folder.SingleFolderContract> folderSyncFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.SingleFolderController> folderViewTargetMembersInjector;
  private javax.inject.Provider<app.contacts.ContactKeyCodec> eventProviderProvider;
  private javax.inject.Provider<app.contacts.ContactUriBuilder> itemProviderProvider;
  // Cached ContactIdLookup, shared by ContactNameResolver and the two compose injectors.
  private javax.inject.Provider<app.contacts.ContactIdLookup> contactIdLookupFactoryProvider;
  private dagger.MembersInjector<app.contacts.ContactNameResolver> appTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.dto.loaders.ConversationLoader> dtoTargetMembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.simplesearch.SearchModel.RequestType>> searchProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.SearchModel> searchResultTargetMembersInjector;
  // Unscoped AccountFolderLoader. AccountFactory is asked on every get, so
  // provideAccountDependency and the injectors that take this field may each get a different
  // object, as presentationModule decides.
  private javax.inject.Provider<com.bravolio.mail.account.AccountFolderLoader> accountFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.EnvelopePagingWorker.PersistedEnvelopesTask> folderNodeTargetMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.folder.FolderEnvelopesFactory> folderEnvelopesFactoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.DeleteMoveMailsSourceFilter> actionTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.DeleteFolderTask.DeleteFoldersTask> folderEditHelperMembersInjector;
  // Cached ConnectionAwareWorker built on eventBusFactoryProvider. It is one of four
  // ConnectionAwareWorker bindings (with mailClient, mailSync and dataStore), each with its own
  // cache.
  private javax.inject.Provider<app.queue.ConnectionAwareWorker> historyFactoryProvider;
  private javax.inject.Provider<app.job.delay.OutboxDelayJobTag> resourceCacheFactoryProvider;
  private javax.inject.Provider<app.job.network.OutboxNetworkJobTag> providedOutboxNetworkJobTagFactoryProvider;
  // Unscoped ExponentialBackoff: appModule is asked again on every get, so its users do not share
  // one cached backoff through this field.
  private javax.inject.Provider<app.job.backoff.ExponentialBackoff> pendingQueueFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxPresenter> outboxHelperMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.MarkConversationsAction> actionTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.k2.DeltaRefreshFolder.DeltaStateLoader> folderSyncTargetMembersInjector;
  // Cached FolderSequence, also returned by provideDataDependency, so that method and the
  // injectors given this field share one instance.
  private javax.inject.Provider<app.ids.FolderSequence> configProviderProvider;
  // Cached ConversationSequence, also returned by provideCacheDependency.
  private javax.inject.Provider<app.ids.ConversationSequence> reminderFactoryProvider;
  private dagger.MembersInjector<app.ids.FetchIdsTask> cacheEntryTargetMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.settings.plugins.PluginChain> pluginRegistryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.about.AboutVersionFragment> aboutVersionFragmentMembersInjector;
  // Cached AccountManager, used by account, folder, navigation, logout and refresh injectors.
  private javax.inject.Provider<com.bravolio.mail.account.AccountManager> accountGroupProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.FolderListPresenter> accountTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.MoveAction> actionTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.dto.loaders.MailLoader> dtoTarget2MembersInjector;
  // Unscoped MailViewHolder: presentationModule is consulted on each get, so MailFragment,
  // ComposeFragment and MailListPresenter do not share one through this field.
  private javax.inject.Provider<com.bravolio.mail.mail.MailViewHolder> mailViewHolderFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.application.ForegroundTracker> applicationFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.credentials.LockPolicy> credentialsFactoryProvider;
  private javax.inject.Provider<app.text.title.TitleCaser> requestProviderProvider;
  // One of two cached OkHttpClient bindings, both built from themeStoreFactoryProvider. This one
  // feeds the Picasso provider and the SessionHandler injector; apiServiceFactoryProvider feeds
  // MailJsBridge.
  private javax.inject.Provider<okhttp3.OkHttpClient> cacheInterceptorFactoryProvider;
  // Cached Picasso Cache built from the Context. It must precede viewModelProviderProvider, which
  // takes it.
  private javax.inject.Provider<com.squareup.picasso.Cache> contextBoundProviderProvider;
  // Cached Picasso built from the Context, the OkHttpClient above and the Picasso Cache; all three
  // must be assigned before it.
  private javax.inject.Provider<com.squareup.picasso.Picasso> viewModelProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailFragment> mailFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.PendingActionManager.ClearFiltersTask> actionTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.EnvelopePagingWorker.CachedEnvelopesTask> folderNodeTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.navigation.NavigationAccountLoader> navigationTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailTask.ContactLoadTask> mailViewTarget2MembersInjector;
  // Its lambda always returns okhttp3.Dns.SYSTEM, so the DoubleCheck wrapper only caches that
  // constant. Only the app.mail.api.ServiceFactory injector receives it.
  private javax.inject.Provider<okhttp3.Dns> dnsProvider;
  // Cached CustomerNetworkProvider from serviceFactory. Both ClientConfigurer providers and
  // schedulerFactoryProvider are built on it.
  private javax.inject.Provider<app.inject.module.CustomerNetworkProvider> customerNetworkProviderFactoryProvider;
  // One of two ClientConfigurer bindings built from the same CustomerNetworkProvider, each with
  // its own cache. This one serves the app.mail.api.ServiceFactory and AutoDiscoveryApiFactory
  // injectors; the other serves app.network.ServiceFactory.
  private javax.inject.Provider<d.j.a.j.tls.ClientConfigurer> queryProviderProvider;
  // Two cached okhttp3.Interceptor bindings, told apart only by field. Both go to the two
  // ServiceFactory injectors in the same argument positions, and userFactoryProvider also goes to
  // the AutoDiscoveryApiFactory injector.
  private javax.inject.Provider<okhttp3.Interceptor> schedulerFactoryProvider;
  private javax.inject.Provider<okhttp3.Interceptor> userFactoryProvider;
  private dagger.MembersInjector<app.mail.api.ServiceFactory> presenterTargetMembersInjector;
  // Unscoped lambda: each get() constructs a new TaskLoader, with no module involved.
  private javax.inject.Provider<app.loader.TaskLoader> taskLoaderProvider;
  private javax.inject.Provider<app.job.delay.ActionDelayJob> actionDelayJobFactoryProvider;
  private javax.inject.Provider<app.job.network.ActionNetworkJobTag> routerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.PushActionController> actionTarget6MembersInjector;
  private javax.inject.Provider<app.accountmanager.AccountService> providedAccountServiceFactoryProvider;
  private dagger.MembersInjector<app.accountmanager.LoadAccountsTask> searchTarget2MembersInjector;
  // Cached AnalyticsTracker built with the CustomerDataProvider. AnalyticsTracker also has its own
  // injector (filterTarget2MembersInjector) for objects made elsewhere.
  private javax.inject.Provider<app.analytics.AnalyticsTracker> sessionTokenFactoryProvider;
  private dagger.MembersInjector<app.analytics.AnalyticsConsentFragment> filterTargetMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.dto.AccountDtoDao> provideAccountDtoDaoFactoryProvider;
  private dagger.MembersInjector<app.accountmanager.AccountService> searchTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.FolderEditModelImpl> folderEditTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.EnvelopePagingWorker.FlagsUpdateTask> folderNodeTarget3MembersInjector;
  // Cached ActionDtoService, shared by the add, remove and query action task injectors, so all
  // three work on one service.
  private javax.inject.Provider<com.bravolio.mail.action.ActionDtoService> actionHandlerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.PendingActionManager.AddActionTask> actionTarget7MembersInjector;
  private dagger.MembersInjector<app.mail.draft.DraftManager> storageTargetMembersInjector;
  // Cached PushActionController. The class is also injected by actionTarget6MembersInjector, with
  // an unscoped TaskLoader and an unscoped backoff among its inputs.
  private javax.inject.Provider<com.bravolio.mail.action.PushActionController> providedPushActionControllerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.FolderActionTask> actionTarget8MembersInjector;
  // Cached UnreadBadgeUpdater built from presentationModule and the Context. It is a different
  // provider from the AccountModule-based one in AccountUnreadBadgeUpdaterFactory.
  private javax.inject.Provider<com.bravolio.mail.notification.UnreadBadgeUpdater> presentationUnreadBadgeUpdaterFactoryProvider;
  // Unscoped FolderManager: presentationModule is asked on every get.
  private javax.inject.Provider<com.bravolio.mail.folder.FolderManager> folderFactory2Provider;
  private javax.inject.Provider<app.date.DateFormatter> storageFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.MailFolderPresenter> folderTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountLoadTask> accountTarget3MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.notification.PushCooldownScheduler> notificationFactoryProvider;
  private dagger.MembersInjector<app.refresh.jobs.RefreshHintJob> networkTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailTask.ContentLoadTask> mailViewTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.MailRemovalTask> outboxTarget2MembersInjector;
  private dagger.MembersInjector<app.accountmanager.AccountsLoadTask.VersionLoadTask> searchTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.MarkAnsweredAction> actionTarget9MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderUpdateTask> folderTarget3MembersInjector;
  // Unscoped AccountEditView and AutoconfigPresenter, next to the cached ErrorHandler; the account
  // setup and add injectors take all three.
  private javax.inject.Provider<com.bravolio.mail.account.AccountEditView> accountManagerProviderProvider;
  private javax.inject.Provider<com.bravolio.mail.account.AutoconfigPresenter> provideAccountFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.account.ErrorHandler> accountManagerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountSetupPresenter> accountTarget4MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.push.PushSubscriber> pushFactoryProvider;
  private javax.inject.Provider<app.network.session.LoginStateBridge> repositoryGroupFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxMarker> outboxMarkerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.base.BaseMailController> baseTarget2MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.login.LoginModel> loginModelFactoryProvider;
  private javax.inject.Provider<app.util.ToastFactory> toastFactoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.login.LoginPresenterImpl> loginTarget2MembersInjector;
  // Unscoped StateDispatcher<LoadStep>: appModule is asked on every get, on the shared
  // StorageBackend, instead of one dispatcher being reused.
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.mail.MailDetailPresenter.LoadStep>> loadStepDispatcherFactoryProvider;
  // Cached Executor. AppExecutorFactory would call provideExecutor on every get, so the
  // DoubleCheck wrapper is what shares it.
  private javax.inject.Provider<java.util.concurrent.Executor> appExecutorFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailPresenter> mailTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.credentials.starttime.StartTimeStore> credentialsTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.DraftSaveTask> outboxTarget3MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.dto.MailDescriptorDtoDao> mailDescriptorDtoDaoFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.notification.MailDescriptorCache> notificationTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.navigation.DefaultFolderLoader> navigationTarget2MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.dto.MailBodyDtoDao> appMailBodyDtoDaoFactoryProvider;
  // Cached MailBodyFtsDao. Unlike the other DAO providers it is built from appModule alone,
  // without the MailDaoSession.
  private javax.inject.Provider<com.bravolio.mail.dto.MailBodyFtsDao> dtoProviderFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.dto.MailContactDtoDao> appMailContactDtoDaoFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.dto.MailMailContactDtoDao> contactDaoFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.dto.MailAttachmentDtoDao> mailAttachmentDtoDaoFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxRepository> outboxTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.compose.AttachmentDownloader> composeTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.FolderUpdateModelImpl> folderEditTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.PendingActionManager.FilterUpdateTask> actionTarget10MembersInjector;
  // Cached WakeLockLoader, shared by the job injectors and the notification receivers.
  // WakeLockLoader is itself injected through uiTarget2MembersInjector.
  private javax.inject.Provider<d.j.a.wakelock.WakeLockLoader> wakeLockLoaderFactoryProvider;
  private dagger.MembersInjector<app.job.network.ActionNetworkJob> networkTarget2MembersInjector;
  private javax.inject.Provider<app.refresh.jobs.RefreshJobScheduler> contactsRepositoryProviderProvider;
  private javax.inject.Provider<app.refresh.jobs.RefreshHintScheduler> contactsSyncProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.notification.PushCooldownScheduler> notificationTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountDeleteTask.CacheClearTask> accountTarget5MembersInjector;
  private dagger.MembersInjector<app.job.backoff.BackoffSleepJob> startupTargetMembersInjector;
  private dagger.MembersInjector<app.network.MailServiceImpl> presenterTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.start.StartRouterImpl> startTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.AttachmentDownloadTask> mailTarget3MembersInjector;
  // Cached NotificationHandler built from the Context, shared by the notification receivers and
  // BootCompletedReceiver.
  private javax.inject.Provider<com.bravolio.mail.notification.NotificationHandler> providedNotificationManagerFactoryProvider;
  // Cached MailAccessor. The MailListPresenter injector is given a separate unscoped
  // MailManagerFactory rather than this field.
  private javax.inject.Provider<com.bravolio.mail.mail.MailAccessor> mailManagerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.notification.SingleMailNotificationReceiver> singleMailNotificationReceiverMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.dto.FolderDtoDao> folderDtoDaoFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.dto.AliasDtoDao> aliasDaoFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.FolderAliasRepository> accountTarget6MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.account.AccountMessageTranslator> accountMessageTranslatorFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountErrorHandler> accountTarget7MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.UpdateMailTask> outboxTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.notification.NotificationDeletedReceiver> notificationDeletedReceiverMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.FlagMailAction> actionTarget11MembersInjector;
  // Cached Map<String, DomainProvider>, handed only to BaseAccountAddFragment.
  private javax.inject.Provider<java.util.Map<java.lang.String, app.autocomplete.DomainProvider>> dtoMapFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.BaseAccountAddFragment> baseAccountAddFragmentMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.navigation.FolderNavigator> navigatorProviderProvider;
  private dagger.MembersInjector<app.folder.presenter.FolderPresenter> folderTarget4MembersInjector;
  private dagger.MembersInjector<app.config.ConnectivityChecker> loginTarget3MembersInjector;
  // Cached LoginPrefs. LoginPrefs also has its own injector (loginTarget5MembersInjector) that
  // fills it from the cached SharedPreferences.
  private javax.inject.Provider<com.bravolio.mail.login.LoginPrefs> loginProviderProvider;
  private dagger.MembersInjector<app.accountmanager.StoreCredentialsTask> searchTarget5MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.folder.FolderContract> folderFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderListController> folderTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.logout.LogoutManager.ClearSettingsTask> logoutTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.SendMailTask.LoadAttachmentsTask> outboxTarget6MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxView> outboxViewFactoryProvider;
  // Cached Handler from presentationModule, shared by OutboxScreenPresenter and
  // SpamActionPresenter.
  private javax.inject.Provider<android.os.Handler> mainHandlerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxScreenPresenter> outboxTarget7MembersInjector;
  private dagger.MembersInjector<app.analytics.AnalyticsTracker> filterTarget2MembersInjector;
  private dagger.MembersInjector<app.endpoint.ServerEndpoint> presenterTarget3MembersInjector;
  // One of five AdItemPolicy bindings (with resourceProvider, dependentRepository, defaultStore
  // and contactStore), each cached separately and told apart by field.
  private javax.inject.Provider<app.ads.AdItemPolicy> providedAdItemPolicyFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.conversation.ConversationFragment> conversationFragmentMembersInjector;
  // Cached IntValue built from the Context, used by notifications, the REST client, drafts and
  // compose.
  private javax.inject.Provider<app.config2.IntValue> intValueFactoryProvider;
  private dagger.MembersInjector<app.mail.api.MailRestClient> presenterTarget4MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.base.DialogViewBinder> baseServiceFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.base.ErrorPresenter> errorTargetMembersInjector;
  private javax.inject.Provider<app.crypto.KeyStoreHelper> contextServiceFactoryProvider;
  private dagger.MembersInjector<app.crypto.CryptoManager> appTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.swipe.SwipeStoreImpl> swipeTargetMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.tutorial.TutorialPageList> tutorialPageListFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.tutorial.TutorialPageFragment> tutorialPageFragmentMembersInjector;
  // Unscoped MailController: presentationModule is asked on each get.
  private javax.inject.Provider<com.bravolio.mail.mail.MailController> mailServiceFactoryProvider;
  private dagger.MembersInjector<app.compose.AbstractAttachmentPresenter> uiTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailTask.SaveMailTask> mailViewTarget4MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.conversation.ConversationModelFactory> conversationModelFactoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.MailFolderUpdateAction> actionTarget12MembersInjector;
  private javax.inject.Provider<android.app.NotificationManager> appNotificationManagerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.notification.NotificationDisplayer> notificationTarget3MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.mail.MailDetailFactory> mailMessageFactoryProvider;
  // Cached DraftManager. DraftManager also has its own injector (storageTargetMembersInjector),
  // which fills an existing object with the SimpleQueueWorker.
  private javax.inject.Provider<app.mail.draft.DraftManager> draftManagerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.compose.ComposePresenter> composeTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.participant.ParticipantFragment> participantFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.MoveConversationsAction> actionTarget13MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.EnvelopePagingWorker> folderNodeTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.DeleteMoveMailsTargetFilter> actionTarget14MembersInjector;
  private javax.inject.Provider<android.content.res.AssetManager> assetManagerFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.webContent.LinkHandler> linkHandlerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.webContent.AssetWebContentFragment> assetWebContentFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.PendingActionManager.RemoveActionTask> actionTarget15MembersInjector;
  private javax.inject.Provider<app.queue.ConnectionAwareWorker> mailClientFactoryProvider;
  private javax.inject.Provider<app.state.StateDispatcher<java.lang.Long>> longObservableFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.mail.AttachmentLoader> mailTarget4MembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.onboarding.ManifestPresenter.ManifestStep>> onboardingResultFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.ManifestPresenter> onboardingTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.CopyFoldersTask> folderEditTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.notification.UnreadBadgeUpdater> notificationTarget4MembersInjector;
  // Cached DefaultQueueWorker built on eventBusFactoryProvider, shared by
  // AccountProviderRepository, BuildController and FolderNavigator.
  private javax.inject.Provider<app.queue.DefaultQueueWorker> mailProviderFactoryProvider;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.account.AccountProviderRepository.ProviderEvent>> providerEventDispatcherFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountProviderRepository> accountTarget8MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.CopyFoldersTask.CopyFoldersUpdateTask> folderEditHelper2MembersInjector;
  private javax.inject.Provider<app.queue.ConnectionAwareWorker> mailSyncFactoryProvider;
  private dagger.MembersInjector<app.accountmanager.AccountsRefreshController> searchTarget6MembersInjector;
  private javax.inject.Provider<app.util.ServiceUrlValidator> serviceUrlValidatorFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.OnboardingWithServerPresenter> onboardingTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.logout.LogoutManager.ClearLocalDataTask> logoutTarget2MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.credentials.starttime.StartTimeStore> startTimeStoreFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.credentials.KeyguardLockPolicy> credentialsTarget2MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.conversation.ConversationCommands> providedConversationFactoryProvider;
  // Cached MailBodyLoader, also returned by provideGatewayDependency. MailBodyLoader is itself
  // injected through gatewayTarget2MembersInjector.
  private javax.inject.Provider<app.mail.sync.MailBodyLoader> mailBodyLoaderFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.conversation.ConversationDetailPresenter> conversationTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailTask> mailViewTarget5MembersInjector;
  // Unscoped Boolean from presentationModule and the app settings, used by the settings and
  // domain-discovery presenters.
  private javax.inject.Provider<java.lang.Boolean> primaryBooleanFlagFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.settings.AccountsPresenter> presentationAccountsPresenterFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.settings.SettingsPresenterImpl> settingsTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.compose.AttachmentLoader> composeTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.MailSearchLoader> searchTarget7MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.SendMailTask.LoadBodyTask> outboxTarget8MembersInjector;
  private dagger.MembersInjector<app.refresh.jobs.RefreshJob> networkTarget3MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.account.AccountProviderRepository> accountProviderRepositoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountAddPresenterImpl> accountTarget9MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.ClearFolderAction> actionTarget16MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.logout.LogoutPresenter> logoutProviderProvider;
  // Second Class<? extends Activity> binding, cached apart from activityClassFactoryProvider even
  // though both read the same app settings.
  private javax.inject.Provider<java.lang.Class<? extends android.app.Activity>> provideActivityClassFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.logout.LogoutController> logoutTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.SendMailTask.SaveAttachmentsTask> outboxTarget9MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.ManifestLoadTask> onboardingTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailTask.MailLoadTask> mailViewTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.start.LanguageChangeReceiver> languageChangeReceiverMembersInjector;
  private javax.inject.Provider<app.autocomplete.UsernameProvider> providedUsernameProviderFactoryProvider;
  private javax.inject.Provider<app.autocomplete.DomainProvider> dependentServiceFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.login.OnboardingLoginFragment> onboardingLoginFragmentMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.start.StartRouter> provideStartFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.start.StartPresenter> startTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountRefreshTask> accountTarget10MembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.onboarding.DomainDiscoveryPresenter.DiscoveryStep>> onboardingStepFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.DomainDiscoveryPresenter> onboardingTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDataStore> mailTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountLoader> accountTarget11MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.login.LoginFragment> loginFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountLoadTask.PersistAccountTask> accountTarget12MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.compose.StringTransformer> providedComposeCacheFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.settings.SettingsAccountsFragment> settingsAccountsFragmentMembersInjector;
  private dagger.MembersInjector<app.mail.DefaultUserAgentSource> presenterTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountCreateTask.AccountIdTask> accountTarget13MembersInjector;
  // Cached StartupTaskList, shared by ApplicationBase and OxMail.
  private javax.inject.Provider<com.bravolio.mail.application.StartupTaskList> lifecycleFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.application.ApplicationBase> applicationTargetMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.OAuthPresenter> accountTarget14MembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.conversation.ConversationMailsModel.QueryState>> conversationLoaderFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.conversation.ConversationMailsModel> conversationTarget3MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.login.setup.SetupFlow> loginSetupFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.login.setup.SetupActivity> setupActivityMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.tutorial.TutorialFragment> tutorialFragmentMembersInjector;
  private javax.inject.Provider<app.plugins.MailPluginRegistry> filterProviderProvider;
  // Another cached AdItemPolicy, handed only to SearchFragment.
  private javax.inject.Provider<app.ads.AdItemPolicy> resourceProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.SearchFragment> searchFragmentMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.mail.AttachmentLoader> mailItemFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailPresenter> mailTarget6MembersInjector;
  private dagger.MembersInjector<app.ids.MailSequence> cacheTarget2MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.swipe.SwipeStore> swipeGestureFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.swipe.SwipeSettingsModelImpl> swipeTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.SaveDraftAction> actionTarget17MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountEditModelImpl> accountTarget15MembersInjector;
  // Cached TargetFolderListBuilder, used by FolderEditSelectPresenter and BulkActionController.
  private javax.inject.Provider<com.bravolio.mail.action.TargetFolderListBuilder> actionCallback2FactoryProvider;
  private javax.inject.Provider<java.lang.Boolean> settingsFlagFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.FolderEditSelectPresenter> folderEditTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.compose.ContactLoader> composeTarget4MembersInjector;
  private dagger.MembersInjector<app.ads.doubleclick.NativeAdAdapter> dialogTargetMembersInjector;
  private dagger.MembersInjector<app.ids.FolderSequence> cacheTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.EnvelopePagingWorker.UnreadCountTask> folderNodeTarget5MembersInjector;
  private dagger.MembersInjector<app.network.session.SessionHandler> accountTarget16MembersInjector;
  private dagger.MembersInjector<app.accountmanager.AccountsLoadTask.UserDataLoadTask> searchTarget8MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.OutboxMailLoader> mailTarget7MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.folder.content.EnvelopeCacheFactory> envelopeCacheFactoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.content.FolderLoader> folderTarget6MembersInjector;
  private dagger.MembersInjector<app.accountmanager.AccountsLoadTask.ConfigLoadTask> searchTarget9MembersInjector;
  private dagger.MembersInjector<app.mail.autodiscovery.AutoDiscoveryApiFactory> presenterTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.navigation.FolderTreeNodeViewHolder> folderTreeNodeViewHolderMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.conversation.ConversationMailsLoader> conversationTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountOnboardingFragment> accountOnboardingFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.AccountActionFilter> actionTarget18MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.EnvelopeListLoader> folderTarget7MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxListPresenter> outboxTarget10MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.dto.ConversationDtoDao> appConversationDtoDaoFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderMailStore> folderTarget8MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.FolderUpdateFragment> folderUpdateFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.push.PushSubscribeTask> pushTargetMembersInjector;
  private javax.inject.Provider<com.bravolio.mail.notification.NotificationDisplayer> notificationDisplayerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.push.PushMessagingService> pushMessagingServiceMembersInjector;
  // Unscoped AdFooterHolder: each get asks presentationModule again.
  private javax.inject.Provider<app.ads.AdFooterHolder> readStateFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailListPresenter> mailTarget8MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.BuildController> actionTarget19MembersInjector;
  private dagger.MembersInjector<app.job.network.OutboxNetworkJob> networkTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.cache.DiskCache> cacheTarget4MembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.action.PendingActionManager.State>> pendingActionManagerStateDispatcherFactoryProvider;
  // Cached CallbackRegistry of ActionCallback built on the shared StorageBackend, handed only to
  // the PendingActionManager injector.
  private javax.inject.Provider<app.util.callback.CallbackRegistry<com.bravolio.mail.action.ActionCallback>> actionStoreFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.PendingActionManager> actionTarget20MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.login.LoginModelImpl> loginTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.BaseAccountEditFragment> baseAccountEditFragmentMembersInjector;
  private javax.inject.Provider<app.ads.AdItemPolicy> dependentRepositoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxFragment> outboxFragmentMembersInjector;
  private dagger.MembersInjector<app.mail.TrackingHeaderInterceptor> presenterTarget7MembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.navigation.FolderNavigator.Stage>> navigationRouterFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.navigation.FolderNavigator> navigationTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.push.PushUnsubscribeTask> pushTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.SendDraftAction> actionTarget21MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderPresenter> folderTarget9MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.SendDraftAction.LoadDraftTask> actionTarget22MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailQueryWorker> mailTarget9MembersInjector;
  private dagger.MembersInjector<app.ids.ConversationSequence> cacheTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.CreateFolderTask> folderEditTarget6MembersInjector;
  // Unscoped AccountView: AccountViewFactory calls provideAccountManager on each get.
  private javax.inject.Provider<com.bravolio.mail.account.AccountView> accountViewFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountAddPresenter> accountTarget17MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.account.AccountRepository> presentationAccountRepositoryFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountEditPresenterImpl> accountTarget18MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.FilterTask> searchTarget10MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.start.StartActivity> startActivityMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.settings.plugins.RestrictAccessFragment> restrictAccessFragmentMembersInjector;
  private dagger.MembersInjector<app.ads.AdRecyclerDelegate> dialogTarget2MembersInjector;
  // Unscoped MailWebHolder, so provideUiDependency may return a different object on each call, as
  // presentationModule decides.
  private javax.inject.Provider<app.compose.MailWebHolder> clientFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.account.ProvidersView> accountSettingsFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.ProviderSelector> accountTarget19MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.navigation.NavigationFragment> navigationFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.FolderCreateFragment> folderCreateFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.base.InjectableFragment> baseTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxEventSubscriber> outboxTarget11MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.start.BootCompletedReceiver> bootCompletedReceiverMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.settings.SettingsPreferences> settingsTarget2MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.conversation.ConversationPresenter> conversationTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.SingleFolderPresenter> folderTarget10MembersInjector;
  // Three cached providers (ConversationLoader, MailLoader, RetryPolicy) that the three
  // refresh-folder injectors take together.
  private javax.inject.Provider<com.bravolio.mail.dto.loaders.ConversationLoader> dtoMapperFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.dto.loaders.MailLoader> contactFactoryProvider;
  private javax.inject.Provider<app.util.RetryPolicy> viewStateFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderRefreshWorker> folderTarget11MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.OnboardingActivity> onboardingActivityMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.SendMailTask> outboxTarget12MembersInjector;
  private dagger.MembersInjector<app.permission.PermissionFragment> storageTarget2MembersInjector;
  private dagger.MembersInjector<app.mail.sync.UpdateMailTask> gatewayTargetMembersInjector;
  private dagger.MembersInjector<app.ads.doubleclick.DoubleClickAdFooter> doubleClickAdFooterMembersInjector;
  private dagger.MembersInjector<app.job.AbstractJob> networkTarget5MembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.folder.content.EnvelopeCache.LoadKind>> envelopeCacheLoadKindDispatcherFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.content.EnvelopeCache> folderTarget12MembersInjector;
  // Unscoped Boolean, read again from the app settings on each get; only AccountItemPresenter
  // takes it.
  private javax.inject.Provider<java.lang.Boolean> featureFlagFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountItemPresenter> accountTarget20MembersInjector;
  // One ConnectionPool for the component: the lambda constructs it and DoubleCheck keeps that
  // first instance. Only the app.network.ServiceFactory injector receives it.
  private javax.inject.Provider<okhttp3.ConnectionPool> connectionPoolProvider;
  private javax.inject.Provider<d.j.a.j.tls.ClientConfigurer> providedClientConfigurerFactoryProvider;
  private dagger.MembersInjector<app.network.ServiceFactory> presenterTarget8MembersInjector;
  // Cached LongKeyCache built from the Context. LongKeyCache also has its own injector
  // (cacheTargetMembersInjector) for objects made elsewhere.
  private javax.inject.Provider<com.bravolio.mail.cache.LongKeyCache> longKeyCacheFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.dto.MailBodyFtsDao> dtoTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountItemViewHolder> accountItemViewHolderMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.notification.NotificationMarkReceiver> notificationMarkReceiverMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.AccountFilterAdapter> searchTarget11MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.k2.DeltaRefreshFolder> folderSyncTarget2MembersInjector;
  private dagger.MembersInjector<app.network.session.BaseMailSession> accountTarget21MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.MarkMailsAction> actionTarget23MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.base.BaseItemViewHolder.ViewDependencies> baseItemViewHolderMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountDeleteTask> accountTarget22MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.content.VirtualFolderManager> folderTarget13MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.ClearAction> actionTarget24MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.login.LoginPrefs> loginTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.l2.InitialRefreshFolder> mailTarget10MembersInjector;
  private dagger.MembersInjector<app.config.EnvironmentHolder> loginTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.FolderSelectActivity> folderSelectActivityMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.DeleteFolderTask> folderEditTarget7MembersInjector;
  private dagger.MembersInjector<app.queue.ConnectionAwareWorker> settingsTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.DeleteMoveConversationsActionFilter> actionTarget25MembersInjector;
  private dagger.MembersInjector<app.contacts.ContactNameResolver.LoadMailTask> appTarget3MembersInjector;
  private dagger.MembersInjector<app.job.delay.DelayedActionJob> networkTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.BaseEnvelopeListLoader> folderTarget14MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountListModelImpl> accountTarget23MembersInjector;
  // Unscoped OutboxScreen built from the Context on each get, next to the cached
  // OutboxSendStatusSource.
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxScreen> outboxQueueFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.outbox.OutboxSendStatusSource> outboxFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.SendStatePresenter> outboxTarget13MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.MoveConversationAction> actionTarget26MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.CreateFolderTask.SaveFoldersTask> folderEditHelper3MembersInjector;
  private dagger.MembersInjector<app.analytics.BaseAnalyticsTracker> filterTarget3MembersInjector;
  // Cached AccountListener from NetworkClientFactory, built with the CustomerDataProvider; only
  // the account-sync and accounts-load injectors take it.
  private javax.inject.Provider<d.j.a.n.accounts.AccountListener> networkClientFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountSyncTask> accountTarget24MembersInjector;
  // Cached FeatureFlags built with the CustomerDataProvider.
  private javax.inject.Provider<app.settings.FeatureFlags> preferencesProviderProvider;
  private dagger.MembersInjector<app.accountmanager.AccountsLoadTask> searchTarget12MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountCreateTask> accountTarget25MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.compose.ComposeFragment> composeFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.logout.LogoutManager> logoutTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderManagerImpl> folderTarget15MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.credentials.LockWatcher> credentialsTarget3MembersInjector;
  private dagger.MembersInjector<app.contacts.ContactNameResolver.SaveMailTask> appTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.SendDraftAction.UpdateDraftTask> actionTarget27MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.LoadConversationsTask> actionTarget28MembersInjector;
  private dagger.MembersInjector<app.feedback.FeedbackComposer> storageTarget3MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.OnboardingWithServerFragment> onboardingWithServerFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.navigation.NavigationPresenter> navigationTarget5MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.simplesearch.SearchPresenter> simpleSearchProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.SearchResultsPresenterImpl> searchTarget13MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.SendMailTask.LoadContactsTask> outboxTarget14MembersInjector;
  private javax.inject.Provider<d.j.a.wakelock.TimeoutScheduler> timeoutSchedulerFactoryProvider;
  private dagger.MembersInjector<d.j.a.wakelock.WakeLockLoader> uiTarget2MembersInjector;
  private javax.inject.Provider<app.ads.AdItemPolicy> defaultStoreFactoryProvider;
  private javax.inject.Provider<app.ads.AdItemPolicy> contactStoreFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderFragment> folderFragmentMembersInjector;
  // Cached StateDispatcher<FolderOperation> built on the shared StorageBackend; only the
  // AccountFolderService injector takes it.
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.account.AccountFolderService.FolderOperation>> accountFolderServiceFolderOperationDispatcherFactoryProvider;
  // One AtomicReference<Long> for the whole component. provideSessionTimeFactoryProvider is built
  // on it, so the DefaultFolderOrder it yields holds the same reference for as long as the
  // component lives.
  private javax.inject.Provider<java.util.concurrent.atomic.AtomicReference<java.lang.Long>> longRefFactoryProvider;
  // Cached DefaultFolderOrder, shared by the AccountFolderService injector and
  // dataStoreFactoryProvider.
  private javax.inject.Provider<app.mail.order.DefaultFolderOrder> provideSessionTimeFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountFolderService> accountTarget26MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountProviderPresenter> accountTarget27MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.SearchDataSource> searchTarget14MembersInjector;
  private dagger.MembersInjector<app.mail.envelope.BaseEnvelopePresenter> networkTarget7MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.notification.NotificationReceiver> notificationReceiverMembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.outbox.OutboxModel.Operation>> providedOutboxLoaderFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxModel> outboxTarget15MembersInjector;
  // Autodiscovery chain: the factory feeds the API, and the API feeds the client, which also takes
  // the SessionHandler and UserAgentSource. Each is cached once.
  private javax.inject.Provider<app.mail.autodiscovery.AutoDiscoveryApiFactory> imapSettingsProviderProvider;
  private javax.inject.Provider<app.mail.autodiscovery.AutoDiscoveryApi> provideClientFactoryProvider;
  private javax.inject.Provider<app.mail.autodiscovery.AutoDiscoveryClient> httpClientFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.DomainDiscoveryTask> onboardingTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.ChangeMailsAction> actionTarget29MembersInjector;
  // Cached OutboxMailLoader, used by mail.OutboxPresenter and the ComposePresenterHost injector.
  private javax.inject.Provider<com.bravolio.mail.mail.OutboxMailLoader> mailOperationFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.mail.OutboxPresenter> mailTarget11MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.push.PushSubscriberImpl> pushTarget3MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.folder.edit.FolderEditModel> folderEditFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.edit.FolderEditPresenter> folderEditTarget8MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.action.BuildController> actionQueueProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.IndexedMailAction> actionTarget30MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.BulkActionController> actionTarget31MembersInjector;
  // Unscoped ComposeContract, next to the cached RecipientSearcher and MailToParser; the compose
  // fragment injectors take all three.
  private javax.inject.Provider<com.bravolio.mail.compose.ComposeContract> composeServiceFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.compose.RecipientSearcher> composeControllerFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.compose.MailToParser> composeFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.compose.ComposeFragmentPresenter> composeTarget5MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.SpamActionPresenter> actionTarget32MembersInjector;
  // Two unscoped onboarding presenters from appModule, asked again on each get.
  private javax.inject.Provider<com.bravolio.mail.onboarding.DomainDiscoveryPresenter> onboardingControllerFactoryProvider;
  private javax.inject.Provider<com.bravolio.mail.onboarding.ManifestPresenter> onboardingFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.onboarding.OnboardingInteractorImpl> onboardingTarget7MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.PendingActionManager.PushActionsTask> actionTarget34MembersInjector;
  // Unscoped ComposePresenterHost from presentationModule; ComposePresenterHostFactory calls
  // provideComposeSession on each get.
  private javax.inject.Provider<com.bravolio.mail.compose.ComposePresenterHost> composePresenterHostFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.compose.ComposeFragmentPeer> composeTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.outbox.OutboxMessageView> outboxTarget16MembersInjector;
  // Cached BackgroundRefreshScheduler built with the CustomerDataProvider, shared by OxMail and
  // the background refresh job.
  private javax.inject.Provider<app.refresh.jobs.BackgroundRefreshScheduler> viewModelFactoryProvider;
  private dagger.MembersInjector<app.refresh.jobs.BackgroundRefreshJob> networkTarget8MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.FolderTreeLoader> actionTarget35MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.notification.MailDescriptorCache> providedMailDescriptorCacheFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.notification.MailDescriptorQueue> notificationTarget5MembersInjector;
  // Second cached OkHttpClient, built from the same ServiceFactory as
  // cacheInterceptorFactoryProvider but cached apart from it; only MailJsBridge receives it.
  private javax.inject.Provider<okhttp3.OkHttpClient> apiServiceFactoryProvider;
  private dagger.MembersInjector<app.compose.MailJsBridge> uiTarget3MembersInjector;
  private dagger.MembersInjector<app.mail.SessionParamInterceptor> presenterTarget9MembersInjector;
  private javax.inject.Provider<app.accountmanager.StoreCredentialsTask> storeCredentialsTaskFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.compose.ComposePresenterHost> composeTarget7MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.simplesearch.SearchModelPresenter> searchTarget15MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.SendDraftAction.UpdateMessageTask> actionTarget36MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.MiddlewareAccountLoader> accountTarget28MembersInjector;
  private javax.inject.Provider<app.queue.ConnectionAwareWorker> dataStoreFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.account.FolderRefreshPresenter> accountTarget29MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.settings.ordering.PreferencesOrder> presentationPreferencesOrderFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.settings.SettingsFragment> settingsFragmentMembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AccountLookupTask> accountTarget30MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.account.AutoconfigPresenterImpl> accountTarget31MembersInjector;
  private dagger.MembersInjector<app.mail.envelope.EnvelopeListFragment> networkTarget9MembersInjector;
  // Cached ObjectPool of MailBodyLoader.LoadRequest, so MailBodyLoader instances injected here
  // share one pool.
  private javax.inject.Provider<app.pool.ObjectPool<app.mail.sync.MailBodyLoader.LoadRequest>> dataSourceFactoryProvider;
  private dagger.MembersInjector<app.mail.sync.MailBodyLoader> gatewayTarget2MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.navigation.NavigationLoader> navigationDelegateProviderProvider;
  private dagger.MembersInjector<com.bravolio.mail.navigation.NavigationControllerImpl> navigationTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.notification.NotificationReplyAllReceiver> notificationReplyAllReceiverMembersInjector;
  private javax.inject.Provider<app.state.StateDispatcher<com.bravolio.mail.folder.FolderEnvelopesController.LoadType>> folderListFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.folder.FolderEnvelopesController> folderTarget16MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.conversation.MailItemPresenter> conversationTarget6MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.action.PendingActionManager.QueryActionsTask> actionTarget37MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.base.DialogViewBinder> baseTarget5MembersInjector;
  // Cached StateDispatcher of UserManager operations, built on the shared StorageBackend and
  // handed to the UserManager injector.
  private javax.inject.Provider<app.state.StateDispatcher<app.accountmanager.UserManager.Operation>> providedUserOperationLoaderFactoryProvider;
  private dagger.MembersInjector<app.accountmanager.UserManager> searchTarget16MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.settings.AccountsPresenterImpl> settingsTarget4MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.AttachmentDownloadTask.MarkDownloadedTask> mailTarget12MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.conversation.SingleConversationPresenter> conversationTarget7MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.dto.ActionDtoDao> actionDtoDaoFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.action.ActionDtoService> actionTarget38MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.navigation.NavigationContract> navigationContractFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.navigation.NavigationHostPresenter> navigationTarget7MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.mail.MailDetailTask.BodyLoadTask> mailViewTarget7MembersInjector;
  private dagger.MembersInjector<app.job.network.NetworkJobBase> networkTarget10MembersInjector;
  private javax.inject.Provider<com.bravolio.mail.compose.ContactSearcher> composeDraftManagerFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.compose.RecipientSearcher> composeTarget8MembersInjector;
  private dagger.MembersInjector<app.job.delay.OutboxDelayJob> networkTarget11MembersInjector;
  private dagger.MembersInjector<com.bravolio.mail.application.OxMail> oxMailMembersInjector;
  // Cached NotificationQueue from presentationModule, handed only to NotificationQueueAdapter.
  private javax.inject.Provider<com.bravolio.mail.notification.NotificationQueue> providedNotificationFactoryProvider;
  private dagger.MembersInjector<com.bravolio.mail.notification.NotificationQueueAdapter> notificationTarget6MembersInjector;

  // Private, so instances come only from Builder.build, which has already replaced every null
  // module with a default.
  private DaggerAppComponent(Builder builder) {
    // The module fields are set before any initializer runs because the factories created there
    // keep these references; run the other way round, those factories would keep null.
    this.appModule = builder.appModule;
    this.presentationModule = builder.presentationModule;
    this.networkModule = builder.networkModule;
    this.serviceFactory = builder.serviceFactory;
    // initialize1 to initialize6 must run in this order. Each reads provider fields assigned by
    // the ones before it (initialize5 and initialize6 use executorProviderProvider from
    // initialize1, for instance), and an unassigned field would be passed on as null.
    initialize1();
    initialize2();
    initialize3();
    initialize4();
    initialize5();
    initialize6();
  }

  // Final and set once in the constructor. Every factory built in the initializers keeps one of
  // these references, so all bindings of a component use the same four module objects.
  private final AppModule appModule;
  private final PresentationModule presentationModule;
  private final NetworkModule networkModule;
  // Source of appSettingsFactoryProvider, customerDataProviderFactoryProvider and
  // customerNetworkProviderFactoryProvider; it shares only its simple name with the app.mail.api
  // and app.network ServiceFactory types.
  private final app.inject.ServiceFactory serviceFactory;

  // Entry point for supplying custom modules; build() creates any left unset with its no-argument
  // constructor.
  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build() with all four modules defaulted. It returns the AppComponent
  // interface rather than this class.
  public static AppComponent create() {
    return new Builder().build();
  }

  // First wiring pass. Each provider is assigned before the first line that reads it, and moving a
  // line above its dependency would pass null into that create call.
  private void initialize1() {
    // DoubleCheck.provider only wraps the factory. provideConversationRepository runs on the first
    // get(), and that instance is returned afterwards to every caller on any thread.
    this.conversationRepositoryProvider = dagger.internal.DoubleCheck.provider(AppConversationRepositoryFactory.create(appModule));
    this.eventBusFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.EventBusFactory.create(appModule));
    // Needs eventBusFactoryProvider from the line above. The SimpleQueueWorker is cached, so every
    // injector given providerFactoryProvider shares one worker.
    this.providerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProviderFactory.create(appModule, eventBusFactoryProvider));
    this.folderAliasRepositoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.FolderAliasRepositoryFactory.create(appModule));
    this.provideFolderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvideFolderFactory.create(appModule));
    this.providedUserManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedUserManagerFactory.create(appModule));
    // Takes the folder alias repository, folder store, conversation repository and user manager.
    // All four are assigned on the lines above and are cached.
    this.targetMembersInjector2 = com.bravolio.mail.action.FolderCountAdjustActionMembersInjector.create(folderAliasRepositoryFactoryProvider, provideFolderFactoryProvider, conversationRepositoryProvider, providedUserManagerFactoryProvider);
    this.sessionHandlerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SessionHandlerFactory.create(networkModule));
    this.clientProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ClientProvider.create(networkModule));
    this.setupTargetMembersInjector = app.mail.ClientInfoInjector.create(clientProviderProvider);
    // First use of serviceFactory. appSettingsFactoryProvider then feeds many presentationModule
    // providers, so it has to come before all of them.
    this.appSettingsFactoryProvider = dagger.internal.DoubleCheck.provider(app.inject.AppSettingsFactory.create(serviceFactory));
    // ActivityClassFactory reads the app settings; the result is cached once, so a Class chosen on
    // first use stays for the component's life.
    this.activityClassFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ActivityClassFactory.create(presentationModule, appSettingsFactoryProvider));
    this.actionFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ActionFactory.create(appModule));
    this.outboxEventSubscriberFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OutboxEventSubscriberFactory.create(appModule));
    this.provideMailBaseFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvideMailBaseFactory.create(appModule));
    this.filterStateFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.FilterStateFactory.create(presentationModule, appSettingsFactoryProvider));
    this.settingsPreferencesFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SettingsPreferencesFactory.create(appModule));
    this.customerDataProviderFactoryProvider = dagger.internal.DoubleCheck.provider(app.inject.CustomerDataProviderFactory.create(serviceFactory));
    // The EventBus needs the CustomerDataProvider assigned on the line above.
    this.eventBusProviderProvider = dagger.internal.DoubleCheck.provider(app.di.EventBusProvider.create(appModule, customerDataProviderFactoryProvider));
    this.appContextFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AppContextFactory.create(appModule));
    // SharedPreferences from the Context on the line above, cached once.
    this.sharedPreferencesFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SharedPreferencesFactory.create(appModule, appContextFactoryProvider));
    // The BaseActivity injector over eight cached providers. The OnboardingActivity and
    // FolderSelectActivity injectors later take the same eight in the same order, the latter plus
    // the UserManager.
    this.baseTargetMembersInjector = com.bravolio.mail.base.ActivityMembersInjector.create(activityClassFactoryProvider, actionFactoryProvider, outboxEventSubscriberFactoryProvider, provideMailBaseFactoryProvider, filterStateFactoryProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider, sharedPreferencesFactoryProvider);
    // These two Booleans are not wrapped in DoubleCheck, so presentationModule recomputes them
    // from the app settings on every get().
    this.booleanFactoryProvider = app.di.BooleanFactory.create(presentationModule, appSettingsFactoryProvider);
    this.gdprVisibleFactoryProvider = app.di.GdprVisibleFactory.create(presentationModule, appSettingsFactoryProvider);
    this.onboardingFragmentMembersInjector = com.bravolio.mail.onboarding.OnboardingFragmentInjector.create(booleanFactoryProvider, gdprVisibleFactoryProvider);
    this.baseMailSessionFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.BaseMailSessionFactory.create(networkModule));
    // Reuses the cached UserManager, BaseMailSession and EventBus.
    this.accountTargetMembersInjector = app.network.session.LoginStateBridgeMembersInjector.create(providedUserManagerFactoryProvider, baseMailSessionFactoryProvider, eventBusProviderProvider);
    this.syncSchedulerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SyncSchedulerFactory.create(networkModule));
    // The MailRestApi needs syncSchedulerFactoryProvider from the line above.
    this.mailRestApiFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailRestApiFactory.create(networkModule, syncSchedulerFactoryProvider));
    this.imageCacheFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ImageCacheFactory.create(appModule));
    this.diskCacheFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DiskCacheFactory.create(appModule, appContextFactoryProvider));
    // Connectivity monitor built from the Context, then combined below with the listener registry
    // and the StorageBackend into the ConnectivityObserver.
    this.providedConnectivityMonitorFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedConnectivityMonitorFactory.create(networkModule, appContextFactoryProvider));
    this.executorProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ExecutorProvider.create(appModule));
    // The listener registry and the observer after it both take executorProviderProvider, so the
    // backend line must stay above them.
    this.connectivityListenerRegistryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ConnectivityListenerRegistryFactory.create(appModule, executorProviderProvider));
    this.coreServiceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.CoreServiceFactory.create(networkModule, providedConnectivityMonitorFactoryProvider, connectivityListenerRegistryFactoryProvider, executorProviderProvider));
    // Five dependencies, every one assigned earlier in this method: SessionHandler, MailRestApi,
    // OutboxCache, DiskCache and ConnectivityObserver.
    this.cacheManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.CacheManagerFactory.create(networkModule, sessionHandlerFactoryProvider, mailRestApiFactoryProvider, imageCacheFactoryProvider, diskCacheFactoryProvider, coreServiceFactoryProvider));
    this.accountEditorMembersInjector = com.bravolio.mail.account.HelperMembersInjector.create(cacheManagerFactoryProvider);
    this.providedConnectivityCheckerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedConnectivityCheckerFactory.create(appModule));
    this.loginTargetMembersInjector = app.config.ConnectivityCheckerHolderMembersInjector.create(providedConnectivityCheckerFactoryProvider);
    this.secondaryBooleanFlagFactoryProvider = app.di.SecondaryBooleanFlagFactory.create(presentationModule, appSettingsFactoryProvider);
    // Left unscoped: FolderPresenter is produced anew by presentationModule whenever it is asked
    // for.
    this.uiFactoryProvider = app.di.UiFactory.create(presentationModule);
    this.presentationAccountListSourceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.PresentationAccountListSourceFactory.create(presentationModule));
    this.accountSettingsMembersInjector = com.bravolio.mail.account.FieldsInjector.create(providedUserManagerFactoryProvider, secondaryBooleanFlagFactoryProvider, provideMailBaseFactoryProvider, uiFactoryProvider, presentationAccountListSourceFactoryProvider);
    // StateDispatcher<BuildState> on the shared StorageBackend, cached, so the BuildController and
    // FolderEditPresenter injectors observe one dispatcher.
    this.actionBusProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ActionBusProvider.create(appModule, executorProviderProvider));
    this.folderEditProviderProvider = dagger.internal.DoubleCheck.provider(app.di.FolderEditProvider.create(presentationModule));
    this.folderEditTargetMembersInjector = com.bravolio.mail.folder.edit.FolderUpdatePresenterMembersInjector.create(actionBusProviderProvider, folderEditProviderProvider, providedUserManagerFactoryProvider);
    this.themeStoreFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ThemeStoreFactory.create(networkModule));
    this.jobStateFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.JobStateFactory.create(networkModule, themeStoreFactoryProvider));
    // The app.mail.api.MailService is built from the SessionHandler, the MailApi chain and the
    // UserAgentSource; jobStateFactoryProvider needs themeStoreFactoryProvider two lines up.
    this.syncManagerProviderProvider = dagger.internal.DoubleCheck.provider(app.di.SyncManagerProvider.create(networkModule, sessionHandlerFactoryProvider, jobStateFactoryProvider, clientProviderProvider));
    this.mailSequenceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailSequenceFactory.create(appModule));
    // providerFactoryProvider is passed twice, so both of MailLoader's SimpleQueueWorker slots
    // receive the same cached worker.
    this.mailTargetMembersInjector = com.bravolio.mail.mail.MailLoaderInjector.create(syncManagerProviderProvider, providedUserManagerFactoryProvider, appContextFactoryProvider, providerFactoryProvider, providerFactoryProvider, mailSequenceFactoryProvider);
    // Unscoped OnboardingInteractor, while the EmailValidator on the next line is cached.
    this.onboardingStateFactoryProvider = app.di.OnboardingStateFactory.create(presentationModule);
    this.composerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ComposerFactory.create(presentationModule));
    this.onboardingTargetMembersInjector = com.bravolio.mail.onboarding.PresenterMembersInjector.create(onboardingStateFactoryProvider, composerFactoryProvider);
    this.environmentConfigFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.EnvironmentConfigFactory.create(appModule));
    // The Migration needs the EnvironmentConfig from the line above.
    this.migrationFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MigrationFactory.create(appModule, environmentConfigFactoryProvider));
    // ProvidedDatabaseDaoFactory takes the Context, the Migration, the EnvironmentConfig and the
    // SettingsPreferences, so those lines must stay above it. The MailDaoSession is then built
    // once, on its first get.
    this.providedDatabaseDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedDatabaseDaoFactory.create(appModule, appContextFactoryProvider, migrationFactoryProvider, environmentConfigFactoryProvider, settingsPreferencesFactoryProvider));
    // First DAO built from the shared MailDaoSession; the other DAO providers follow the same
    // pattern in initialize2, initialize4 and initialize6.
    this.mailDtoDaoFromSessionFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailDtoDaoFromSessionFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.draftFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DraftFactory.create(appModule));
    this.batchProcessorFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.BatchProcessorFactory.create(appModule));
    // This injector fills ConversationRepository objects; the instance served by
    // conversationRepositoryProvider comes from appModule instead.
    this.conversationTargetMembersInjector = com.bravolio.mail.conversation.ConversationRepository_MembersInjector.create(providedDatabaseDaoFactoryProvider, mailDtoDaoFromSessionFactoryProvider, draftFactoryProvider, batchProcessorFactoryProvider);
    this.mailViewTargetMembersInjector = com.bravolio.mail.mail.ComposeDialogInjector.create(draftFactoryProvider);
    this.preferenceTargetMembersInjector = app.db.migration.ResetIncrementMembersInjector.create(settingsPreferencesFactoryProvider);
    this.mailListTargetMembersInjector = com.bravolio.mail.mail.DeleteMailsWorkerInjector.create(draftFactoryProvider);
    this.actionTargetMembersInjector = com.bravolio.mail.action.MailInjector.create(draftFactoryProvider);
    this.providedPendingActionManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedPendingActionManagerFactory.create(appModule));
    this.syncStateFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SyncStateFactory.create(appModule));
    this.searchTargetMembersInjector = app.accountmanager.FolderPresenterInjector.create(providedPendingActionManagerFactoryProvider, providedUserManagerFactoryProvider, syncStateFactoryProvider);
    this.outboxRepositoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OutboxRepositoryFactory.create(appModule));
    this.outboxTargetMembersInjector = com.bravolio.mail.outbox.MailListLoadTaskMembersInjector.create(outboxRepositoryFactoryProvider);
    this.searchQueryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SearchQueryFactory.create(appModule));
    this.searchQueryTargetMembersInjector = com.bravolio.mail.simplesearch.SearchPresenterImplMembersInjector.create(searchQueryFactoryProvider);
    this.folderTargetMembersInjector = com.bravolio.mail.folder.FolderEnvelopeLoaderMembersInjector.create(providedPendingActionManagerFactoryProvider, provideFolderFactoryProvider);
    this.outboxPresenterFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OutboxPresenterFactory.create(appModule));
    this.outboxModelFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OutboxModelFactory.create(appModule));
    this.outboxItemTargetMembersInjector = com.bravolio.mail.outbox.OutboxComponentMembersInjector.create(outboxPresenterFactoryProvider, outboxModelFactoryProvider);
    this.actionHandlerMembersInjector = com.bravolio.mail.action.FlagUpdateActionMembersInjector.create(folderAliasRepositoryFactoryProvider, provideFolderFactoryProvider, conversationRepositoryProvider);
    this.cacheTargetMembersInjector = com.bravolio.mail.cache.LongKeyCacheMembersInjector.create(providerFactoryProvider);
    // Unscoped SingleFolderContract.
    this.folderSyncFactoryProvider = app.di.FolderSyncFactory.create(presentationModule);
    this.folderViewTargetMembersInjector = com.bravolio.mail.folder.SingleFolderControllerMembersInjector.create(folderSyncFactoryProvider);
    this.eventProviderProvider = dagger.internal.DoubleCheck.provider(app.di.EventProvider.create(presentationModule));
    this.itemProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ItemProvider.create(appModule));
    this.contactIdLookupFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ContactIdLookupFactory.create(appModule));
    this.appTargetMembersInjector = app.contacts.ResolverMembersInjector.create(appContextFactoryProvider, providerFactoryProvider, eventProviderProvider, itemProviderProvider, contactIdLookupFactoryProvider);
    this.dtoTargetMembersInjector = com.bravolio.mail.dto.loaders.ConversationLoaderInjector.create(provideFolderFactoryProvider);
    this.searchProviderProvider = dagger.internal.DoubleCheck.provider(app.di.SearchProvider.create(appModule, executorProviderProvider));
    this.searchResultTargetMembersInjector = com.bravolio.mail.simplesearch.SearchModelMembersInjector.create(searchProviderProvider, providerFactoryProvider);
    // Not wrapped in DoubleCheck, so each get asks presentationModule for an AccountFolderLoader.
    this.accountFactoryProvider = app.di.AccountFactory.create(presentationModule);
    this.folderNodeTargetMembersInjector = com.bravolio.mail.folder.PersistedEnvelopesTaskInjector.create(conversationRepositoryProvider);
    this.folderEnvelopesFactoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.FolderEnvelopesFactoryFactory.create(appModule));
    // Assigned here, not with the early lines, because it needs the FolderEnvelopesFactory from
    // the line above.
    this.targetMembersInjector = com.bravolio.mail.mail.MailAccessorImpl_MembersInjector.create(conversationRepositoryProvider, providerFactoryProvider, folderEnvelopesFactoryFactoryProvider);
    this.actionTarget2MembersInjector = com.bravolio.mail.action.DeleteMoveMailsSourceFilterMembersInjector.create(conversationRepositoryProvider, folderEnvelopesFactoryFactoryProvider);
    this.folderEditHelperMembersInjector = com.bravolio.mail.folder.edit.DeleteFoldersTaskInjector.create(folderAliasRepositoryFactoryProvider);
    // The first of four ConnectionAwareWorker providers built on eventBusFactoryProvider; each one
    // is cached separately.
    this.historyFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.HistoryFactory.create(appModule, eventBusFactoryProvider));
    this.resourceCacheFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ResourceCacheFactory.create(appModule));
    this.providedOutboxNetworkJobTagFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedOutboxNetworkJobTagFactory.create(appModule));
    // Unscoped ExponentialBackoff: each get calls appModule again.
    this.pendingQueueFactoryProvider = app.di.PendingQueueFactory.create(appModule);
    // Seven inputs, among them the unscoped backoff from the line above; the others are cached.
    this.outboxHelperMembersInjector = com.bravolio.mail.outbox.OutboxPresenterMembersInjector.create(coreServiceFactoryProvider, providedUserManagerFactoryProvider, outboxModelFactoryProvider, historyFactoryProvider, resourceCacheFactoryProvider, providedOutboxNetworkJobTagFactoryProvider, pendingQueueFactoryProvider);
    this.actionTarget3MembersInjector = com.bravolio.mail.action.MarkConversationsMembersInjector.create(folderAliasRepositoryFactoryProvider, provideFolderFactoryProvider, conversationRepositoryProvider);
    this.folderSyncTargetMembersInjector = com.bravolio.mail.folder.k2.DeltaStateLoaderInjector.create(conversationRepositoryProvider);
  }

  // Second pass. Besides its own lines it reads providers from initialize1 such as
  // conversationRepositoryProvider, provideFolderFactoryProvider and appContextFactoryProvider.
  private void initialize2() {
    this.configProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ConfigProvider.create(appModule));
    // Both sequence providers are cached and later also returned directly by provideDataDependency
    // and provideCacheDependency.
    this.reminderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ReminderFactory.create(appModule));
    this.cacheEntryTargetMembersInjector = app.ids.FetchIdsTaskInjector.create(conversationRepositoryProvider, provideFolderFactoryProvider, configProviderProvider, reminderFactoryProvider);
    this.pluginRegistryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.PluginRegistryFactory.create(presentationModule, appSettingsFactoryProvider));
    this.aboutVersionFragmentMembersInjector = com.bravolio.mail.about.AboutVersionFragment_MembersInjector.create(providedUserManagerFactoryProvider, pluginRegistryFactoryProvider);
    this.accountGroupProviderProvider = dagger.internal.DoubleCheck.provider(app.di.AccountGroupProvider.create(appModule));
    this.accountTarget2MembersInjector = com.bravolio.mail.account.FolderListPresenterMembersInjector.create(providedUserManagerFactoryProvider, uiFactoryProvider, accountGroupProviderProvider);
    this.actionTarget4MembersInjector = com.bravolio.mail.action.MoveActionMembersInjector.create(providerFactoryProvider, syncManagerProviderProvider, provideFolderFactoryProvider, conversationRepositoryProvider, draftFactoryProvider);
    this.dtoTarget2MembersInjector = com.bravolio.mail.dto.loaders.MailLoaderInjector.create(conversationRepositoryProvider);
    // Unscoped MailViewHolder; sharing is left to presentationModule.
    this.mailViewHolderFactoryProvider = app.di.MailViewHolderFactory.create(presentationModule);
    this.applicationFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ApplicationFactory.create(presentationModule));
    this.credentialsFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.CredentialsFactory.create(presentationModule, appContextFactoryProvider));
    this.requestProviderProvider = dagger.internal.DoubleCheck.provider(app.di.RequestProvider.create(presentationModule));
    // OkHttpClient built from the app.mail.api.ServiceFactory; it feeds the Picasso provider and
    // the SessionHandler injector.
    this.cacheInterceptorFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.CacheInterceptorFactory.create(networkModule, themeStoreFactoryProvider));
    this.contextBoundProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ContextBoundProvider.create(presentationModule, appContextFactoryProvider));
    // Picasso needs the Context, the OkHttpClient and the Picasso Cache, all assigned on the lines
    // above.
    this.viewModelProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ViewModelProvider.create(presentationModule, appContextFactoryProvider, cacheInterceptorFactoryProvider, contextBoundProviderProvider));
    this.mailFragmentMembersInjector = com.bravolio.mail.mail.MailFragmentMembersInjector.create(mailViewHolderFactoryProvider, eventBusProviderProvider, applicationFactoryProvider, credentialsFactoryProvider, requestProviderProvider, viewModelProviderProvider);
    this.actionTarget5MembersInjector = com.bravolio.mail.action.ClearFiltersTaskMembersInjector.create(providedPendingActionManagerFactoryProvider);
    this.folderNodeTarget2MembersInjector = com.bravolio.mail.folder.CachedEnvelopesTaskInjector.create(provideFolderFactoryProvider);
    this.navigationTargetMembersInjector = com.bravolio.mail.navigation.NavigationAccountLoader_MembersInjector.create(uiFactoryProvider, providedUserManagerFactoryProvider, accountGroupProviderProvider);
    this.mailViewTarget2MembersInjector = com.bravolio.mail.mail.DraftDialogInjector.create(draftFactoryProvider);
    // Cached lambda that returns the system DNS resolver on every get.
    this.dnsProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<okhttp3.Dns>) () -> okhttp3.Dns.SYSTEM);
    this.customerNetworkProviderFactoryProvider = dagger.internal.DoubleCheck.provider(app.inject.CustomerNetworkProviderFactory.create(serviceFactory));
    // Both ClientConfigurer and scheduler Interceptor providers read the CustomerNetworkProvider
    // from the line above.
    this.queryProviderProvider = dagger.internal.DoubleCheck.provider(app.di.QueryProvider.create(networkModule, customerNetworkProviderFactoryProvider));
    this.schedulerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SchedulerFactory.create(networkModule, customerNetworkProviderFactoryProvider));
    this.userFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.UserFactory.create(networkModule));
    // Injector for the app.mail.api.ServiceFactory: DNS, ClientConfigurer and the two
    // Interceptors, all cached.
    this.presenterTargetMembersInjector = app.mail.api.ServiceFactoryMembersInjector.create(dnsProvider, queryProviderProvider, schedulerFactoryProvider, userFactoryProvider);
    // Plain lambda without DoubleCheck: a new TaskLoader on every get.
    this.taskLoaderProvider = (javax.inject.Provider<app.loader.TaskLoader>) () -> new app.loader.TaskLoader();
    this.actionDelayJobFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ActionDelayJobFactory.create(appModule));
    this.routerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.RouterFactory.create(appModule));
    // Mixes cached providers with two unscoped ones: the TaskLoader lambda and the
    // ExponentialBackoff.
    this.actionTarget6MembersInjector = com.bravolio.mail.action.PushActionControllerMembersInjector.create(taskLoaderProvider, coreServiceFactoryProvider, providedPendingActionManagerFactoryProvider, providedUserManagerFactoryProvider, actionDelayJobFactoryProvider, routerFactoryProvider, pendingQueueFactoryProvider);
    this.providedAccountServiceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedAccountServiceFactory.create(appModule));
    this.searchTarget2MembersInjector = app.accountmanager.LoadAccountsTaskMembersInjector.create(accountGroupProviderProvider, folderEnvelopesFactoryFactoryProvider, providedAccountServiceFactoryProvider, folderAliasRepositoryFactoryProvider, settingsPreferencesFactoryProvider);
    // AnalyticsTracker built with the CustomerDataProvider from initialize1.
    this.sessionTokenFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SessionTokenFactory.create(appModule, customerDataProviderFactoryProvider));
    this.filterTargetMembersInjector = app.analytics.AnalyticsConsentFragmentInjector.create(sharedPreferencesFactoryProvider, settingsPreferencesFactoryProvider, providedConnectivityCheckerFactoryProvider, sessionTokenFactoryProvider);
    // Account DAO from the shared MailDaoSession.
    this.provideAccountDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvideAccountDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.searchTarget3MembersInjector = app.accountmanager.AccountServiceMembersInjector.create(folderAliasRepositoryFactoryProvider, provideAccountDtoDaoFactoryProvider);
    this.folderEditTarget2MembersInjector = com.bravolio.mail.folder.edit.FolderEditModelImplMembersInjector.create(accountFactoryProvider, providedUserManagerFactoryProvider, accountGroupProviderProvider);
    this.folderNodeTarget3MembersInjector = com.bravolio.mail.folder.FlagsUpdateTaskInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider, draftFactoryProvider);
    this.actionHandlerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ActionHandlerFactory.create(appModule));
    this.actionTarget7MembersInjector = com.bravolio.mail.action.AddActionTaskMembersInjector.create(actionHandlerFactoryProvider);
    this.storageTargetMembersInjector = app.mail.draft.DraftManagerMembersInjector.create(providerFactoryProvider);
    this.providedPushActionControllerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedPushActionControllerFactory.create(appModule));
    this.actionTarget8MembersInjector = com.bravolio.mail.action.FolderActionTaskMembersInjector.create(providedPushActionControllerFactoryProvider);
    // UnreadBadgeUpdater built from presentationModule and the Context, cached.
    this.presentationUnreadBadgeUpdaterFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.PresentationUnreadBadgeUpdaterFactory.create(presentationModule, appContextFactoryProvider));
    // Unscoped FolderManager.
    this.folderFactory2Provider = app.di.FolderManagerFactory.create(presentationModule);
    this.storageFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.StorageFactory.create(presentationModule, appContextFactoryProvider));
    // Eleven providers, mostly cached; FolderManager (folderFactory2Provider) is the unscoped one.
    this.folderTarget2MembersInjector = com.bravolio.mail.folder.MailFolderPresenterMembersInjector.create(settingsPreferencesFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, eventBusProviderProvider, appContextFactoryProvider, folderFactory2Provider, storageFactoryProvider, providedPendingActionManagerFactoryProvider, providedUserManagerFactoryProvider, eventProviderProvider, configProviderProvider, accountGroupProviderProvider);
    this.accountTarget3MembersInjector = com.bravolio.mail.account.AccountLoadTaskInjector.create(syncManagerProviderProvider, cacheManagerFactoryProvider, accountGroupProviderProvider, providerFactoryProvider, settingsPreferencesFactoryProvider, providedUserManagerFactoryProvider);
    this.notificationFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.NotificationFactory.create(appModule));
    this.networkTargetMembersInjector = app.refresh.jobs.RefreshHintJobInjector.create(executorProviderProvider, notificationFactoryProvider);
    this.mailViewTarget3MembersInjector = com.bravolio.mail.mail.MailDetailTaskMembersInjector.create(draftFactoryProvider);
    this.outboxTarget2MembersInjector = com.bravolio.mail.outbox.MailRemovalTaskMembersInjector.create(outboxRepositoryFactoryProvider, imageCacheFactoryProvider, providedUserManagerFactoryProvider);
    this.searchTarget4MembersInjector = app.accountmanager.VersionLoadTaskInjector.create(syncManagerProviderProvider, settingsPreferencesFactoryProvider);
    this.actionTarget9MembersInjector = com.bravolio.mail.action.MarkAnsweredMembersInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider);
    this.folderTarget3MembersInjector = com.bravolio.mail.folder.FolderUpdateTaskMembersInjector.create(folderAliasRepositoryFactoryProvider);
    // The AccountEditView and AutoconfigPresenter providers are unscoped; the ErrorHandler on the
    // following line is cached.
    this.accountManagerProviderProvider = app.di.AccountManagerProvider.create(presentationModule);
    this.provideAccountFactoryProvider = app.di.ProvideAccountFactory.create(presentationModule);
    this.accountManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AccountManagerFactory.create(presentationModule));
    // Three of its five inputs are the account providers just above, so their unscoped ones are
    // asked anew when used.
    this.accountTarget4MembersInjector = com.bravolio.mail.account.AccountMembersInjector.create(accountManagerProviderProvider, provideAccountFactoryProvider, accountManagerFactoryProvider, providedUserManagerFactoryProvider, appContextFactoryProvider);
    this.pushFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.PushFactory.create(appModule, customerDataProviderFactoryProvider));
    // Cached LoginStateBridge from networkModule. LoginStateBridge also has its own injector,
    // accountTargetMembersInjector.
    this.repositoryGroupFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.RepositoryGroupFactory.create(networkModule));
    this.outboxMarkerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OutboxMarkerFactory.create(presentationModule));
    this.baseTarget2MembersInjector = com.bravolio.mail.base.BaseMailController_MembersInjector.create(providedPushActionControllerFactoryProvider, outboxPresenterFactoryProvider, syncStateFactoryProvider, pushFactoryProvider, repositoryGroupFactoryProvider, outboxMarkerFactoryProvider);
    this.loginModelFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.LoginModelFactory.create(presentationModule));
    this.toastFactoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ToastFactoryFactory.create(presentationModule));
    this.loginTarget2MembersInjector = com.bravolio.mail.login.LoginPresenterImplInjector.create(loginModelFactoryProvider, toastFactoryFactoryProvider, baseMailSessionFactoryProvider);
    // Not wrapped: each get builds through appModule a StateDispatcher<LoadStep> on the shared
    // StorageBackend.
    this.loadStepDispatcherFactoryProvider = app.di.LoadStepDispatcherFactory.create(appModule, executorProviderProvider);
    // Cached Executor; AppExecutorFactory alone would call provideExecutor on every get.
    this.appExecutorFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AppExecutorFactory.create(appModule));
    this.mailTarget2MembersInjector = com.bravolio.mail.mail.MailDetailMembersInjector.create(loadStepDispatcherFactoryProvider, appExecutorFactoryProvider, providerFactoryProvider);
    this.credentialsTargetMembersInjector = com.bravolio.mail.credentials.starttime.StartTimeStore_MembersInjector.create(sharedPreferencesFactoryProvider);
    this.outboxTarget3MembersInjector = com.bravolio.mail.outbox.DraftSaveTaskFactory.create(reminderFactoryProvider, outboxRepositoryFactoryProvider, conversationRepositoryProvider, draftFactoryProvider, provideFolderFactoryProvider, providedUserManagerFactoryProvider, mailSequenceFactoryProvider);
    this.mailDescriptorDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailDescriptorDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.notificationTargetMembersInjector = com.bravolio.mail.notification.MailDescriptorDaoMembersInjector.create(mailDescriptorDtoDaoFactoryProvider);
    this.navigationTarget2MembersInjector = com.bravolio.mail.navigation.DefaultFolderLoaderInjector.create(appContextFactoryProvider);
    // DAO group on the shared MailDaoSession. The MailBodyFtsDao on the next line is the exception
    // and comes from appModule alone.
    this.appMailBodyDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AppMailBodyDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.dtoProviderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DtoProviderFactory.create(appModule));
    this.appMailContactDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AppMailContactDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.contactDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ContactDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.mailAttachmentDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailAttachmentDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    // OutboxRepository's six DAOs. All come from the one session except
    // dtoProviderFactoryProvider.
    this.outboxTarget4MembersInjector = com.bravolio.mail.outbox.OutboxRepositoryMembersInjector.create(mailDtoDaoFromSessionFactoryProvider, appMailBodyDtoDaoFactoryProvider, dtoProviderFactoryProvider, appMailContactDtoDaoFactoryProvider, contactDaoFactoryProvider, mailAttachmentDtoDaoFactoryProvider);
    this.composeTargetMembersInjector = com.bravolio.mail.compose.AttachmentDownloaderMembersInjector.create(sessionHandlerFactoryProvider, diskCacheFactoryProvider, providerFactoryProvider, cacheManagerFactoryProvider, imageCacheFactoryProvider);
    this.folderEditTarget3MembersInjector = com.bravolio.mail.folder.edit.FolderEditModelImplInjector.create(accountFactoryProvider, providedUserManagerFactoryProvider, accountGroupProviderProvider);
    this.actionTarget10MembersInjector = com.bravolio.mail.action.HandlerMembersInjector.create(providedPendingActionManagerFactoryProvider);
    // WakeLockLoader built from the Context, cached and shared by all job and receiver injectors
    // that take it.
    this.wakeLockLoaderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.WakeLockLoaderFactory.create(appModule, appContextFactoryProvider));
    this.networkTarget2MembersInjector = app.job.network.ActionNetworkJobMembersInjector.create(executorProviderProvider, wakeLockLoaderFactoryProvider, actionFactoryProvider, routerFactoryProvider);
    this.contactsRepositoryProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ContactsRepositoryProvider.create(appModule));
    this.contactsSyncProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ContactsSyncProvider.create(appModule));
    // Five inputs, two of them refresh schedulers that are cached once each.
    this.notificationTarget2MembersInjector = com.bravolio.mail.notification.MailNotificationReceiverInjector.create(contactsRepositoryProviderProvider, contactsSyncProviderProvider, settingsPreferencesFactoryProvider, wakeLockLoaderFactoryProvider, storageFactoryProvider);
    this.accountTarget5MembersInjector = com.bravolio.mail.account.SessionMembersInjector.create(providedAccountServiceFactoryProvider);
    this.startupTargetMembersInjector = app.job.backoff.BackoffSleepJob_MembersInjector.create(pendingQueueFactoryProvider);
    this.presenterTarget2MembersInjector = app.network.MailServiceMembersInjector.create(syncSchedulerFactoryProvider);
    this.startTargetMembersInjector = com.bravolio.mail.start.StartRouterImplMembersInjector.create(baseMailSessionFactoryProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider);
    this.mailTarget3MembersInjector = com.bravolio.mail.mail.AttachmentDownloadTaskMembersInjector.create(sessionHandlerFactoryProvider, diskCacheFactoryProvider, providerFactoryProvider, cacheManagerFactoryProvider);
    // NotificationHandler from presentationModule and the Context, cached.
    this.providedNotificationManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedNotificationManagerFactory.create(presentationModule, appContextFactoryProvider));
    // Cached MailAccessor for the notification receivers and ComposePresenter.
    this.mailManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailManagerFactory.create(presentationModule));
    this.singleMailNotificationReceiverMembersInjector = com.bravolio.mail.notification.SingleMailNotificationReceiverInjector.create(providedNotificationManagerFactoryProvider, conversationRepositoryProvider, mailManagerFactoryProvider);
    this.folderDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.FolderDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.aliasDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AliasDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    // Five inputs, including the raw MailDaoSession next to two DAOs built from it.
    this.accountTarget6MembersInjector = com.bravolio.mail.account.FolderRepositoryInjector.create(folderDtoDaoFactoryProvider, aliasDaoFactoryProvider, provideFolderFactoryProvider, batchProcessorFactoryProvider, providedDatabaseDaoFactoryProvider);
  }

  // Third pass. It reads earlier providers such as customerDataProviderFactoryProvider,
  // appSettingsFactoryProvider and providedDatabaseDaoFactoryProvider.
  private void initialize3() {
    // AccountMessageTranslatorFactory asks for the CustomerDataProvider before calling the module;
    // with the DoubleCheck wrapper that happens once.
    this.accountMessageTranslatorFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AccountMessageTranslatorFactory.create(appModule, customerDataProviderFactoryProvider));
    this.accountTarget7MembersInjector = com.bravolio.mail.account.AccountErrorHandlerInjector.create(accountMessageTranslatorFactoryProvider);
    this.outboxTarget5MembersInjector = com.bravolio.mail.outbox.OutboxHostMembersInjector.create(outboxRepositoryFactoryProvider);
    this.notificationDeletedReceiverMembersInjector = com.bravolio.mail.notification.NotificationDeletedReceiverMembersInjector.create(providedNotificationManagerFactoryProvider, conversationRepositoryProvider);
    this.actionTarget11MembersInjector = com.bravolio.mail.action.FlagMailActionMembersInjector.create(providerFactoryProvider, conversationRepositoryProvider, syncManagerProviderProvider);
    // Map<String, DomainProvider> built from the app settings, cached once.
    this.dtoMapFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DtoMapFactory.create(presentationModule, appSettingsFactoryProvider));
    this.baseAccountAddFragmentMembersInjector = com.bravolio.mail.account.FragmentMapInjector.create(dtoMapFactoryProvider);
    this.navigatorProviderProvider = dagger.internal.DoubleCheck.provider(app.di.NavigatorProvider.create(appModule));
    this.folderTarget4MembersInjector = app.folder.presenter.FolderPresenter_MembersInjector.create(providedUserManagerFactoryProvider, navigatorProviderProvider, folderEnvelopesFactoryFactoryProvider);
    this.loginTarget3MembersInjector = app.config.ConnectivityCheckerMembersInjector.create(sessionTokenFactoryProvider);
    this.loginProviderProvider = dagger.internal.DoubleCheck.provider(app.di.LoginProvider.create(appModule));
    this.searchTarget5MembersInjector = app.accountmanager.StoreCredentialsTaskInjector.create(syncManagerProviderProvider, loginProviderProvider);
    // Unscoped FolderContract.
    this.folderFactoryProvider = app.di.FolderFactory.create(presentationModule);
    this.folderTarget5MembersInjector = com.bravolio.mail.folder.FolderListControllerMembersInjector.create(folderFactoryProvider);
    this.logoutTargetMembersInjector = com.bravolio.mail.logout.ClearSettingsTask_MembersInjector.create(syncManagerProviderProvider, settingsPreferencesFactoryProvider);
    this.outboxTarget6MembersInjector = com.bravolio.mail.outbox.LoadAttachmentsTaskInjector.create(outboxRepositoryFactoryProvider);
    // Unscoped OutboxView, while the main-thread Handler on the next line is cached.
    this.outboxViewFactoryProvider = app.di.OutboxViewFactory.create(presentationModule);
    this.mainHandlerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MainHandlerFactory.create(presentationModule));
    this.outboxTarget7MembersInjector = com.bravolio.mail.outbox.OutboxScreenPresenterMembersInjector.create(settingsPreferencesFactoryProvider, outboxViewFactoryProvider, storageFactoryProvider, providedPendingActionManagerFactoryProvider, mainHandlerFactoryProvider, eventProviderProvider);
    this.filterTarget2MembersInjector = app.analytics.AnalyticsTrackerInjector.create(settingsPreferencesFactoryProvider);
    this.presenterTarget3MembersInjector = app.endpoint.ServerEndpointMembersInjector.create(settingsPreferencesFactoryProvider);
    this.providedAdItemPolicyFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedAdItemPolicyFactory.create(presentationModule, appSettingsFactoryProvider));
    this.conversationFragmentMembersInjector = com.bravolio.mail.conversation.ConversationFragment_MembersInjector.create(providedAdItemPolicyFactoryProvider, eventBusProviderProvider, applicationFactoryProvider, credentialsFactoryProvider);
    this.intValueFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.IntValueFactory.create(appModule, appContextFactoryProvider));
    this.presenterTarget4MembersInjector = app.mail.api.MailRestClientMembersInjector.create(coreServiceFactoryProvider, intValueFactoryProvider, themeStoreFactoryProvider);
    // Unscoped DialogViewBinder.
    this.baseServiceFactoryProvider = app.di.BaseServiceFactory.create(presentationModule);
    this.errorTargetMembersInjector = com.bravolio.mail.base.ErrorPresenterMembersInjector.create(baseServiceFactoryProvider);
    this.contextServiceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ContextServiceFactory.create(appModule, appContextFactoryProvider));
    this.appTarget2MembersInjector = app.crypto.CryptoManagerInjector.create(settingsPreferencesFactoryProvider, contextServiceFactoryProvider);
    this.swipeTargetMembersInjector = com.bravolio.mail.swipe.SwipeStoreImpl_MembersInjector.create(settingsPreferencesFactoryProvider, providedPendingActionManagerFactoryProvider);
    this.tutorialPageListFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.TutorialPageListFactory.create(presentationModule));
    this.tutorialPageFragmentMembersInjector = com.bravolio.mail.tutorial.TutorialPageFragment_MembersInjector.create(tutorialPageListFactoryProvider);
    // Unscoped MailController, used by the attachment, compose and conversation presenter
    // injectors.
    this.mailServiceFactoryProvider = app.di.MailServiceFactory.create(presentationModule);
    this.uiTargetMembersInjector = app.compose.AttachmentPresenterInjector.create(mailServiceFactoryProvider, settingsPreferencesFactoryProvider, providedPendingActionManagerFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider);
    this.mailViewTarget4MembersInjector = com.bravolio.mail.mail.MailHolderMembersInjector.createMembersInjector(draftFactoryProvider);
    // ConversationModelFactoryFactory calls appModule on every get; the DoubleCheck wrapper makes
    // one instance shared by action, compose, logout and conversation injectors.
    this.conversationModelFactoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ConversationModelFactoryFactory.create(appModule));
    this.actionTarget12MembersInjector = com.bravolio.mail.action.FolderUpdateMembersInjector.create(folderEnvelopesFactoryFactoryProvider, conversationModelFactoryFactoryProvider, providedPendingActionManagerFactoryProvider, conversationRepositoryProvider);
    // NotificationManager built from the cached Context; AppNotificationManagerFactory resolves
    // the Context before calling the module, and the DoubleCheck wrapper makes that happen once.
    this.appNotificationManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AppNotificationManagerFactory.create(appModule, appContextFactoryProvider));
    this.notificationTarget3MembersInjector = com.bravolio.mail.notification.NotificationDisplayerMembersInjector.create(appNotificationManagerFactoryProvider, intValueFactoryProvider, settingsPreferencesFactoryProvider);
    this.mailMessageFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailMessageFactory.create(appModule));
    this.draftManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DraftManagerFactory.create(appModule));
    this.composeTarget2MembersInjector = com.bravolio.mail.compose.ComposePresenterInjector.create(outboxModelFactoryProvider, providedUserManagerFactoryProvider, accountFactoryProvider, mailMessageFactoryProvider, mailServiceFactoryProvider, mailManagerFactoryProvider, draftManagerFactoryProvider, settingsPreferencesFactoryProvider, baseMailSessionFactoryProvider, imageCacheFactoryProvider);
    this.participantFragmentMembersInjector = com.bravolio.mail.participant.ParticipantFragmentMembersInjector.create(eventProviderProvider, requestProviderProvider, viewModelProviderProvider);
    this.actionTarget13MembersInjector = com.bravolio.mail.action.MoveConversationsMembersInjector.create(folderAliasRepositoryFactoryProvider, provideFolderFactoryProvider, conversationRepositoryProvider);
    this.folderNodeTarget4MembersInjector = com.bravolio.mail.folder.EnvelopePagingWorkerInjector.create(syncManagerProviderProvider, providerFactoryProvider);
    this.actionTarget14MembersInjector = com.bravolio.mail.action.DeleteMoveMailsTargetFilterMembersInjector.create(folderEnvelopesFactoryFactoryProvider);
    // AssetManager from the Context, cached, and used only by AssetWebContentFragment.
    this.assetManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AssetManagerFactory.create(appModule, appContextFactoryProvider));
    this.linkHandlerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.LinkHandlerFactory.create(presentationModule, appSettingsFactoryProvider));
    this.assetWebContentFragmentMembersInjector = com.bravolio.mail.webContent.AssetWebContentFragment_MembersInjector.create(clientProviderProvider, assetManagerFactoryProvider, linkHandlerFactoryProvider, eventBusProviderProvider);
    this.actionTarget15MembersInjector = com.bravolio.mail.action.RemoveActionTaskMembersInjector.create(actionHandlerFactoryProvider);
    // Second ConnectionAwareWorker on eventBusFactoryProvider, with its own cache.
    this.mailClientFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailClientFactory.create(appModule, eventBusFactoryProvider));
    // StateDispatcher<Long> on the shared StorageBackend, cached, used only by
    // mail.AttachmentLoader.
    this.longObservableFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.LongObservableFactory.create(appModule, executorProviderProvider));
    this.mailTarget4MembersInjector = com.bravolio.mail.mail.AttachmentLoaderMembersInjector.create(mailClientFactoryProvider, longObservableFactoryProvider);
    this.onboardingResultFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OnboardingResultFactory.create(appModule, executorProviderProvider));
    this.onboardingTarget2MembersInjector = com.bravolio.mail.onboarding.ManifestPresenter_MembersInjector.create(onboardingResultFactoryProvider, historyFactoryProvider);
    this.folderEditTarget4MembersInjector = com.bravolio.mail.folder.edit.CopyFoldersTaskInjector.create(syncManagerProviderProvider, providerFactoryProvider, providedUserManagerFactoryProvider);
    this.notificationTarget4MembersInjector = com.bravolio.mail.notification.UnreadBadgeUpdater_MembersInjector.create(providedUserManagerFactoryProvider);
    // Cached DefaultQueueWorker on the same LoaderConfig.
    this.mailProviderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailProviderFactory.create(appModule, eventBusFactoryProvider));
    this.providerEventDispatcherFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProviderEventDispatcherFactory.create(appModule, executorProviderProvider));
    this.accountTarget8MembersInjector = com.bravolio.mail.account.AccountProviderRepositoryInjector.create(appContextFactoryProvider, mailProviderFactoryProvider, providerEventDispatcherFactoryProvider);
    this.folderEditHelper2MembersInjector = com.bravolio.mail.folder.edit.CopyFoldersUpdateTaskInjector.create(folderAliasRepositoryFactoryProvider);
    // Third ConnectionAwareWorker on eventBusFactoryProvider; it goes to the accounts-refresh,
    // pending-action, push-subscriber and user-manager injectors.
    this.mailSyncFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailSyncFactory.create(appModule, eventBusFactoryProvider));
    this.searchTarget6MembersInjector = app.accountmanager.AccountsRefreshControllerInjector.create(mailSyncFactoryProvider, providedPendingActionManagerFactoryProvider, providedUserManagerFactoryProvider, accountGroupProviderProvider, applicationFactoryProvider, settingsPreferencesFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, coreServiceFactoryProvider);
    this.serviceUrlValidatorFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ServiceUrlValidatorFactory.create(presentationModule));
    this.onboardingTarget3MembersInjector = com.bravolio.mail.onboarding.OnboardingWithServerPresenter_MembersInjector.create(onboardingStateFactoryProvider, composerFactoryProvider, serviceUrlValidatorFactoryProvider);
    this.logoutTarget2MembersInjector = com.bravolio.mail.logout.ClearLocalDataTask_MembersInjector.create(settingsPreferencesFactoryProvider, sharedPreferencesFactoryProvider, loginProviderProvider, providedDatabaseDaoFactoryProvider, baseMailSessionFactoryProvider);
    this.startTimeStoreFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.StartTimeStoreFactory.create(appModule));
    this.credentialsTarget2MembersInjector = com.bravolio.mail.credentials.KeyguardLockPolicy_MembersInjector.create(settingsPreferencesFactoryProvider, startTimeStoreFactoryProvider);
    // Unscoped ConversationCommands from presentationModule.
    this.providedConversationFactoryProvider = app.di.ProvidedConversationFactory.create(presentationModule);
    this.mailBodyLoaderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailBodyLoaderFactory.create(appModule));
    this.conversationTarget2MembersInjector = com.bravolio.mail.conversation.ConversationPresenterMembersInjector.create(settingsPreferencesFactoryProvider, providedConversationFactoryProvider, providedPendingActionManagerFactoryProvider, storageFactoryProvider, mailBodyLoaderFactoryProvider, eventProviderProvider, presentationUnreadBadgeUpdaterFactoryProvider, eventBusProviderProvider);
    this.mailViewTarget5MembersInjector = com.bravolio.mail.mail.MailViewMembersInjector.createMembersInjector(syncManagerProviderProvider, providedUserManagerFactoryProvider, appContextFactoryProvider, providerFactoryProvider, providerFactoryProvider, mailSequenceFactoryProvider);
    // Unscoped Boolean and AccountsPresenter, both asked again on each get.
    this.primaryBooleanFlagFactoryProvider = app.di.PrimaryBooleanFlagFactory.create(presentationModule, appSettingsFactoryProvider);
    this.presentationAccountsPresenterFactoryProvider = app.di.PresentationAccountsPresenterFactory.create(presentationModule);
    this.settingsTargetMembersInjector = com.bravolio.mail.settings.SettingsPresenterImplInjector.create(providedUserManagerFactoryProvider, primaryBooleanFlagFactoryProvider, presentationAccountsPresenterFactoryProvider, coreServiceFactoryProvider);
    this.composeTarget3MembersInjector = com.bravolio.mail.compose.AttachmentLoaderMembersInjector.create(providedUserManagerFactoryProvider, imageCacheFactoryProvider);
    this.searchTarget7MembersInjector = com.bravolio.mail.simplesearch.MailSearchLoaderMembersInjector.create(conversationRepositoryProvider, draftFactoryProvider, providedUserManagerFactoryProvider, providedPendingActionManagerFactoryProvider);
    this.outboxTarget8MembersInjector = com.bravolio.mail.outbox.LoadBodyTaskMembersInjector.create(outboxRepositoryFactoryProvider);
    this.networkTarget3MembersInjector = app.refresh.jobs.RefreshJobInjector.create(executorProviderProvider, wakeLockLoaderFactoryProvider);
    // AccountProviderRepositoryFactory calls appModule on every get; the DoubleCheck wrapper
    // shares one repository between the add-presenter, provider-presenter and OxMail injectors.
    this.accountProviderRepositoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AccountProviderRepositoryFactory.create(appModule));
    this.accountTarget9MembersInjector = com.bravolio.mail.account.AccountAddPresenterImplInjector.create(providedUserManagerFactoryProvider, accountProviderRepositoryFactoryProvider);
    this.actionTarget16MembersInjector = com.bravolio.mail.action.FolderActionMembersInjector.create(folderAliasRepositoryFactoryProvider, provideFolderFactoryProvider, providedPendingActionManagerFactoryProvider, accountGroupProviderProvider);
    // Unscoped LogoutPresenter.
    this.logoutProviderProvider = app.di.LogoutProvider.create(presentationModule);
    this.provideActivityClassFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvideActivityClassFactory.create(presentationModule, appSettingsFactoryProvider));
    this.logoutTarget3MembersInjector = com.bravolio.mail.logout.LogoutController_MembersInjector.create(logoutProviderProvider, provideActivityClassFactoryProvider);
    this.outboxTarget9MembersInjector = com.bravolio.mail.outbox.MailServiceInjector.create(draftFactoryProvider);
    this.onboardingTarget4MembersInjector = com.bravolio.mail.onboarding.ServerMembersInjector.create(syncManagerProviderProvider);
    this.mailViewTarget6MembersInjector = com.bravolio.mail.mail.ConversationInjector.create(conversationRepositoryProvider);
    this.languageChangeReceiverMembersInjector = com.bravolio.mail.start.LanguageChangeReceiverMembersInjector.create(clientProviderProvider, filterStateFactoryProvider);
    // Two cached autocomplete providers built from the app settings, shared by both login
    // fragments.
    this.providedUsernameProviderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedUsernameProviderFactory.create(presentationModule, appSettingsFactoryProvider));
    this.dependentServiceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DependentServiceFactory.create(presentationModule, appSettingsFactoryProvider));
    this.onboardingLoginFragmentMembersInjector = com.bravolio.mail.login.OnboardingLoginFragmentInjector.create(providedUsernameProviderFactoryProvider, dependentServiceFactoryProvider, eventBusProviderProvider, gdprVisibleFactoryProvider, booleanFactoryProvider);
    this.provideStartFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvideStartFactory.create(presentationModule));
    this.startTarget2MembersInjector = com.bravolio.mail.start.StartPresenterMembersInjector.create(provideStartFactoryProvider);
    this.accountTarget10MembersInjector = com.bravolio.mail.account.RefreshTaskInjector.create(cacheManagerFactoryProvider, syncManagerProviderProvider, accountGroupProviderProvider, providerFactoryProvider, settingsPreferencesFactoryProvider);
    // Cached StateDispatcher<DiscoveryStep> on the shared StorageBackend.
    this.onboardingStepFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OnboardingStepFactory.create(appModule, executorProviderProvider));
    this.onboardingTarget5MembersInjector = com.bravolio.mail.onboarding.DomainDiscoveryPresenter_MembersInjector.create(onboardingStepFactoryProvider, historyFactoryProvider, primaryBooleanFlagFactoryProvider);
    // Nine inputs: the session, five DAOs, the BatchProcessor and the two caches.
    this.mailTarget5MembersInjector = com.bravolio.mail.mail.MailListMembersInjector.createMembersInjector(providedDatabaseDaoFactoryProvider, appMailBodyDtoDaoFactoryProvider, dtoProviderFactoryProvider, mailAttachmentDtoDaoFactoryProvider, appMailContactDtoDaoFactoryProvider, contactDaoFactoryProvider, batchProcessorFactoryProvider, diskCacheFactoryProvider, imageCacheFactoryProvider);
    this.accountTarget11MembersInjector = com.bravolio.mail.account.ProviderFieldInjector.create(cacheManagerFactoryProvider);
    this.loginFragmentMembersInjector = com.bravolio.mail.login.LoginFragmentInjector.create(providedUsernameProviderFactoryProvider, dependentServiceFactoryProvider, eventBusProviderProvider, gdprVisibleFactoryProvider);
  }

  // Fourth pass, relying on providers from the first three, such as viewModelProviderProvider,
  // mailServiceFactoryProvider and providedConversationFactoryProvider.
  private void initialize4() {
    this.accountTarget12MembersInjector = com.bravolio.mail.account.ProgressInjector.create(providedAccountServiceFactoryProvider);
    // Cached StringTransformer from the app settings, shared by settings, navigation and send
    // injectors.
    this.providedComposeCacheFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedComposeCacheFactory.create(presentationModule, appSettingsFactoryProvider));
    this.settingsAccountsFragmentMembersInjector = com.bravolio.mail.settings.SettingsAccountsFragmentInjector.create(viewModelProviderProvider, providedComposeCacheFactoryProvider);
    this.presenterTarget5MembersInjector = app.mail.UserAgentSettingsInjector.create(settingsPreferencesFactoryProvider);
    this.accountTarget13MembersInjector = com.bravolio.mail.account.AccountStateMembersInjector.create(providedAccountServiceFactoryProvider);
    this.lifecycleFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.LifecycleFactory.create(presentationModule, appSettingsFactoryProvider));
    this.applicationTargetMembersInjector = com.bravolio.mail.application.ApplicationBase_MembersInjector.create(lifecycleFactoryProvider);
    this.accountTarget14MembersInjector = com.bravolio.mail.account.OAuthPresenterMembersInjector.create(providedUserManagerFactoryProvider);
    // Unscoped StateDispatcher<QueryState>: appModule builds one on the shared StorageBackend for
    // each get.
    this.conversationLoaderFactoryProvider = app.di.ConversationLoaderFactory.create(appModule, executorProviderProvider);
    this.conversationTarget3MembersInjector = com.bravolio.mail.conversation.ConversationModel_MembersInjector.create(conversationLoaderFactoryProvider, providerFactoryProvider, providedPendingActionManagerFactoryProvider);
    this.loginSetupFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.LoginSetupFactory.create(presentationModule, appSettingsFactoryProvider));
    this.setupActivityMembersInjector = com.bravolio.mail.login.setup.SetupActivity_MembersInjector.create(loginSetupFactoryProvider);
    this.tutorialFragmentMembersInjector = com.bravolio.mail.tutorial.TutorialFragment_MembersInjector.create(sharedPreferencesFactoryProvider, tutorialPageListFactoryProvider);
    this.filterProviderProvider = dagger.internal.DoubleCheck.provider(app.di.FilterProvider.create(presentationModule, appSettingsFactoryProvider));
    this.resourceProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ResourceProvider.create(presentationModule, appSettingsFactoryProvider));
    this.searchFragmentMembersInjector = com.bravolio.mail.simplesearch.SearchFragmentMembersInjector.create(filterProviderProvider, eventBusProviderProvider, resourceProviderProvider);
    this.mailItemFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailItemFactory.create(appModule));
    // Passes a newly created ProvidedConversationFactory instead of
    // providedConversationFactoryProvider. Both are unscoped over presentationModule, so
    // presentationModule is asked on each get either way.
    this.mailTarget6MembersInjector = com.bravolio.mail.mail.MailPresenterMembersInjector.create(coreServiceFactoryProvider, mailMessageFactoryProvider, app.di.ProvidedConversationFactory.create(presentationModule), folderFactory2Provider, diskCacheFactoryProvider, mailItemFactoryProvider, mailClientFactoryProvider, providedUserManagerFactoryProvider, providedPendingActionManagerFactoryProvider, imageCacheFactoryProvider);
    this.cacheTarget2MembersInjector = app.ids.MailSequenceInjector.create(draftFactoryProvider);
    this.swipeGestureFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.SwipeGestureFactory.create(presentationModule));
    this.swipeTarget2MembersInjector = com.bravolio.mail.swipe.SwipeSettingsModelImpl_MembersInjector.create(swipeGestureFactoryProvider);
    this.actionTarget17MembersInjector = com.bravolio.mail.action.DraftActionMembersInjector.create(providedUserManagerFactoryProvider, folderAliasRepositoryFactoryProvider, provideFolderFactoryProvider, conversationRepositoryProvider, draftFactoryProvider, intValueFactoryProvider, mailSequenceFactoryProvider);
    this.accountTarget15MembersInjector = com.bravolio.mail.account.AccountEditModelMembersInjector.create(providedUserManagerFactoryProvider);
    // Cached TargetFolderListBuilder, followed by an unscoped Boolean flag.
    this.actionCallback2FactoryProvider = dagger.internal.DoubleCheck.provider(app.di.TargetFolderListBuilderFactory.create(presentationModule));
    this.settingsFlagFactoryProvider = app.di.SettingsFlagFactory.create(presentationModule, appSettingsFactoryProvider);
    this.folderEditTarget5MembersInjector = com.bravolio.mail.folder.edit.FolderEditPresenterInjector.create(presentationAccountsPresenterFactoryProvider, actionCallback2FactoryProvider, coreServiceFactoryProvider, providedUserManagerFactoryProvider, settingsFlagFactoryProvider);
    this.composeTarget4MembersInjector = com.bravolio.mail.compose.ComposeStateMembersInjector.create(syncManagerProviderProvider, coreServiceFactoryProvider);
    this.dialogTargetMembersInjector = app.ads.doubleclick.NativeAdAdapterInjector.create(coreServiceFactoryProvider, appContextFactoryProvider, requestProviderProvider);
    this.cacheTarget3MembersInjector = app.ids.FolderSequenceInjector.create(provideFolderFactoryProvider);
    this.folderNodeTarget5MembersInjector = com.bravolio.mail.folder.UnreadCountTaskInjector.create(conversationRepositoryProvider);
    this.accountTarget16MembersInjector = app.network.session.SessionHandlerMembersInjector.create(cacheInterceptorFactoryProvider, clientProviderProvider, coreServiceFactoryProvider, themeStoreFactoryProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider);
    this.searchTarget8MembersInjector = app.accountmanager.UserDataLoadTaskInjector.create(syncManagerProviderProvider, settingsPreferencesFactoryProvider);
    // Takes the same ten inputs as the MailPresenter injector, using the
    // providedConversationFactoryProvider field, plus the OutboxModel.
    this.mailTarget7MembersInjector = com.bravolio.mail.mail.OutboxMailLoaderInjector.create(coreServiceFactoryProvider, mailMessageFactoryProvider, providedConversationFactoryProvider, folderFactory2Provider, diskCacheFactoryProvider, mailItemFactoryProvider, mailClientFactoryProvider, providedUserManagerFactoryProvider, providedPendingActionManagerFactoryProvider, imageCacheFactoryProvider, outboxModelFactoryProvider);
    this.envelopeCacheFactoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.EnvelopeCacheFactoryFactory.create(appModule));
    this.folderTarget6MembersInjector = com.bravolio.mail.folder.content.FolderStateInjector.create(providedUserManagerFactoryProvider, envelopeCacheFactoryFactoryProvider, accountGroupProviderProvider, accountFactoryProvider);
    this.searchTarget9MembersInjector = app.accountmanager.ConfigLoadTaskInjector.create(syncManagerProviderProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider);
    this.presenterTarget6MembersInjector = app.mail.autodiscovery.AutoDiscoveryFactoryInjector.create(queryProviderProvider, userFactoryProvider);
    this.folderTreeNodeViewHolderMembersInjector = com.bravolio.mail.navigation.FolderTreeNodeViewHolderInjector.create(settingsPreferencesFactoryProvider);
    this.conversationTarget4MembersInjector = com.bravolio.mail.conversation.ConversationMailsLoaderMembersInjector.create(conversationRepositoryProvider);
    this.accountOnboardingFragmentMembersInjector = com.bravolio.mail.account.OnboardingFragmentMembersInjector.create(sharedPreferencesFactoryProvider);
    this.actionTarget18MembersInjector = com.bravolio.mail.action.AccountActionFilterMembersInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider);
    this.folderTarget7MembersInjector = com.bravolio.mail.folder.EnvelopeListMembersInjector.create(providedPendingActionManagerFactoryProvider, provideFolderFactoryProvider);
    this.outboxTarget10MembersInjector = com.bravolio.mail.outbox.OutboxListPresenterMembersInjector.create(outboxModelFactoryProvider);
    // Conversation DAO from the shared MailDaoSession, created only here because FolderMailStore
    // is its first user.
    this.appConversationDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AppConversationDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.folderTarget8MembersInjector = com.bravolio.mail.folder.FolderMailStoreMembersInjector.create(providedDatabaseDaoFactoryProvider, appConversationDtoDaoFactoryProvider, mailDtoDaoFromSessionFactoryProvider, conversationRepositoryProvider, batchProcessorFactoryProvider);
    this.folderUpdateFragmentMembersInjector = com.bravolio.mail.folder.edit.FolderUpdateFragmentInjector.create(settingsFlagFactoryProvider);
    this.pushTargetMembersInjector = com.bravolio.mail.push.PushSubscribeTaskMembersInjector.create(syncManagerProviderProvider, settingsPreferencesFactoryProvider);
    this.notificationDisplayerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.NotificationDisplayerFactory.create(appModule, appContextFactoryProvider));
    this.pushMessagingServiceMembersInjector = com.bravolio.mail.push.PushMessagingServiceMembersInjector.create(notificationFactoryProvider, applicationFactoryProvider, notificationDisplayerFactoryProvider, settingsPreferencesFactoryProvider, pushFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, baseMailSessionFactoryProvider);
    // Unscoped AdFooterHolder.
    this.readStateFactoryProvider = app.di.ReadStateFactory.create(presentationModule, appSettingsFactoryProvider);
    // Twelve inputs. In place of the cached mailManagerFactoryProvider it gets a newly created
    // unscoped MailManagerFactory, so presentationModule is asked for each MailAccessor this
    // injector fetches.
    this.mailTarget8MembersInjector = com.bravolio.mail.mail.MailFragmentInjector.create(mailServiceFactoryProvider, settingsPreferencesFactoryProvider, providedPendingActionManagerFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, storageFactoryProvider, mailViewHolderFactoryProvider, folderEnvelopesFactoryFactoryProvider, readStateFactoryProvider, searchQueryFactoryProvider, app.di.MailManagerFactory.create(presentationModule), configProviderProvider, eventProviderProvider);
    this.actionTarget19MembersInjector = com.bravolio.mail.action.BuildControllerMembersInjector.create(actionBusProviderProvider, mailProviderFactoryProvider);
    this.networkTarget4MembersInjector = app.job.network.OutboxNetworkJobMembersInjector.create(executorProviderProvider, wakeLockLoaderFactoryProvider, outboxEventSubscriberFactoryProvider, providedOutboxNetworkJobTagFactoryProvider);
    this.cacheTarget4MembersInjector = com.bravolio.mail.cache.DiskCacheMembersInjector.create(providerFactoryProvider);
    // Two cached StateDispatcher/CallbackRegistry providers on the shared StorageBackend, both
    // passed only to the PendingActionManager injector.
    this.pendingActionManagerStateDispatcherFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.PendingActionManagerStateDispatcherFactory.create(appModule, executorProviderProvider));
    this.actionStoreFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ActionStoreFactory.create(appModule, executorProviderProvider));
    this.actionTarget20MembersInjector = com.bravolio.mail.action.MailActionMembersInjector.create(providedUserManagerFactoryProvider, providerFactoryProvider, mailSyncFactoryProvider, coreServiceFactoryProvider, pendingActionManagerStateDispatcherFactoryProvider, routerFactoryProvider, actionStoreFactoryProvider);
    this.loginTarget4MembersInjector = com.bravolio.mail.login.LoginModelImplInjector.create(providedUserManagerFactoryProvider, baseMailSessionFactoryProvider, settingsPreferencesFactoryProvider, syncManagerProviderProvider);
    this.baseAccountEditFragmentMembersInjector = com.bravolio.mail.account.EditFragmentInjector.create(viewModelProviderProvider, requestProviderProvider);
    this.dependentRepositoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DependentRepositoryFactory.create(presentationModule, appSettingsFactoryProvider));
    this.outboxFragmentMembersInjector = com.bravolio.mail.outbox.OutboxFragmentMembersInjector.create(dependentRepositoryFactoryProvider, eventBusProviderProvider);
    this.presenterTarget7MembersInjector = app.mail.TrackingHeaderInjector.create(sessionHandlerFactoryProvider);
    this.navigationRouterFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.NavigationRouterFactory.create(appModule, executorProviderProvider));
    this.navigationTarget4MembersInjector = com.bravolio.mail.navigation.FolderNavigatorInjector.create(navigationRouterFactoryProvider, appContextFactoryProvider, mailProviderFactoryProvider);
    this.pushTarget2MembersInjector = com.bravolio.mail.push.PushUnsubscribeTaskMembersInjector.create(syncManagerProviderProvider);
    this.actionTarget21MembersInjector = com.bravolio.mail.action.ChangeActionMembersInjector.create(providerFactoryProvider, conversationRepositoryProvider, provideFolderFactoryProvider, providedUserManagerFactoryProvider, cacheManagerFactoryProvider, providedComposeCacheFactoryProvider);
    this.folderTarget9MembersInjector = com.bravolio.mail.folder.FolderPresenterMembersInjector.create(providedUserManagerFactoryProvider, folderEnvelopesFactoryFactoryProvider, accountFactoryProvider);
    this.actionTarget22MembersInjector = com.bravolio.mail.action.ClearFolderInjector.create(provideFolderFactoryProvider);
    this.mailTarget9MembersInjector = com.bravolio.mail.mail.MailQueryWorkerInjector.create(conversationRepositoryProvider, draftFactoryProvider);
    this.cacheTarget5MembersInjector = app.ids.ConversationSequenceInjector.create(conversationRepositoryProvider);
    this.folderEditTarget6MembersInjector = com.bravolio.mail.folder.edit.CreateFolderTaskMembersInjector.create(syncManagerProviderProvider, providerFactoryProvider);
    // Unscoped AccountView; AccountViewFactory calls provideAccountManager on each get.
    this.accountViewFactoryProvider = app.di.AccountViewFactory.create(presentationModule);
    // Mostly unscoped inputs: AccountView, AutoconfigPresenter and AccountEditView; the
    // ErrorHandler and the Context are cached.
    this.accountTarget17MembersInjector = com.bravolio.mail.account.AccountAddPresenterFactory.create(accountViewFactoryProvider, provideAccountFactoryProvider, accountManagerProviderProvider, accountManagerFactoryProvider, appContextFactoryProvider);
    this.presentationAccountRepositoryFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.PresentationAccountRepositoryFactory.create(presentationModule));
    this.accountTarget18MembersInjector = com.bravolio.mail.account.OperationFieldsInjector.create(presentationAccountRepositoryFactoryProvider, accountManagerFactoryProvider, settingsPreferencesFactoryProvider);
    this.searchTarget10MembersInjector = com.bravolio.mail.simplesearch.FilterTaskMembersInjector.create(providedUserManagerFactoryProvider);
    this.startActivityMembersInjector = com.bravolio.mail.start.StartActivityMembersInjector.create(activityClassFactoryProvider);
    this.restrictAccessFragmentMembersInjector = com.bravolio.mail.settings.plugins.RestrictAccessFragmentMembersInjector.create(settingsPreferencesFactoryProvider);
    this.dialogTarget2MembersInjector = app.ads.AdRecyclerDelegateInjector.create(coreServiceFactoryProvider);
    // Unscoped MailWebHolder and ProvidersView.
    this.clientFactoryProvider = app.di.ClientFactory.create(presentationModule);
    this.accountSettingsFactoryProvider = app.di.AccountSettingsFactory.create(presentationModule);
    this.accountTarget19MembersInjector = com.bravolio.mail.account.ServiceMembersInjector.create(accountSettingsFactoryProvider);
    this.navigationFragmentMembersInjector = com.bravolio.mail.navigation.NavigationFragment_MembersInjector.create(providedComposeCacheFactoryProvider, requestProviderProvider, viewModelProviderProvider);
    this.folderCreateFragmentMembersInjector = com.bravolio.mail.folder.edit.FolderCreateFragmentMembersInjector.create(settingsFlagFactoryProvider);
    this.baseTarget4MembersInjector = com.bravolio.mail.base.InjectableFragmentMembersInjector.create(filterProviderProvider);
    this.outboxTarget11MembersInjector = com.bravolio.mail.outbox.OutboxEventSubscriberInjector.create(outboxPresenterFactoryProvider);
    this.bootCompletedReceiverMembersInjector = com.bravolio.mail.start.BootCompletedReceiverMembersInjector.create(providedNotificationManagerFactoryProvider, applicationFactoryProvider);
    // Lambda provider: each get calls appModule.provideDefaultSharedPreferences with the cached
    // Context, so these SharedPreferences are not cached here, unlike
    // sharedPreferencesFactoryProvider.
    this.settingsTarget2MembersInjector = com.bravolio.mail.settings.SettingsPreferencesInjector.create(() -> appModule.provideDefaultSharedPreferences(appContextFactoryProvider.get()), providedConnectivityCheckerFactoryProvider);
    this.conversationTarget5MembersInjector = com.bravolio.mail.conversation.ConversationPresenter_Factory.create(providedPendingActionManagerFactoryProvider, folderFactory2Provider, eventBusProviderProvider);
    this.folderTarget10MembersInjector = com.bravolio.mail.folder.SingleFolderPresenterMembersInjector.create(providedUserManagerFactoryProvider, accountGroupProviderProvider, folderEnvelopesFactoryFactoryProvider, baseMailSessionFactoryProvider);
    // Three cached providers that the FolderRefreshWorker, DeltaRefreshFolder and
    // InitialRefreshFolder injectors take together with six others, in the same order each time.
    this.dtoMapperFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DtoMapperFactory.create(appModule));
    this.contactFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ContactFactory.create(appModule));
    this.viewStateFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ViewStateFactory.create(appModule));
    this.folderTarget11MembersInjector = com.bravolio.mail.folder.MailFolderMembersInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider, draftFactoryProvider, syncManagerProviderProvider, providerFactoryProvider, providedPendingActionManagerFactoryProvider, dtoMapperFactoryProvider, contactFactoryProvider, viewStateFactoryProvider);
    // Same eight providers, in the same order, as the BaseActivity injector.
    this.onboardingActivityMembersInjector = com.bravolio.mail.onboarding.OnboardingActivityInjector.create(activityClassFactoryProvider, actionFactoryProvider, outboxEventSubscriberFactoryProvider, provideMailBaseFactoryProvider, filterStateFactoryProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider, sharedPreferencesFactoryProvider);
    this.outboxTarget12MembersInjector = com.bravolio.mail.outbox.OutboxMembersInjector.create(providerFactoryProvider, historyFactoryProvider, cacheManagerFactoryProvider, jobStateFactoryProvider, providedUserManagerFactoryProvider, providedComposeCacheFactoryProvider);
    this.storageTarget2MembersInjector = app.permission.PermissionFragmentInjector.create(sharedPreferencesFactoryProvider, eventBusProviderProvider);
    this.gatewayTargetMembersInjector = app.mail.sync.UpdateMailTaskInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider);
    this.doubleClickAdFooterMembersInjector = app.ads.doubleclick.DoubleClickAdFooterInjector.create(appContextFactoryProvider);
    // Only the shared StorageBackend.
    this.networkTarget5MembersInjector = app.job.AbstractJobMembersInjector.create(executorProviderProvider);
  }

  // Fifth pass. It reads from all four earlier ones; the StorageBackend and CustomerDataProvider
  // come from initialize1, the CustomerNetworkProvider from initialize2.
  private void initialize5() {
    // unscoped: each virtual folder's EnvelopeCache keeps its own load states and listeners
    this.envelopeCacheLoadKindDispatcherFactoryProvider = app.di.EnvelopeCacheLoadKindDispatcherFactory.create(appModule, executorProviderProvider);
    // Receives the unscoped dispatcher provider above, not a single dispatcher.
    this.folderTarget12MembersInjector = com.bravolio.mail.folder.content.EnvelopeCacheInjector.create(envelopeCacheLoadKindDispatcherFactoryProvider, providedPendingActionManagerFactoryProvider, providerFactoryProvider);
    // Unscoped Boolean from the app settings.
    this.featureFlagFactoryProvider = app.di.FeatureFlagFactory.create(presentationModule, appSettingsFactoryProvider);
    this.accountTarget20MembersInjector = com.bravolio.mail.account.AccountItemPresenter_MembersInjector.create(providedUserManagerFactoryProvider, featureFlagFactoryProvider);
    // Cached lambda: one ConnectionPool is constructed on first get and kept.
    this.connectionPoolProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<okhttp3.ConnectionPool>) () -> new okhttp3.ConnectionPool());
    // Second ClientConfigurer from the same CustomerNetworkProvider, cached apart from
    // queryProviderProvider.
    this.providedClientConfigurerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedClientConfigurerFactory.create(networkModule, customerNetworkProviderFactoryProvider));
    // Injector for app.network.ServiceFactory. It differs from the app.mail.api one in taking the
    // ConnectionPool and the second ClientConfigurer instead of the DNS and queryProviderProvider.
    this.presenterTarget8MembersInjector = app.network.ServiceFactoryMembersInjector.create(connectionPoolProvider, providedClientConfigurerFactoryProvider, schedulerFactoryProvider, userFactoryProvider);
    this.longKeyCacheFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.LongKeyCacheFactory.create(appModule, appContextFactoryProvider));
    // MailBodyFtsDao objects are injected with the raw MailDaoSession and the LongKeyCache built
    // on the line above.
    this.dtoTarget3MembersInjector = com.bravolio.mail.dto.MailBodyFtsDaoMembersInjector.create(providedDatabaseDaoFactoryProvider, longKeyCacheFactoryProvider);
    this.accountItemViewHolderMembersInjector = com.bravolio.mail.account.AccountItemViewHolder_MembersInjector.create(viewModelProviderProvider, requestProviderProvider);
    this.notificationMarkReceiverMembersInjector = com.bravolio.mail.notification.NotificationMarkReceiverMembersInjector.create(providedNotificationManagerFactoryProvider, conversationRepositoryProvider, providedPendingActionManagerFactoryProvider, wakeLockLoaderFactoryProvider);
    this.searchTarget11MembersInjector = com.bravolio.mail.simplesearch.AccountFilterAdapterFactory.create(appContextFactoryProvider);
    // The same nine providers, in the same order, as FolderRefreshWorker.
    this.folderSyncTarget2MembersInjector = com.bravolio.mail.folder.k2.DeltaRefreshFolderInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider, draftFactoryProvider, syncManagerProviderProvider, providerFactoryProvider, providedPendingActionManagerFactoryProvider, dtoMapperFactoryProvider, contactFactoryProvider, viewStateFactoryProvider);
    this.accountTarget21MembersInjector = app.network.session.BaseMailSessionMembersInjector.create(loginProviderProvider, sessionHandlerFactoryProvider, settingsPreferencesFactoryProvider);
    this.actionTarget23MembersInjector = com.bravolio.mail.action.MarkActionMembersInjector.create(providerFactoryProvider, conversationRepositoryProvider, syncManagerProviderProvider);
    this.baseItemViewHolderMembersInjector = com.bravolio.mail.base.ItemViewHolderMembersInjector.create(viewModelProviderProvider, requestProviderProvider, appContextFactoryProvider);
    this.accountTarget22MembersInjector = com.bravolio.mail.account.AccountDeleteTask_MembersInjector.create(syncManagerProviderProvider, cacheManagerFactoryProvider, accountGroupProviderProvider, providerFactoryProvider, settingsPreferencesFactoryProvider);
    this.folderTarget13MembersInjector = com.bravolio.mail.folder.content.VirtualFolderManagerInjector.create(providedPendingActionManagerFactoryProvider, accountFactoryProvider, accountGroupProviderProvider, envelopeCacheFactoryFactoryProvider);
    this.actionTarget24MembersInjector = com.bravolio.mail.action.ClearActionMembersInjector.create(syncManagerProviderProvider);
    this.loginTarget5MembersInjector = com.bravolio.mail.login.LoginPrefsInjector.create(sharedPreferencesFactoryProvider);
    // Again the same nine providers.
    this.mailTarget10MembersInjector = com.bravolio.mail.folder.l2.InitialRefreshFolderInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider, draftFactoryProvider, syncManagerProviderProvider, providerFactoryProvider, providedPendingActionManagerFactoryProvider, dtoMapperFactoryProvider, contactFactoryProvider, viewStateFactoryProvider);
    this.loginTarget6MembersInjector = app.config.EnvironmentHolderMembersInjector.create(environmentConfigFactoryProvider);
    // The BaseActivity's eight providers plus the UserManager.
    this.folderSelectActivityMembersInjector = com.bravolio.mail.action.FolderSelectActivityMembersInjector.create(activityClassFactoryProvider, actionFactoryProvider, outboxEventSubscriberFactoryProvider, provideMailBaseFactoryProvider, filterStateFactoryProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider, sharedPreferencesFactoryProvider, providedUserManagerFactoryProvider);
    this.folderEditTarget7MembersInjector = com.bravolio.mail.folder.edit.DeleteFolderTaskInjector.create(syncManagerProviderProvider, providerFactoryProvider);
    this.settingsTarget3MembersInjector = app.queue.ConnectionAwareWorkerMembersInjector.create(coreServiceFactoryProvider);
    this.actionTarget25MembersInjector = com.bravolio.mail.action.FolderManagerMembersInjector.create(provideFolderFactoryProvider, conversationRepositoryProvider);
    this.appTarget3MembersInjector = app.contacts.LoadMailTaskMembersInjector.create(draftFactoryProvider);
    this.networkTarget6MembersInjector = app.job.delay.DelayedActionJobMembersInjector.create(executorProviderProvider, wakeLockLoaderFactoryProvider, providedPushActionControllerFactoryProvider, actionFactoryProvider);
    this.folderTarget14MembersInjector = new com.bravolio.mail.folder.EnvelopeListLoaderMembersInjector(providedPendingActionManagerFactoryProvider, provideFolderFactoryProvider);
    this.accountTarget23MembersInjector = com.bravolio.mail.account.AccountListModelMembersInjector.create(providedUserManagerFactoryProvider);
    // Unscoped OutboxScreen built with the Context, then the cached OutboxSendStatusSource.
    this.outboxQueueFactoryProvider = app.di.OutboxQueueFactory.create(presentationModule, appContextFactoryProvider);
    this.outboxFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.OutboxFactory.create(presentationModule));
    this.outboxTarget13MembersInjector = com.bravolio.mail.outbox.SendStatePresenterMembersInjector.create(outboxQueueFactoryProvider, outboxFactoryProvider);
    this.actionTarget26MembersInjector = com.bravolio.mail.action.MoveConversationActionMembersInjector.create(folderAliasRepositoryFactoryProvider, provideFolderFactoryProvider, conversationRepositoryProvider);
    this.folderEditHelper3MembersInjector = com.bravolio.mail.folder.edit.AccountServiceInjector.create(folderAliasRepositoryFactoryProvider);
    this.filterTarget3MembersInjector = app.analytics.BaseAnalyticsTrackerInjector.create(sessionTokenFactoryProvider);
    // AccountListener built with the CustomerDataProvider, cached.
    this.networkClientFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.NetworkClientFactory.create(appModule, customerDataProviderFactoryProvider));
    this.accountTarget24MembersInjector = com.bravolio.mail.account.AccountSyncTask_MembersInjector.create(syncManagerProviderProvider, providedAccountServiceFactoryProvider, folderAliasRepositoryFactoryProvider, folderEnvelopesFactoryFactoryProvider, providerFactoryProvider, networkClientFactoryProvider, viewStateFactoryProvider);
    this.preferencesProviderProvider = dagger.internal.DoubleCheck.provider(app.di.PreferencesProvider.create(appModule, customerDataProviderFactoryProvider));
    // Nine inputs, among them the AccountListener and FeatureFlags built on the two lines above.
    this.searchTarget12MembersInjector = app.accountmanager.AccountsLoadTaskInjector.create(syncManagerProviderProvider, providedAccountServiceFactoryProvider, accountGroupProviderProvider, folderAliasRepositoryFactoryProvider, folderEnvelopesFactoryFactoryProvider, providerFactoryProvider, settingsPreferencesFactoryProvider, networkClientFactoryProvider, preferencesProviderProvider);
    this.accountTarget25MembersInjector = com.bravolio.mail.account.AccountSettingsMembersInjector.create(syncManagerProviderProvider, accountGroupProviderProvider, providerFactoryProvider, settingsPreferencesFactoryProvider);
    this.composeFragmentMembersInjector = com.bravolio.mail.compose.ComposeFragmentInjector.create(settingsPreferencesFactoryProvider, mailViewHolderFactoryProvider, eventBusProviderProvider, requestProviderProvider, eventProviderProvider);
    // Fifteen providers, all cached. A logout touches queues, outbox, push, pending actions,
    // navigation, folders, conversation models, mail details, accounts and settings.
    this.logoutTarget4MembersInjector = com.bravolio.mail.logout.LogoutManager_MembersInjector.create(historyFactoryProvider, providerFactoryProvider, syncStateFactoryProvider, outboxPresenterFactoryProvider, pushFactoryProvider, providedPushActionControllerFactoryProvider, providedUserManagerFactoryProvider, providedPendingActionManagerFactoryProvider, outboxModelFactoryProvider, navigatorProviderProvider, folderEnvelopesFactoryFactoryProvider, conversationModelFactoryFactoryProvider, mailMessageFactoryProvider, accountGroupProviderProvider, settingsPreferencesFactoryProvider);
    this.folderTarget15MembersInjector = com.bravolio.mail.folder.AccountFolderMembersInjector.create(accountFactoryProvider, folderEnvelopesFactoryFactoryProvider, providedUserManagerFactoryProvider, providedPendingActionManagerFactoryProvider, settingsPreferencesFactoryProvider);
    this.credentialsTarget3MembersInjector = com.bravolio.mail.credentials.LockWatcher_MembersInjector.create(credentialsFactoryProvider, appContextFactoryProvider);
    this.appTarget4MembersInjector = app.contacts.SaveMailTaskMembersInjector.create(draftFactoryProvider);
    this.actionTarget27MembersInjector = com.bravolio.mail.action.ClearDeleteInjector.create(provideFolderFactoryProvider);
    this.actionTarget28MembersInjector = com.bravolio.mail.action.LoadConversationsMembersInjector.create(conversationRepositoryProvider);
    this.storageTarget3MembersInjector = app.feedback.FeedbackComposerInjector.create(settingsPreferencesFactoryProvider, outboxModelFactoryProvider, providedUserManagerFactoryProvider, imageCacheFactoryProvider, storageFactoryProvider);
    this.onboardingWithServerFragmentMembersInjector = com.bravolio.mail.onboarding.OnboardingWithServerFragment_MembersInjector.create(booleanFactoryProvider, secondaryBooleanFlagFactoryProvider);
    this.navigationTarget5MembersInjector = com.bravolio.mail.navigation.NavigationPresenter_MembersInjector.create(providedPendingActionManagerFactoryProvider, providedUserManagerFactoryProvider, navigatorProviderProvider, uiFactoryProvider, accountFactoryProvider, settingsPreferencesFactoryProvider, preferencesProviderProvider);
    // Unscoped SearchPresenter.
    this.simpleSearchProviderProvider = app.di.SimpleSearchProvider.create(presentationModule);
    this.searchTarget13MembersInjector = com.bravolio.mail.simplesearch.SearchResultsPresenterFactory.create(settingsPreferencesFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, eventBusProviderProvider, appContextFactoryProvider, simpleSearchProviderProvider, storageFactoryProvider, providedUserManagerFactoryProvider, mailBodyLoaderFactoryProvider, eventProviderProvider, providedPendingActionManagerFactoryProvider, configProviderProvider);
    this.outboxTarget14MembersInjector = com.bravolio.mail.outbox.LoadContactsTaskInjector.create(outboxRepositoryFactoryProvider);
    // Cached TimeoutScheduler, the only input of the WakeLockLoader injector.
    this.timeoutSchedulerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.TimeoutSchedulerFactory.create(appModule));
    this.uiTarget2MembersInjector = d.j.a.wakelock.WakeLockLoaderInjector.create(timeoutSchedulerFactoryProvider);
    // Two more cached AdItemPolicy bindings from the app settings, both passed to FolderFragment.
    this.defaultStoreFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DefaultStoreFactory.create(presentationModule, appSettingsFactoryProvider));
    this.contactStoreFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ContactStoreFactory.create(presentationModule, appSettingsFactoryProvider));
    this.folderFragmentMembersInjector = com.bravolio.mail.folder.FolderFragmentMembersInjector.create(filterProviderProvider, eventBusProviderProvider, defaultStoreFactoryProvider, contactStoreFactoryProvider);
    // Built on the shared StorageBackend. The factory fetches the backend before calling
    // provideAccountLoader, and the DoubleCheck wrapper makes that happen once.
    this.accountFolderServiceFolderOperationDispatcherFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.AccountFolderServiceFolderOperationDispatcherFactory.create(appModule, executorProviderProvider));
    // The AtomicReference is created before the DefaultFolderOrder that takes it, and both are
    // cached.
    this.longRefFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.LongRefFactory.create(appModule));
    this.provideSessionTimeFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvideSessionTimeFactory.create(appModule, longRefFactoryProvider));
    // Six inputs, including the raw LoaderConfig (eventBusFactoryProvider) and the
    // DefaultFolderOrder.
    this.accountTarget26MembersInjector = com.bravolio.mail.account.RefreshMembersInjector.create(accountFolderServiceFolderOperationDispatcherFactoryProvider, eventBusFactoryProvider, provideSessionTimeFactoryProvider, accountGroupProviderProvider, folderEnvelopesFactoryFactoryProvider, providedUserManagerFactoryProvider);
    this.accountTarget27MembersInjector = com.bravolio.mail.account.AccountProviderMembersInjector.create(accountProviderRepositoryFactoryProvider);
    this.searchTarget14MembersInjector = com.bravolio.mail.simplesearch.SearchDataSourceMembersInjector.create(providedUserManagerFactoryProvider, providedPendingActionManagerFactoryProvider);
    this.networkTarget7MembersInjector = app.mail.envelope.BaseEnvelopePresenter_MembersInjector.create(settingsPreferencesFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, eventBusProviderProvider, appContextFactoryProvider);
    this.notificationReceiverMembersInjector = com.bravolio.mail.notification.NotificationReceiverMembersInjector.create(providedNotificationManagerFactoryProvider, conversationRepositoryProvider, mailManagerFactoryProvider);
    // Cached StateDispatcher<Operation> on the shared StorageBackend.
    this.providedOutboxLoaderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedOutboxLoaderFactory.create(appModule, executorProviderProvider));
    this.outboxTarget15MembersInjector = com.bravolio.mail.outbox.OutboxModelMembersInjector.create(providedOutboxLoaderFactoryProvider, providerFactoryProvider, historyFactoryProvider, appContextFactoryProvider, navigatorProviderProvider);
    // The autodiscovery factory, API and client must stay in this order; each takes the one before
    // it.
    this.imapSettingsProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ImapSettingsProvider.create(networkModule));
    this.provideClientFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvideClientFactory.create(networkModule, imapSettingsProviderProvider));
    this.httpClientFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.HttpClientFactory.create(networkModule, sessionHandlerFactoryProvider, provideClientFactoryProvider, clientProviderProvider));
    this.onboardingTarget6MembersInjector = com.bravolio.mail.onboarding.DomainDiscoveryTask_MembersInjector.create(httpClientFactoryProvider);
    this.actionTarget29MembersInjector = com.bravolio.mail.action.ChangeMailsAction_MembersInjector.create(folderEnvelopesFactoryFactoryProvider, provideFolderFactoryProvider);
    // Cached OutboxMailLoader from presentationModule.
    this.mailOperationFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.MailOperationFactory.create(presentationModule));
    this.mailTarget11MembersInjector = com.bravolio.mail.mail.OutboxPresenter_MembersInjector.create(mailOperationFactoryProvider);
    this.pushTarget3MembersInjector = com.bravolio.mail.push.PushSubscriberMembersInjector.create(providedUserManagerFactoryProvider, settingsPreferencesFactoryProvider, mailSyncFactoryProvider);
    // Cached FolderEditModel; with the BuildState dispatcher and UserManager it mirrors the
    // FolderUpdatePresenter injector's three inputs.
    this.folderEditFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.FolderEditFactory.create(presentationModule));
    this.folderEditTarget8MembersInjector = com.bravolio.mail.folder.edit.FolderEditPresenterMembersInjector.create(actionBusProviderProvider, folderEditFactoryProvider, providedUserManagerFactoryProvider);
    // Cached BuildController. BuildController also has its own injector,
    // actionTarget19MembersInjector.
    this.actionQueueProviderProvider = dagger.internal.DoubleCheck.provider(app.di.ActionQueueProvider.create(appModule));
    this.actionTarget30MembersInjector = com.bravolio.mail.action.IndexedMailActionMembersInjector.create(providedUserManagerFactoryProvider, actionQueueProviderProvider, presentationAccountsPresenterFactoryProvider);
    this.actionTarget31MembersInjector = com.bravolio.mail.action.LookupTaskMembersInjector.create(actionCallback2FactoryProvider);
    // Unscoped ComposeContract, then the cached RecipientSearcher built with the Context and the
    // cached MailToParser.
    this.composeServiceFactoryProvider = app.di.ComposeServiceFactory.create(presentationModule);
    this.composeControllerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ComposeControllerFactory.create(appModule, appContextFactoryProvider));
    this.composeFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ComposeFactory.create(appModule));
    // Seventeen inputs. The ComposeFragmentPeer injector below takes the same seventeen in the
    // same order, plus the ComposePresenterHost.
    this.composeTarget5MembersInjector = com.bravolio.mail.compose.ComposeFragmentPresenterMembersInjector.create(storageFactoryProvider, composeServiceFactoryProvider, composerFactoryProvider, imageCacheFactoryProvider, providedPendingActionManagerFactoryProvider, conversationModelFactoryFactoryProvider, folderEnvelopesFactoryFactoryProvider, toastFactoryFactoryProvider, composeControllerFactoryProvider, intValueFactoryProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider, eventProviderProvider, itemProviderProvider, contactIdLookupFactoryProvider, composeFactoryProvider, configProviderProvider);
    this.actionTarget32MembersInjector = com.bravolio.mail.action.SpamActionPresenter_MembersInjector.create(appContextFactoryProvider, providedPendingActionManagerFactoryProvider, mainHandlerFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider);
    // Two unscoped onboarding presenters from appModule.
    this.onboardingControllerFactoryProvider = app.di.OnboardingControllerFactory.create(appModule);
    this.onboardingFactoryProvider = app.di.OnboardingFactory.create(appModule);
    this.onboardingTarget7MembersInjector = com.bravolio.mail.onboarding.InteractorMembersInjector.create(onboardingControllerFactoryProvider, onboardingFactoryProvider, settingsPreferencesFactoryProvider, syncManagerProviderProvider, cacheManagerFactoryProvider);
    this.actionTarget34MembersInjector = com.bravolio.mail.action.PushActionsTaskMembersInjector.create(providerFactoryProvider);
    // Unscoped ComposePresenterHost, assigned just before the Peer injector that needs it.
    this.composePresenterHostFactoryProvider = app.di.ComposePresenterHostFactory.create(presentationModule);
    this.composeTarget6MembersInjector = com.bravolio.mail.compose.ComposeFragmentPeerMembersInjector.create(storageFactoryProvider, composeServiceFactoryProvider, composerFactoryProvider, imageCacheFactoryProvider, providedPendingActionManagerFactoryProvider, conversationModelFactoryFactoryProvider, folderEnvelopesFactoryFactoryProvider, toastFactoryFactoryProvider, composeControllerFactoryProvider, intValueFactoryProvider, settingsPreferencesFactoryProvider, eventBusProviderProvider, eventProviderProvider, itemProviderProvider, contactIdLookupFactoryProvider, composeFactoryProvider, configProviderProvider, composePresenterHostFactoryProvider);
    this.outboxTarget16MembersInjector = com.bravolio.mail.outbox.OutboxMessageViewMembersInjector.create(applicationFactoryProvider, toastFactoryFactoryProvider);
    // Cached BackgroundRefreshScheduler built with the CustomerDataProvider.
    this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ViewModelFactory.create(appModule, customerDataProviderFactoryProvider));
    this.networkTarget8MembersInjector = app.refresh.jobs.BackgroundRefreshJobInjector.create(executorProviderProvider, viewModelFactoryProvider, notificationFactoryProvider);
    this.actionTarget35MembersInjector = com.bravolio.mail.action.FolderTreeLoaderMembersInjector.create(settingsPreferencesFactoryProvider);
    this.providedMailDescriptorCacheFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedMailDescriptorCacheFactory.create(appModule));
    this.notificationTarget5MembersInjector = com.bravolio.mail.notification.MailQueueMembersInjector.create(providedMailDescriptorCacheFactoryProvider, applicationFactoryProvider);
    // Second OkHttpClient from the app.mail.api.ServiceFactory, cached apart from
    // cacheInterceptorFactoryProvider.
    this.apiServiceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ApiServiceFactory.create(networkModule, themeStoreFactoryProvider));
  }

  // Last pass. It needs apiServiceFactoryProvider from the end of initialize5 on its first line.
  private void initialize6() {
    // MailJsBridge gets the cached BaseMailSession and the second OkHttpClient.
    this.uiTarget3MembersInjector = app.compose.ComposeInjector.create(baseMailSessionFactoryProvider, apiServiceFactoryProvider);
    this.presenterTarget9MembersInjector = app.mail.ProviderFieldInjector.create(sessionHandlerFactoryProvider);
    // Cached StoreCredentialsTask built with the CustomerDataProvider, later returned by
    // provideSearchDependency.
    this.storeCredentialsTaskFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.StoreCredentialsTaskFactory.create(appModule, customerDataProviderFactoryProvider));
    // The same ten inputs as the ComposePresenter injector in initialize3, plus the
    // OutboxMailLoader.
    this.composeTarget7MembersInjector = com.bravolio.mail.compose.ComposePresenterMembersInjector.create(outboxModelFactoryProvider, providedUserManagerFactoryProvider, accountFactoryProvider, mailMessageFactoryProvider, mailServiceFactoryProvider, mailManagerFactoryProvider, draftManagerFactoryProvider, settingsPreferencesFactoryProvider, baseMailSessionFactoryProvider, imageCacheFactoryProvider, mailOperationFactoryProvider);
    this.searchTarget15MembersInjector = com.bravolio.mail.simplesearch.SearchModelPresenterMembersInjector.create(searchQueryFactoryProvider, providedPendingActionManagerFactoryProvider);
    this.actionTarget36MembersInjector = com.bravolio.mail.action.DeleteInjector.create(conversationRepositoryProvider);
    this.accountTarget28MembersInjector = com.bravolio.mail.account.MiddlewareAccountLoaderInjector.create(providedUserManagerFactoryProvider, cacheManagerFactoryProvider);
    // Fourth ConnectionAwareWorker: built on the LoaderConfig and, unlike the other three, also on
    // the DefaultFolderOrder.
    this.dataStoreFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DataStoreFactory.create(appModule, eventBusFactoryProvider, provideSessionTimeFactoryProvider));
    this.accountTarget29MembersInjector = com.bravolio.mail.account.FolderRefreshPresenterMembersInjector.create(providedUserManagerFactoryProvider, providedPendingActionManagerFactoryProvider, folderEnvelopesFactoryFactoryProvider, navigatorProviderProvider, settingsPreferencesFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, dataStoreFactoryProvider);
    // Cached PreferencesOrder from presentationModule and the app settings; it is a different
    // provider from AccountPreferencesOrderFactory.
    this.presentationPreferencesOrderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.PresentationPreferencesOrderFactory.create(presentationModule, appSettingsFactoryProvider));
    this.settingsFragmentMembersInjector = com.bravolio.mail.settings.SettingsFragmentMembersInjector.create(syncManagerProviderProvider, sessionTokenFactoryProvider, settingsPreferencesFactoryProvider, pluginRegistryFactoryProvider, presentationPreferencesOrderFactoryProvider, clientProviderProvider);
    this.accountTarget30MembersInjector = com.bravolio.mail.account.ProviderMembersInjector.create(cacheManagerFactoryProvider);
    this.accountTarget31MembersInjector = com.bravolio.mail.account.AutoconfigPresenterMembersInjector.create(providedUserManagerFactoryProvider);
    this.networkTarget9MembersInjector = app.mail.envelope.EnvelopeListFragment_MembersInjector.create(filterProviderProvider, eventBusProviderProvider);
    // Cached ObjectPool of load requests, assigned before the MailBodyLoader injector that takes
    // it.
    this.dataSourceFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.DataSourceFactory.create(appModule));
    this.gatewayTarget2MembersInjector = app.mail.sync.MailBodyLoaderInjector.create(coreServiceFactoryProvider, mailMessageFactoryProvider, providerFactoryProvider, dataSourceFactoryProvider);
    this.navigationDelegateProviderProvider = dagger.internal.DoubleCheck.provider(app.di.NavigationDelegateProvider.create(presentationModule));
    this.navigationTarget6MembersInjector = com.bravolio.mail.navigation.NavigationControllerImpl_MembersInjector.create(navigationDelegateProviderProvider);
    this.notificationReplyAllReceiverMembersInjector = com.bravolio.mail.notification.NotificationReplyAllReceiverMembersInjector.create(providedNotificationManagerFactoryProvider, conversationRepositoryProvider, mailManagerFactoryProvider);
    // unscoped: each folder's FolderEnvelopesController keeps its own load states and listeners
    this.folderListFactoryProvider = app.di.FolderListFactory.create(appModule, executorProviderProvider);
    // Takes the unscoped FolderEnvelopesController dispatcher provider above along with three
    // cached providers.
    this.folderTarget16MembersInjector = com.bravolio.mail.folder.FolderEnvelopesMembersInjector.create(folderListFactoryProvider, providedPendingActionManagerFactoryProvider, providerFactoryProvider, settingsPreferencesFactoryProvider);
    this.conversationTarget6MembersInjector = com.bravolio.mail.conversation.ConversationPresenter_MembersInjector.create(mailServiceFactoryProvider, settingsPreferencesFactoryProvider, providedPendingActionManagerFactoryProvider, presentationUnreadBadgeUpdaterFactoryProvider, configProviderProvider, appContextFactoryProvider);
    this.actionTarget37MembersInjector = com.bravolio.mail.action.QueryActionsTaskMembersInjector.create(actionHandlerFactoryProvider);
    this.baseTarget5MembersInjector = com.bravolio.mail.base.DialogViewBinderMembersInjector.create(baseMailSessionFactoryProvider);
    // Cached UserManager-operation dispatcher on the shared StorageBackend, passed only to the
    // UserManager injector.
    this.providedUserOperationLoaderFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedUserOperationLoaderFactory.create(appModule, executorProviderProvider));
    this.searchTarget16MembersInjector = app.accountmanager.UserManagerMembersInjector.create(baseMailSessionFactoryProvider, providedUserOperationLoaderFactoryProvider, mailSyncFactoryProvider, providerFactoryProvider);
    this.settingsTarget4MembersInjector = com.bravolio.mail.settings.AccountsPresenterImplInjector.create(providedUserManagerFactoryProvider, uiFactoryProvider, preferencesProviderProvider);
    this.mailTarget12MembersInjector = com.bravolio.mail.mail.MailPresenterInjector.create(draftFactoryProvider);
    this.conversationTarget7MembersInjector = com.bravolio.mail.conversation.SingleConversationPresenter_MembersInjector.create(folderFactory2Provider, conversationModelFactoryFactoryProvider, providedPendingActionManagerFactoryProvider);
    // Action DAO from the shared MailDaoSession, handed only to the ActionDtoService injector.
    this.actionDtoDaoFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ActionDtoDaoFactory.create(appModule, providedDatabaseDaoFactoryProvider));
    this.actionTarget38MembersInjector = com.bravolio.mail.action.ActionDtoService_MembersInjector.create(actionDtoDaoFactoryProvider);
    // Unscoped NavigationContract.
    this.navigationContractFactoryProvider = app.di.NavigationContractFactory.create(presentationModule);
    this.navigationTarget7MembersInjector = com.bravolio.mail.navigation.NavigationHostPresenter_MembersInjector.create(navigationContractFactoryProvider, providedPendingActionManagerFactoryProvider);
    this.mailViewTarget7MembersInjector = com.bravolio.mail.mail.ShareDialogInjector.create(draftFactoryProvider);
    this.networkTarget10MembersInjector = app.job.network.NetworkJobBaseMembersInjector.create(executorProviderProvider, wakeLockLoaderFactoryProvider);
    // Cached ContactSearcher used only by the RecipientSearcher injector.
    this.composeDraftManagerFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ComposeDraftManagerFactory.create(appModule));
    this.composeTarget8MembersInjector = com.bravolio.mail.compose.RecipientSearcherMembersInjector.create(composeDraftManagerFactoryProvider, draftFactoryProvider, historyFactoryProvider);
    this.networkTarget11MembersInjector = app.job.delay.OutboxDelayJobMembersInjector.create(executorProviderProvider, wakeLockLoaderFactoryProvider, outboxPresenterFactoryProvider, outboxEventSubscriberFactoryProvider);
    // Eighteen providers, all cached, drawn from every earlier pass; the application object is
    // injected with startup, sequences, analytics, notifications, network and login state.
    this.oxMailMembersInjector = com.bravolio.mail.application.OxMail_MembersInjector.create(lifecycleFactoryProvider, reminderFactoryProvider, configProviderProvider, mailSequenceFactoryProvider, applicationFactoryProvider, sessionTokenFactoryProvider, viewModelFactoryProvider, appNotificationManagerFactoryProvider, settingsPreferencesFactoryProvider, syncManagerProviderProvider, cacheManagerFactoryProvider, clientProviderProvider, filterStateFactoryProvider, repositoryGroupFactoryProvider, loginProviderProvider, credentialsFactoryProvider, accountProviderRepositoryFactoryProvider, loginSetupFactoryProvider);
    // Cached NotificationQueue, last binding set up, used only by NotificationQueueAdapter.
    this.providedNotificationFactoryProvider = dagger.internal.DoubleCheck.provider(app.di.ProvidedNotificationFactory.create(presentationModule));
    this.notificationTarget6MembersInjector = com.bravolio.mail.notification.NotificationQueueMembersInjector.create(providedNotificationFactoryProvider);
  }

  // Fills a MailAccessorImpl with the cached ConversationRepository, SimpleQueueWorker and
  // FolderEnvelopesFactory; repeated calls hand over those same instances.
  @Override
  public void inject(com.bravolio.mail.mail.MailAccessorImpl target) {
    targetMembersInjector.injectMembers(target);
  }

  // Uses the FolderAliasRepository, FolderMailStore, ConversationRepository and UserManager, all
  // cached.
  @Override
  public void inject(com.bravolio.mail.action.FolderCountAdjustAction target) {
    targetMembersInjector2.injectMembers(target);
  }

  // Returns the cached SessionHandler, built on the first call; every caller gets the same
  // instance.
  @Override
  public app.network.session.SessionHandler provideNavigationHost() {
    return sessionHandlerFactoryProvider.get();
  }

  // Only the cached UserAgentSource is handed to the interceptor.
  @Override
  public void injectSetupTarget(app.mail.ClientInfoInterceptor setupTarget) {
    setupTargetMembersInjector.injectMembers(setupTarget);
  }

  // Eight cached dependencies, the same set later reused for OnboardingActivity and
  // FolderSelectActivity.
  @Override
  public void injectBaseTarget(com.bravolio.mail.base.BaseActivity baseTarget) {
    baseTargetMembersInjector.injectMembers(baseTarget);
  }

  // Both inputs are unscoped Booleans, so any value the injector fetches is computed from the app
  // settings rather than taken from a cache.
  @Override
  public void injectOnboardingFragment(com.bravolio.mail.onboarding.OnboardingFragment onboardingTarget) {
    onboardingFragmentMembersInjector.injectMembers(onboardingTarget);
  }

  // UserManager, BaseMailSession and EventBus, all cached.
  @Override
  public void injectAccountTarget(app.network.session.LoginStateBridge accountTarget) {
    accountTargetMembersInjector.injectMembers(accountTarget);
  }

  // Only the cached app.network.MailService.
  @Override
  public void injectAccountEditor(com.bravolio.mail.account.AccountNameFetchTask accountEditor) {
    accountEditorMembersInjector.injectMembers(accountEditor);
  }

  // Only the cached ConnectivityChecker. That type has its own injector, used by
  // injectLoginTarget3.
  @Override
  public void injectLoginTarget(app.config.ConnectivityCheckerHolder loginTarget) {
    loginTargetMembersInjector.injectMembers(loginTarget);
  }

  // Five inputs; the FolderPresenter among them is unscoped, the rest cached.
  @Override
  public void injectAccountSettings(com.bravolio.mail.account.AccountOnboardingPresenterImpl accountSettings) {
    accountSettingsMembersInjector.injectMembers(accountSettings);
  }

  // Shares the cached BuildState dispatcher and UserManager with the FolderEditPresenter injector
  // but takes the FolderUpdateModel instead.
  @Override
  public void injectFolderEditTarget(com.bravolio.mail.folder.edit.FolderUpdatePresenter folderEditTarget) {
    folderEditTargetMembersInjector.injectMembers(folderEditTarget);
  }

  // Both SimpleQueueWorker slots get the same cached worker, alongside the
  // app.mail.api.MailService, UserManager, Context and MailSequence.
  @Override
  public void injectMailTarget(com.bravolio.mail.mail.MailLoader mailTarget) {
    mailTargetMembersInjector.injectMembers(mailTarget);
  }

  // An unscoped OnboardingInteractor and the cached EmailValidator.
  @Override
  public void injectOnboardingTarget(com.bravolio.mail.onboarding.OnboardingPresenterImpl onboardingTarget) {
    onboardingTargetMembersInjector.injectMembers(onboardingTarget);
  }

  // Fills a ConversationRepository from the MailDaoSession, MailDtoDao, MailDataStore and
  // BatchProcessor providers; it is separate from conversationRepositoryProvider, which supplies
  // instances.
  @Override
  public void injectConversationTarget(com.bravolio.mail.conversation.ConversationRepository conversationTarget) {
    conversationTargetMembersInjector.injectMembers(conversationTarget);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectMailViewTarget(com.bravolio.mail.mail.MailDetailTask.AttachmentLoadTask mailViewTarget) {
    mailViewTargetMembersInjector.injectMembers(mailViewTarget);
  }

  // Empty: no injector is kept for this type, and the fragment is left untouched.
  @Override
  public void injectAccountProvidersFragment(com.bravolio.mail.account.AccountProvidersFragment target) {

  }

  // Only the cached SettingsPreferences.
  @Override
  public void injectPreferenceTarget(app.db.migration.IncrementalMigrator.ResetIncrement preferenceTarget) {
    preferenceTargetMembersInjector.injectMembers(preferenceTarget);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectMailListTarget(com.bravolio.mail.mail.DeleteMailsWorker mailListTarget) {
    mailListTargetMembersInjector.injectMembers(mailListTarget);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectActionTarget(com.bravolio.mail.action.SendDraftAction.UpdateAttachmentsTask actionTarget) {
    actionTargetMembersInjector.injectMembers(actionTarget);
  }

  // PendingActionManager, UserManager and AccountsRefreshController, all cached.
  @Override
  public void injectSearchTarget(app.accountmanager.FolderPresenterImpl searchTarget) {
    searchTargetMembersInjector.injectMembers(searchTarget);
  }

  // Only the cached OutboxRepository.
  @Override
  public void injectOutboxTarget(com.bravolio.mail.outbox.MailListLoadTask outboxTarget) {
    outboxTargetMembersInjector.injectMembers(outboxTarget);
  }

  // Only the cached SearchModel.
  @Override
  public void injectSearchQueryTarget(com.bravolio.mail.simplesearch.SearchPresenterImpl searchQueryTarget) {
    searchQueryTargetMembersInjector.injectMembers(searchQueryTarget);
  }

  // Cached PendingActionManager and FolderMailStore; the EnvelopeListLoader injector takes the
  // same two.
  @Override
  public void injectFolderTarget(com.bravolio.mail.folder.ConversationListLoader folderTarget) {
    folderTargetMembersInjector.injectMembers(folderTarget);
  }

  // Cached OutboxPresenter and OutboxModel.
  @Override
  public void injectOutboxItemTarget(com.bravolio.mail.outbox.OutboxSendMonitor outboxItemTarget) {
    outboxItemTargetMembersInjector.injectMembers(outboxItemTarget);
  }

  // FolderAliasRepository, FolderMailStore and ConversationRepository; MarkConversationsAction and
  // the two move-conversation actions take the same three.
  @Override
  public void injectActionHandler(com.bravolio.mail.action.FlagUpdateAction actionHandler) {
    actionHandlerMembersInjector.injectMembers(actionHandler);
  }

  // Fills a LongKeyCache with the SimpleQueueWorker; longKeyCacheFactoryProvider is where
  // LongKeyCache instances come from.
  @Override
  public void injectCacheTarget(com.bravolio.mail.cache.LongKeyCache cacheTarget) {
    cacheTargetMembersInjector.injectMembers(cacheTarget);
  }

  // Only the unscoped SingleFolderContract.
  @Override
  public void injectFolderViewTarget(com.bravolio.mail.folder.SingleFolderController folderViewTarget) {
    folderViewTargetMembersInjector.injectMembers(folderViewTarget);
  }

  // Context, SimpleQueueWorker, ContactKeyCodec, ContactUriBuilder and ContactIdLookup, all
  // cached.
  @Override
  public void injectAppTarget(app.contacts.ContactNameResolver appTarget) {
    appTargetMembersInjector.injectMembers(appTarget);
  }

  // Only the cached FolderMailStore.
  @Override
  public void injectDtoTarget(com.bravolio.mail.dto.loaders.ConversationLoader dtoTarget) {
    dtoTargetMembersInjector.injectMembers(dtoTarget);
  }

  // The cached StateDispatcher<RequestType> and the SimpleQueueWorker.
  @Override
  public void injectSearchResultTarget(com.bravolio.mail.simplesearch.SearchModel searchResultTarget) {
    searchResultTargetMembersInjector.injectMembers(searchResultTarget);
  }

  // Returns accountFactoryProvider's value. That provider is unscoped, so each call asks
  // presentationModule, and two calls may return different objects.
  @Override
  public com.bravolio.mail.account.AccountFolderLoader provideAccountDependency() {
    return accountFactoryProvider.get();
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectFolderNodeTarget(com.bravolio.mail.folder.EnvelopePagingWorker.PersistedEnvelopesTask folderNodeTarget) {
    folderNodeTargetMembersInjector.injectMembers(folderNodeTarget);
  }

  // Cached ConversationRepository and FolderEnvelopesFactory.
  @Override
  public void injectActionTarget2(com.bravolio.mail.action.DeleteMoveMailsSourceFilter actionTarget2) {
    actionTarget2MembersInjector.injectMembers(actionTarget2);
  }

  // Only the cached FolderAliasRepository.
  @Override
  public void injectFolderEditHelper(com.bravolio.mail.folder.edit.DeleteFolderTask.DeleteFoldersTask folderEditHelper) {
    folderEditHelperMembersInjector.injectMembers(folderEditHelper);
  }

  // Seven inputs, the unscoped ExponentialBackoff among them.
  @Override
  public void injectOutboxHelper(com.bravolio.mail.outbox.OutboxPresenter outboxHelper) {
    outboxHelperMembersInjector.injectMembers(outboxHelper);
  }

  // FolderAliasRepository, FolderMailStore and ConversationRepository, all cached.
  @Override
  public void injectActionTarget3(com.bravolio.mail.action.MarkConversationsAction actionTarget3) {
    actionTarget3MembersInjector.injectMembers(actionTarget3);
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectFolderSyncTarget(com.bravolio.mail.folder.k2.DeltaRefreshFolder.DeltaStateLoader folderSyncTarget) {
    folderSyncTargetMembersInjector.injectMembers(folderSyncTarget);
  }

  // Set by hand rather than through an injector. settings comes from the cached
  // SettingsPreferences, while preferences calls appModule on every injection, with the cached
  // Context.
  @Override
  public void injectSignatureTarget(com.bravolio.mail.signature.SignatureEditDialog signatureTarget) {
    signatureTarget.settings = settingsPreferencesFactoryProvider.get();
    // the default preferences, which SettingsPreferences reads the signature from
    signatureTarget.preferences = appModule.provideDefaultSharedPreferences(appContextFactoryProvider.get());
  }

  // ConversationRepository, FolderMailStore and both sequence providers, all cached.
  @Override
  public void injectCacheEntryTarget(app.ids.FetchIdsTask cacheEntryTarget) {
    cacheEntryTargetMembersInjector.injectMembers(cacheEntryTarget);
  }

  // Cached UserManager and PluginChain.
  @Override
  public void injectAboutVersionFragment(com.bravolio.mail.about.AboutVersionFragment aboutVersionFragment) {
    aboutVersionFragmentMembersInjector.injectMembers(aboutVersionFragment);
  }

  // UserManager and AccountManager are cached; the FolderPresenter is unscoped.
  @Override
  public void injectAccountTarget2(com.bravolio.mail.account.FolderListPresenter accountTarget2) {
    accountTarget2MembersInjector.injectMembers(accountTarget2);
  }

  // Five cached inputs, including the SimpleQueueWorker and the app.mail.api.MailService.
  @Override
  public void injectActionTarget4(com.bravolio.mail.action.MoveAction actionTarget4) {
    actionTarget4MembersInjector.injectMembers(actionTarget4);
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectDtoTarget2(com.bravolio.mail.dto.loaders.MailLoader dtoTarget2) {
    dtoTarget2MembersInjector.injectMembers(dtoTarget2);
  }

  // Six inputs; the MailViewHolder is unscoped, while the EventBus, ForegroundTracker, LockPolicy,
  // TitleCaser and Picasso are cached.
  @Override
  public void injectMailFragment(com.bravolio.mail.mail.MailFragment mailFragment) {
    mailFragmentMembersInjector.injectMembers(mailFragment);
  }

  // Only the cached PendingActionManager.
  @Override
  public void injectActionTarget5(com.bravolio.mail.action.PendingActionManager.ClearFiltersTask actionTarget5) {
    actionTarget5MembersInjector.injectMembers(actionTarget5);
  }

  // Only the cached FolderMailStore.
  @Override
  public void injectFolderNodeTarget2(com.bravolio.mail.folder.EnvelopePagingWorker.CachedEnvelopesTask folderNodeTarget2) {
    folderNodeTarget2MembersInjector.injectMembers(folderNodeTarget2);
  }

  // FolderPresenter (unscoped), UserManager and AccountManager.
  @Override
  public void injectNavigationTarget(com.bravolio.mail.navigation.NavigationAccountLoader navigationTarget) {
    navigationTargetMembersInjector.injectMembers(navigationTarget);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectMailViewTarget2(com.bravolio.mail.mail.MailDetailTask.ContactLoadTask mailViewTarget2) {
    mailViewTarget2MembersInjector.injectMembers(mailViewTarget2);
  }

  // Injects app.mail.api.ServiceFactory with the system DNS, one ClientConfigurer and the two
  // cached Interceptors.
  @Override
  public void injectPresenterTarget(app.mail.api.ServiceFactory presenterTarget) {
    presenterTargetMembersInjector.injectMembers(presenterTarget);
  }

  // Seven inputs: an unscoped TaskLoader lambda and backoff, plus five cached providers.
  @Override
  public void injectActionTarget6(com.bravolio.mail.action.PushActionController actionTarget6) {
    actionTarget6MembersInjector.injectMembers(actionTarget6);
  }

  // Five cached inputs, among them the AccountService and FolderAliasRepository.
  @Override
  public void injectSearchTarget2(app.accountmanager.LoadAccountsTask searchTarget2) {
    searchTarget2MembersInjector.injectMembers(searchTarget2);
  }

  // SharedPreferences, SettingsPreferences, ConnectivityChecker and AnalyticsTracker, all cached.
  @Override
  public void injectFilterTarget(app.analytics.AnalyticsConsentFragment filterTarget) {
    filterTargetMembersInjector.injectMembers(filterTarget);
  }

  // Returns the cached ConversationSequence, the same instance on every call.
  @Override
  public app.ids.ConversationSequence provideCacheDependency() {
    return reminderFactoryProvider.get();
  }

  // Fills an AccountService with the FolderAliasRepository and AccountDtoDao;
  // providedAccountServiceFactoryProvider is what supplies AccountService instances.
  @Override
  public void injectSearchTarget3(app.accountmanager.AccountService searchTarget3) {
    searchTarget3MembersInjector.injectMembers(searchTarget3);
  }

  // An unscoped AccountFolderLoader plus the cached UserManager and AccountManager;
  // FolderUpdateModelImpl gets the same three.
  @Override
  public void injectFolderEditTarget2(com.bravolio.mail.folder.edit.FolderEditModelImpl folderEditTarget2) {
    folderEditTarget2MembersInjector.injectMembers(folderEditTarget2);
  }

  // Cached FolderMailStore, ConversationRepository and MailDataStore.
  @Override
  public void injectFolderNodeTarget3(com.bravolio.mail.folder.EnvelopePagingWorker.FlagsUpdateTask folderNodeTarget3) {
    folderNodeTarget3MembersInjector.injectMembers(folderNodeTarget3);
  }

  // Only the cached ActionDtoService, shared with the remove and query action tasks.
  @Override
  public void injectActionTarget7(com.bravolio.mail.action.PendingActionManager.AddActionTask actionTarget7) {
    actionTarget7MembersInjector.injectMembers(actionTarget7);
  }

  // Only the SimpleQueueWorker.
  @Override
  public void injectStorageTarget(app.mail.draft.DraftManager storageTarget) {
    storageTargetMembersInjector.injectMembers(storageTarget);
  }

  // Only the cached PushActionController; actionFactoryProvider is what supplies FolderActionTask
  // instances.
  @Override
  public void injectActionTarget8(com.bravolio.mail.action.FolderActionTask actionTarget8) {
    actionTarget8MembersInjector.injectMembers(actionTarget8);
  }

  // Eleven inputs; the FolderManager is unscoped, the rest cached.
  @Override
  public void injectFolderTarget2(com.bravolio.mail.folder.MailFolderPresenter folderTarget2) {
    folderTarget2MembersInjector.injectMembers(folderTarget2);
  }

  // Six cached inputs, both MailService types among them.
  @Override
  public void injectAccountTarget3(com.bravolio.mail.account.AccountLoadTask accountTarget3) {
    accountTarget3MembersInjector.injectMembers(accountTarget3);
  }

  // The shared StorageBackend and the cached PushCooldownScheduler.
  @Override
  public void injectNetworkTarget(app.refresh.jobs.RefreshHintJob networkTarget) {
    networkTargetMembersInjector.injectMembers(networkTarget);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectMailViewTarget3(com.bravolio.mail.mail.MailDetailTask.ContentLoadTask mailViewTarget3) {
    mailViewTarget3MembersInjector.injectMembers(mailViewTarget3);
  }

  // Cached OutboxRepository, OutboxCache and UserManager.
  @Override
  public void injectOutboxTarget2(com.bravolio.mail.outbox.MailRemovalTask outboxTarget2) {
    outboxTarget2MembersInjector.injectMembers(outboxTarget2);
  }

  // Cached app.mail.api.MailService and SettingsPreferences.
  @Override
  public void injectSearchTarget4(app.accountmanager.AccountsLoadTask.VersionLoadTask searchTarget4) {
    searchTarget4MembersInjector.injectMembers(searchTarget4);
  }

  // Cached FolderMailStore and ConversationRepository.
  @Override
  public void injectActionTarget9(com.bravolio.mail.action.MarkAnsweredAction actionTarget9) {
    actionTarget9MembersInjector.injectMembers(actionTarget9);
  }

  // Only the cached FolderAliasRepository.
  @Override
  public void injectFolderTarget3(com.bravolio.mail.folder.FolderUpdateTask folderTarget3) {
    folderTarget3MembersInjector.injectMembers(folderTarget3);
  }

  // AccountEditView and AutoconfigPresenter are unscoped; ErrorHandler, UserManager and Context
  // are cached.
  @Override
  public void injectAccountTarget4(com.bravolio.mail.account.AccountSetupPresenter accountTarget4) {
    accountTarget4MembersInjector.injectMembers(accountTarget4);
  }

  // Six cached inputs, including the LoginStateBridge and OutboxMarker.
  @Override
  public void injectBaseTarget2(com.bravolio.mail.base.BaseMailController baseTarget2) {
    baseTarget2MembersInjector.injectMembers(baseTarget2);
  }

  // Cached LoginModel, ToastFactory and BaseMailSession.
  @Override
  public void injectLoginTarget2(com.bravolio.mail.login.LoginPresenterImpl loginTarget2) {
    loginTarget2MembersInjector.injectMembers(loginTarget2);
  }

  // The StateDispatcher<LoadStep> is unscoped, so presenters need not share one; the Executor and
  // SimpleQueueWorker are cached.
  @Override
  public void injectMailTarget2(com.bravolio.mail.mail.MailDetailPresenter mailTarget2) {
    mailTarget2MembersInjector.injectMembers(mailTarget2);
  }

  // Only the cached SharedPreferences.
  @Override
  public void injectCredentialsTarget(com.bravolio.mail.credentials.starttime.StartTimeStore credentialsTarget) {
    credentialsTargetMembersInjector.injectMembers(credentialsTarget);
  }

  // Seven cached inputs, both sequence providers among them.
  @Override
  public void injectOutboxTarget3(com.bravolio.mail.outbox.DraftSaveTask outboxTarget3) {
    outboxTarget3MembersInjector.injectMembers(outboxTarget3);
  }

  // Only the cached MailDescriptorDtoDao.
  @Override
  public void injectNotificationTarget(com.bravolio.mail.notification.MailDescriptorCache notificationTarget) {
    notificationTargetMembersInjector.injectMembers(notificationTarget);
  }

  // Only the cached Context.
  @Override
  public void injectNavigationTarget2(com.bravolio.mail.navigation.DefaultFolderLoader navigationTarget2) {
    navigationTarget2MembersInjector.injectMembers(navigationTarget2);
  }

  // Six DAOs; five come from the shared MailDaoSession, and the MailBodyFtsDao does not.
  @Override
  public void injectOutboxTarget4(com.bravolio.mail.outbox.OutboxRepository outboxTarget4) {
    outboxTarget4MembersInjector.injectMembers(outboxTarget4);
  }

  // Five cached inputs; AttachmentDownloadTask gets the same first four, without the OutboxCache.
  @Override
  public void injectComposeTarget(com.bravolio.mail.compose.AttachmentDownloader composeTarget) {
    composeTargetMembersInjector.injectMembers(composeTarget);
  }

  // Same three providers as FolderEditModelImpl: an unscoped AccountFolderLoader, UserManager and
  // AccountManager.
  @Override
  public void injectFolderEditTarget3(com.bravolio.mail.folder.edit.FolderUpdateModelImpl folderEditTarget3) {
    folderEditTarget3MembersInjector.injectMembers(folderEditTarget3);
  }

  // Only the cached PendingActionManager.
  @Override
  public void injectActionTarget10(com.bravolio.mail.action.PendingActionManager.FilterUpdateTask actionTarget10) {
    actionTarget10MembersInjector.injectMembers(actionTarget10);
  }

  // StorageBackend, WakeLockLoader, FolderActionTask and ActionNetworkJobTag, all cached.
  @Override
  public void injectNetworkTarget2(app.job.network.ActionNetworkJob networkTarget2) {
    networkTarget2MembersInjector.injectMembers(networkTarget2);
  }

  // Fills a PushCooldownScheduler with two refresh schedulers, SettingsPreferences, WakeLockLoader
  // and DateFormatter; notificationFactoryProvider is what supplies PushCooldownScheduler
  // instances.
  @Override
  public void injectNotificationTarget2(com.bravolio.mail.notification.PushCooldownScheduler notificationTarget2) {
    notificationTarget2MembersInjector.injectMembers(notificationTarget2);
  }

  // Only the cached AccountService.
  @Override
  public void injectAccountTarget5(com.bravolio.mail.account.AccountDeleteTask.CacheClearTask accountTarget5) {
    accountTarget5MembersInjector.injectMembers(accountTarget5);
  }

  // Only the unscoped ExponentialBackoff.
  @Override
  public void injectStartupTarget(app.job.backoff.BackoffSleepJob startupTarget) {
    startupTargetMembersInjector.injectMembers(startupTarget);
  }

  // Only the cached app.network.ServiceFactory.
  @Override
  public void injectPresenterTarget2(app.network.MailServiceImpl presenterTarget2) {
    presenterTarget2MembersInjector.injectMembers(presenterTarget2);
  }

  // Cached BaseMailSession, SettingsPreferences and EventBus.
  @Override
  public void injectStartTarget(com.bravolio.mail.start.StartRouterImpl startTarget) {
    startTargetMembersInjector.injectMembers(startTarget);
  }

  // SessionHandler, DiskCache, SimpleQueueWorker and app.network.MailService, all cached.
  @Override
  public void injectMailTarget3(com.bravolio.mail.mail.AttachmentDownloadTask mailTarget3) {
    mailTarget3MembersInjector.injectMembers(mailTarget3);
  }

  // Cached NotificationHandler, ConversationRepository and MailAccessor; the notification and
  // reply-all receivers take the same three.
  @Override
  public void injectSingleMailNotificationReceiver(com.bravolio.mail.notification.SingleMailNotificationReceiver singleMailNotificationReceiver) {
    singleMailNotificationReceiverMembersInjector.injectMembers(singleMailNotificationReceiver);
  }

  // Fills a FolderAliasRepository with the folder and alias DAOs, the FolderMailStore,
  // BatchProcessor and raw session; folderAliasRepositoryFactoryProvider supplies the shared
  // instance.
  @Override
  public void injectAccountTarget6(com.bravolio.mail.account.FolderAliasRepository accountTarget6) {
    accountTarget6MembersInjector.injectMembers(accountTarget6);
  }

  // Only the cached AccountMessageTranslator.
  @Override
  public void injectAccountTarget7(com.bravolio.mail.account.AccountErrorHandler accountTarget7) {
    accountTarget7MembersInjector.injectMembers(accountTarget7);
  }

  // Only the cached OutboxRepository.
  @Override
  public void injectOutboxTarget5(com.bravolio.mail.outbox.UpdateMailTask outboxTarget5) {
    outboxTarget5MembersInjector.injectMembers(outboxTarget5);
  }

  // Cached NotificationHandler and ConversationRepository.
  @Override
  public void injectNotificationDeletedReceiver(com.bravolio.mail.notification.NotificationDeletedReceiver notificationDeletedReceiver) {
    notificationDeletedReceiverMembersInjector.injectMembers(notificationDeletedReceiver);
  }

  // SimpleQueueWorker, ConversationRepository and app.mail.api.MailService; MarkMailsAction gets
  // the same three.
  @Override
  public void injectActionTarget11(com.bravolio.mail.action.FlagMailAction actionTarget11) {
    actionTarget11MembersInjector.injectMembers(actionTarget11);
  }

  // Only the cached domain-provider map.
  @Override
  public void injectBaseAccountAddFragment(com.bravolio.mail.account.BaseAccountAddFragment baseAccountAddFragment) {
    baseAccountAddFragmentMembersInjector.injectMembers(baseAccountAddFragment);
  }

  // Cached UserManager, FolderNavigator and FolderEnvelopesFactory.
  @Override
  public void injectFolderTarget4(app.folder.presenter.FolderPresenter folderTarget4) {
    folderTarget4MembersInjector.injectMembers(folderTarget4);
  }

  // Fills a ConnectivityChecker with the AnalyticsTracker;
  // providedConnectivityCheckerFactoryProvider is what supplies ConnectivityChecker instances.
  @Override
  public void injectLoginTarget3(app.config.ConnectivityChecker loginTarget3) {
    loginTarget3MembersInjector.injectMembers(loginTarget3);
  }

  // Cached app.mail.api.MailService and LoginPrefs.
  @Override
  public void injectSearchTarget5(app.accountmanager.StoreCredentialsTask searchTarget5) {
    searchTarget5MembersInjector.injectMembers(searchTarget5);
  }

  // Only the unscoped FolderContract.
  @Override
  public void injectFolderTarget5(com.bravolio.mail.folder.FolderListController folderTarget5) {
    folderTarget5MembersInjector.injectMembers(folderTarget5);
  }

  // Cached app.mail.api.MailService and SettingsPreferences.
  @Override
  public void injectLogoutTarget(com.bravolio.mail.logout.LogoutManager.ClearSettingsTask logoutTarget) {
    logoutTargetMembersInjector.injectMembers(logoutTarget);
  }

  // Only the cached OutboxRepository.
  @Override
  public void injectOutboxTarget6(com.bravolio.mail.outbox.SendMailTask.LoadAttachmentsTask outboxTarget6) {
    outboxTarget6MembersInjector.injectMembers(outboxTarget6);
  }

  // Six inputs; the OutboxView is unscoped.
  @Override
  public void injectOutboxTarget7(com.bravolio.mail.outbox.OutboxScreenPresenter outboxTarget7) {
    outboxTarget7MembersInjector.injectMembers(outboxTarget7);
  }

  // Fills an AnalyticsTracker with SettingsPreferences; the instance injectors receive comes from
  // sessionTokenFactoryProvider.
  @Override
  public void injectFilterTarget2(app.analytics.AnalyticsTracker filterTarget2) {
    filterTarget2MembersInjector.injectMembers(filterTarget2);
  }

  // Only the cached SettingsPreferences.
  @Override
  public void injectPresenterTarget3(app.endpoint.ServerEndpoint presenterTarget3) {
    presenterTarget3MembersInjector.injectMembers(presenterTarget3);
  }

  // Cached AdItemPolicy, EventBus, ForegroundTracker and LockPolicy.
  @Override
  public void injectConversationFragment(com.bravolio.mail.conversation.ConversationFragment conversationFragment) {
    conversationFragmentMembersInjector.injectMembers(conversationFragment);
  }

  // Cached ConnectivityObserver, IntValue and app.mail.api.ServiceFactory.
  @Override
  public void injectPresenterTarget4(app.mail.api.MailRestClient presenterTarget4) {
    presenterTarget4MembersInjector.injectMembers(presenterTarget4);
  }

  // Only the unscoped DialogViewBinder.
  @Override
  public void injectErrorTarget(com.bravolio.mail.base.ErrorPresenter errorTarget) {
    errorTargetMembersInjector.injectMembers(errorTarget);
  }

  // Cached SettingsPreferences and KeyStoreHelper.
  @Override
  public void injectAppTarget2(app.crypto.CryptoManager appTarget2) {
    appTarget2MembersInjector.injectMembers(appTarget2);
  }

  // Cached SettingsPreferences and PendingActionManager.
  @Override
  public void injectSwipeTarget(com.bravolio.mail.swipe.SwipeStoreImpl swipeTarget) {
    swipeTargetMembersInjector.injectMembers(swipeTarget);
  }

  // Only the cached TutorialPageList, which TutorialFragment shares.
  @Override
  public void injectTutorialPageFragment(com.bravolio.mail.tutorial.TutorialPageFragment tutorialPageFragment) {
    tutorialPageFragmentMembersInjector.injectMembers(tutorialPageFragment);
  }

  // The MailController is unscoped; SettingsPreferences, PendingActionManager and
  // UnreadBadgeUpdater are cached.
  @Override
  public void injectUiTarget(app.compose.AbstractAttachmentPresenter uiTarget) {
    uiTargetMembersInjector.injectMembers(uiTarget);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectMailViewTarget4(com.bravolio.mail.mail.MailDetailTask.SaveMailTask mailViewTarget4) {
    mailViewTarget4MembersInjector.injectMembers(mailViewTarget4);
  }

  // Cached FolderEnvelopesFactory, ConversationModelFactory, PendingActionManager and
  // ConversationRepository.
  @Override
  public void injectActionTarget12(com.bravolio.mail.action.MailFolderUpdateAction actionTarget12) {
    actionTarget12MembersInjector.injectMembers(actionTarget12);
  }

  // Cached NotificationManager, IntValue and SettingsPreferences.
  @Override
  public void injectNotificationTarget3(com.bravolio.mail.notification.NotificationDisplayer notificationTarget3) {
    notificationTarget3MembersInjector.injectMembers(notificationTarget3);
  }

  // Ten inputs. AccountFolderLoader and MailController are unscoped; the ComposePresenterHost
  // injector takes these ten plus the OutboxMailLoader.
  @Override
  public void injectComposeTarget2(com.bravolio.mail.compose.ComposePresenter composeTarget2) {
    composeTarget2MembersInjector.injectMembers(composeTarget2);
  }

  // Cached ContactKeyCodec, TitleCaser and Picasso.
  @Override
  public void injectParticipantFragment(com.bravolio.mail.participant.ParticipantFragment participantFragment) {
    participantFragmentMembersInjector.injectMembers(participantFragment);
  }

  // FolderAliasRepository, FolderMailStore and ConversationRepository, all cached.
  @Override
  public void injectActionTarget13(com.bravolio.mail.action.MoveConversationsAction actionTarget13) {
    actionTarget13MembersInjector.injectMembers(actionTarget13);
  }

  // Cached app.mail.api.MailService and SimpleQueueWorker.
  @Override
  public void injectFolderNodeTarget4(com.bravolio.mail.folder.EnvelopePagingWorker folderNodeTarget4) {
    folderNodeTarget4MembersInjector.injectMembers(folderNodeTarget4);
  }

  // Only the cached FolderEnvelopesFactory.
  @Override
  public void injectActionTarget14(com.bravolio.mail.action.DeleteMoveMailsTargetFilter actionTarget14) {
    actionTarget14MembersInjector.injectMembers(actionTarget14);
  }

  // Cached UserAgentSource, AssetManager, LinkHandler and EventBus.
  @Override
  public void injectAssetWebContentFragment(com.bravolio.mail.webContent.AssetWebContentFragment assetWebContentFragment) {
    assetWebContentFragmentMembersInjector.injectMembers(assetWebContentFragment);
  }

  // Only the cached ActionDtoService.
  @Override
  public void injectActionTarget15(com.bravolio.mail.action.PendingActionManager.RemoveActionTask actionTarget15) {
    actionTarget15MembersInjector.injectMembers(actionTarget15);
  }

  // A cached ConnectionAwareWorker and StateDispatcher<Long>.
  @Override
  public void injectMailTarget4(com.bravolio.mail.mail.AttachmentLoader mailTarget4) {
    mailTarget4MembersInjector.injectMembers(mailTarget4);
  }

  // Cached StateDispatcher<ManifestStep> and ConnectionAwareWorker.
  @Override
  public void injectOnboardingTarget2(com.bravolio.mail.onboarding.ManifestPresenter onboardingTarget2) {
    onboardingTarget2MembersInjector.injectMembers(onboardingTarget2);
  }

  // Cached app.mail.api.MailService, SimpleQueueWorker and UserManager.
  @Override
  public void injectFolderEditTarget4(com.bravolio.mail.folder.edit.CopyFoldersTask folderEditTarget4) {
    folderEditTarget4MembersInjector.injectMembers(folderEditTarget4);
  }

  // Returns the cached FolderSequence, the same instance on every call.
  @Override
  public app.ids.FolderSequence provideDataDependency() {
    return configProviderProvider.get();
  }

  // Only the cached UserManager.
  @Override
  public void injectNotificationTarget4(com.bravolio.mail.notification.UnreadBadgeUpdater notificationTarget4) {
    notificationTarget4MembersInjector.injectMembers(notificationTarget4);
  }

  // Cached Context, DefaultQueueWorker and StateDispatcher<ProviderEvent>.
  @Override
  public void injectAccountTarget8(com.bravolio.mail.account.AccountProviderRepository accountTarget8) {
    accountTarget8MembersInjector.injectMembers(accountTarget8);
  }

  // Only the cached FolderAliasRepository.
  @Override
  public void injectFolderEditHelper2(com.bravolio.mail.folder.edit.CopyFoldersTask.CopyFoldersUpdateTask folderEditHelper2) {
    folderEditHelper2MembersInjector.injectMembers(folderEditHelper2);
  }

  // Eight cached inputs, one of them the mailSync ConnectionAwareWorker.
  @Override
  public void injectSearchTarget6(app.accountmanager.AccountsRefreshController searchTarget6) {
    searchTarget6MembersInjector.injectMembers(searchTarget6);
  }

  // The OnboardingPresenterImpl's two inputs (unscoped OnboardingInteractor, cached
  // EmailValidator) plus the cached ServiceUrlValidator.
  @Override
  public void injectOnboardingTarget3(com.bravolio.mail.onboarding.OnboardingWithServerPresenter onboardingTarget3) {
    onboardingTarget3MembersInjector.injectMembers(onboardingTarget3);
  }

  // Five cached inputs, the raw MailDaoSession among them.
  @Override
  public void injectLogoutTarget2(com.bravolio.mail.logout.LogoutManager.ClearLocalDataTask logoutTarget2) {
    logoutTarget2MembersInjector.injectMembers(logoutTarget2);
  }

  // Cached SettingsPreferences and StartTimeStore.
  @Override
  public void injectCredentialsTarget2(com.bravolio.mail.credentials.KeyguardLockPolicy credentialsTarget2) {
    credentialsTarget2MembersInjector.injectMembers(credentialsTarget2);
  }

  // Eight inputs; ConversationCommands is unscoped.
  @Override
  public void injectConversationTarget2(com.bravolio.mail.conversation.ConversationDetailPresenter conversationTarget2) {
    conversationTarget2MembersInjector.injectMembers(conversationTarget2);
  }

  // Same six providers as the MailLoader injector, with the SimpleQueueWorker filling two slots.
  @Override
  public void injectMailViewTarget5(com.bravolio.mail.mail.MailDetailTask mailViewTarget5) {
    mailViewTarget5MembersInjector.injectMembers(mailViewTarget5);
  }

  // UserManager and ConnectivityObserver are cached; the Boolean flag and AccountsPresenter are
  // unscoped.
  @Override
  public void injectSettingsTarget(com.bravolio.mail.settings.SettingsPresenterImpl settingsTarget) {
    settingsTargetMembersInjector.injectMembers(settingsTarget);
  }

  // Cached UserManager and OutboxCache.
  @Override
  public void injectComposeTarget3(com.bravolio.mail.compose.AttachmentLoader composeTarget3) {
    composeTarget3MembersInjector.injectMembers(composeTarget3);
  }

  // Cached ConversationRepository, MailDataStore, UserManager and PendingActionManager.
  @Override
  public void injectSearchTarget7(com.bravolio.mail.simplesearch.MailSearchLoader searchTarget7) {
    searchTarget7MembersInjector.injectMembers(searchTarget7);
  }

  // Only the cached OutboxRepository.
  @Override
  public void injectOutboxTarget8(com.bravolio.mail.outbox.SendMailTask.LoadBodyTask outboxTarget8) {
    outboxTarget8MembersInjector.injectMembers(outboxTarget8);
  }

  // StorageBackend and WakeLockLoader; NetworkJobBase takes the same pair.
  @Override
  public void injectNetworkTarget3(app.refresh.jobs.RefreshJob networkTarget3) {
    networkTarget3MembersInjector.injectMembers(networkTarget3);
  }

  // Cached UserManager and AccountProviderRepository.
  @Override
  public void injectAccountTarget9(com.bravolio.mail.account.AccountAddPresenterImpl accountTarget9) {
    accountTarget9MembersInjector.injectMembers(accountTarget9);
  }

  // Cached FolderAliasRepository, FolderMailStore, PendingActionManager and AccountManager.
  @Override
  public void injectActionTarget16(com.bravolio.mail.action.ClearFolderAction actionTarget16) {
    actionTarget16MembersInjector.injectMembers(actionTarget16);
  }

  // The LogoutPresenter is unscoped; the activity class comes from the second Class binding.
  @Override
  public void injectLogoutTarget3(com.bravolio.mail.logout.LogoutController logoutTarget3) {
    logoutTarget3MembersInjector.injectMembers(logoutTarget3);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectOutboxTarget9(com.bravolio.mail.outbox.SendMailTask.SaveAttachmentsTask outboxTarget9) {
    outboxTarget9MembersInjector.injectMembers(outboxTarget9);
  }

  // Only the cached app.mail.api.MailService.
  @Override
  public void injectOnboardingTarget4(com.bravolio.mail.onboarding.ManifestLoadTask onboardingTarget4) {
    onboardingTarget4MembersInjector.injectMembers(onboardingTarget4);
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectMailViewTarget6(com.bravolio.mail.mail.MailDetailTask.MailLoadTask mailViewTarget6) {
    mailViewTarget6MembersInjector.injectMembers(mailViewTarget6);
  }

  // Cached UserAgentSource and LocaleMatcher.
  @Override
  public void injectLanguageChangeReceiver(com.bravolio.mail.start.LanguageChangeReceiver languageChangeReceiver) {
    languageChangeReceiverMembersInjector.injectMembers(languageChangeReceiver);
  }

  // LoginFragment's four inputs plus the unscoped booleanFactoryProvider; the gdpr Boolean is also
  // unscoped.
  @Override
  public void injectOnboardingLoginFragment(com.bravolio.mail.login.OnboardingLoginFragment onboardingLoginFragment) {
    onboardingLoginFragmentMembersInjector.injectMembers(onboardingLoginFragment);
  }

  // Only the cached StartRouter.
  @Override
  public void injectStartTarget2(com.bravolio.mail.start.StartPresenter startTarget2) {
    startTarget2MembersInjector.injectMembers(startTarget2);
  }

  // Five cached inputs; AccountDeleteTask takes the same five in another order.
  @Override
  public void injectAccountTarget10(com.bravolio.mail.account.AccountRefreshTask accountTarget10) {
    accountTarget10MembersInjector.injectMembers(accountTarget10);
  }

  // Cached StateDispatcher<DiscoveryStep> and ConnectionAwareWorker, plus an unscoped Boolean.
  @Override
  public void injectOnboardingTarget5(com.bravolio.mail.onboarding.DomainDiscoveryPresenter onboardingTarget5) {
    onboardingTarget5MembersInjector.injectMembers(onboardingTarget5);
  }

  // Fills a MailDataStore with the session, five DAOs, BatchProcessor and caches;
  // draftFactoryProvider supplies the shared instance.
  @Override
  public void injectMailTarget5(com.bravolio.mail.mail.MailDataStore mailTarget5) {
    mailTarget5MembersInjector.injectMembers(mailTarget5);
  }

  // Only the cached app.network.MailService.
  @Override
  public void injectAccountTarget11(com.bravolio.mail.account.AccountLoader accountTarget11) {
    accountTarget11MembersInjector.injectMembers(accountTarget11);
  }

  // Cached UsernameProvider, DomainProvider and EventBus, plus the unscoped gdpr Boolean.
  @Override
  public void injectLoginFragment(com.bravolio.mail.login.LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  // Only the cached AccountService.
  @Override
  public void injectAccountTarget12(com.bravolio.mail.account.AccountLoadTask.PersistAccountTask accountTarget12) {
    accountTarget12MembersInjector.injectMembers(accountTarget12);
  }

  // Cached Picasso and StringTransformer.
  @Override
  public void injectSettingsAccountsFragment(com.bravolio.mail.settings.SettingsAccountsFragment settingsAccountsFragment) {
    settingsAccountsFragmentMembersInjector.injectMembers(settingsAccountsFragment);
  }

  // Only the cached SettingsPreferences.
  @Override
  public void injectPresenterTarget5(app.mail.DefaultUserAgentSource presenterTarget5) {
    presenterTarget5MembersInjector.injectMembers(presenterTarget5);
  }

  // Only the cached AccountService.
  @Override
  public void injectAccountTarget13(com.bravolio.mail.account.AccountCreateTask.AccountIdTask accountTarget13) {
    accountTarget13MembersInjector.injectMembers(accountTarget13);
  }

  // Only the cached StartupTaskList.
  @Override
  public void injectApplicationTarget(com.bravolio.mail.application.ApplicationBase applicationTarget) {
    applicationTargetMembersInjector.injectMembers(applicationTarget);
  }

  // Only the cached UserManager.
  @Override
  public void injectAccountTarget14(com.bravolio.mail.account.OAuthPresenter accountTarget14) {
    accountTarget14MembersInjector.injectMembers(accountTarget14);
  }

  // The StateDispatcher<QueryState> is unscoped; the SimpleQueueWorker and PendingActionManager
  // are cached.
  @Override
  public void injectConversationTarget3(com.bravolio.mail.conversation.ConversationMailsModel conversationTarget3) {
    conversationTarget3MembersInjector.injectMembers(conversationTarget3);
  }

  // Only the cached SetupFlow.
  @Override
  public void injectSetupActivity(com.bravolio.mail.login.setup.SetupActivity setupActivity) {
    setupActivityMembersInjector.injectMembers(setupActivity);
  }

  // Cached SharedPreferences and TutorialPageList.
  @Override
  public void injectTutorialFragment(com.bravolio.mail.tutorial.TutorialFragment tutorialFragment) {
    tutorialFragmentMembersInjector.injectMembers(tutorialFragment);
  }

  // Cached MailPluginRegistry, EventBus and AdItemPolicy.
  @Override
  public void injectSearchFragment(com.bravolio.mail.simplesearch.SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  // Ten inputs; ConversationCommands reaches it through a separate unscoped factory, and
  // FolderManager is unscoped too.
  @Override
  public void injectMailTarget6(com.bravolio.mail.mail.MailPresenter mailTarget6) {
    mailTarget6MembersInjector.injectMembers(mailTarget6);
  }

  // Fills a MailSequence with the MailDataStore; mailSequenceFactoryProvider is what supplies the
  // shared one.
  @Override
  public void injectCacheTarget2(app.ids.MailSequence cacheTarget2) {
    cacheTarget2MembersInjector.injectMembers(cacheTarget2);
  }

  // Only the cached SwipeStore.
  @Override
  public void injectSwipeTarget2(com.bravolio.mail.swipe.SwipeSettingsModelImpl swipeTarget2) {
    swipeTarget2MembersInjector.injectMembers(swipeTarget2);
  }

  // Seven cached inputs, including the IntValue and MailSequence.
  @Override
  public void injectActionTarget17(com.bravolio.mail.action.SaveDraftAction actionTarget17) {
    actionTarget17MembersInjector.injectMembers(actionTarget17);
  }

  // Only the cached UserManager.
  @Override
  public void injectAccountTarget15(com.bravolio.mail.account.AccountEditModelImpl accountTarget15) {
    accountTarget15MembersInjector.injectMembers(accountTarget15);
  }

  // AccountsPresenter and the settings Boolean are unscoped; the rest are cached.
  @Override
  public void injectFolderEditTarget5(com.bravolio.mail.folder.edit.FolderEditSelectPresenter folderEditTarget5) {
    folderEditTarget5MembersInjector.injectMembers(folderEditTarget5);
  }

  // Cached app.mail.api.MailService and ConnectivityObserver.
  @Override
  public void injectComposeTarget4(com.bravolio.mail.compose.ContactLoader composeTarget4) {
    composeTarget4MembersInjector.injectMembers(composeTarget4);
  }

  // Cached ConnectivityObserver, Context and TitleCaser.
  @Override
  public void injectDialogTarget(app.ads.doubleclick.NativeAdAdapter dialogTarget) {
    dialogTargetMembersInjector.injectMembers(dialogTarget);
  }

  // Only the cached FolderMailStore.
  @Override
  public void injectCacheTarget3(app.ids.FolderSequence cacheTarget3) {
    cacheTarget3MembersInjector.injectMembers(cacheTarget3);
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectFolderNodeTarget5(com.bravolio.mail.folder.EnvelopePagingWorker.UnreadCountTask folderNodeTarget5) {
    folderNodeTarget5MembersInjector.injectMembers(folderNodeTarget5);
  }

  // Fills a SessionHandler with six cached inputs, the first OkHttpClient among them;
  // sessionHandlerFactoryProvider supplies the shared instance.
  @Override
  public void injectAccountTarget16(app.network.session.SessionHandler accountTarget16) {
    accountTarget16MembersInjector.injectMembers(accountTarget16);
  }

  // Cached app.mail.api.MailService and SettingsPreferences.
  @Override
  public void injectSearchTarget8(app.accountmanager.AccountsLoadTask.UserDataLoadTask searchTarget8) {
    searchTarget8MembersInjector.injectMembers(searchTarget8);
  }

  // The MailPresenter's ten inputs plus the OutboxModel.
  @Override
  public void injectMailTarget7(com.bravolio.mail.mail.OutboxMailLoader mailTarget7) {
    mailTarget7MembersInjector.injectMembers(mailTarget7);
  }

  // UserManager, EnvelopeCacheFactory and AccountManager are cached; the AccountFolderLoader is
  // unscoped.
  @Override
  public void injectFolderTarget6(com.bravolio.mail.folder.content.FolderLoader folderTarget6) {
    folderTarget6MembersInjector.injectMembers(folderTarget6);
  }

  // Cached app.mail.api.MailService, SettingsPreferences and EventBus.
  @Override
  public void injectSearchTarget9(app.accountmanager.AccountsLoadTask.ConfigLoadTask searchTarget9) {
    searchTarget9MembersInjector.injectMembers(searchTarget9);
  }

  // The first ClientConfigurer and one of the two Interceptors.
  @Override
  public void injectPresenterTarget6(app.mail.autodiscovery.AutoDiscoveryApiFactory presenterTarget6) {
    presenterTarget6MembersInjector.injectMembers(presenterTarget6);
  }

  // Only the cached SettingsPreferences.
  @Override
  public void injectFolderTreeNodeViewHolder(com.bravolio.mail.navigation.FolderTreeNodeViewHolder folderTreeNodeViewHolder) {
    folderTreeNodeViewHolderMembersInjector.injectMembers(folderTreeNodeViewHolder);
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectConversationTarget4(com.bravolio.mail.conversation.ConversationMailsLoader conversationTarget4) {
    conversationTarget4MembersInjector.injectMembers(conversationTarget4);
  }

  // Empty: nothing is injected, and the adapter is left untouched.
  @Override
  public void injectNavigationTarget3(com.bravolio.mail.navigation.NavigationAdapter navigationTarget3) {

  }

  // Only the cached SharedPreferences.
  @Override
  public void injectAccountOnboardingFragment(com.bravolio.mail.account.AccountOnboardingFragment accountOnboardingFragment) {
    accountOnboardingFragmentMembersInjector.injectMembers(accountOnboardingFragment);
  }

  // Cached FolderMailStore and ConversationRepository.
  @Override
  public void injectActionTarget18(com.bravolio.mail.action.AccountActionFilter actionTarget18) {
    actionTarget18MembersInjector.injectMembers(actionTarget18);
  }

  // Same two providers as the ConversationListLoader injector: the PendingActionManager and
  // FolderMailStore.
  @Override
  public void injectFolderTarget7(com.bravolio.mail.folder.EnvelopeListLoader folderTarget7) {
    folderTarget7MembersInjector.injectMembers(folderTarget7);
  }

  // Returns the cached MailBodyLoader, the same instance on every call.
  @Override
  public app.mail.sync.MailBodyLoader provideGatewayDependency() {
    return mailBodyLoaderFactoryProvider.get();
  }

  // Only the cached OutboxModel.
  @Override
  public void injectOutboxTarget10(com.bravolio.mail.outbox.OutboxListPresenter outboxTarget10) {
    outboxTarget10MembersInjector.injectMembers(outboxTarget10);
  }

  // Five cached inputs: the session, the conversation and mail DAOs, the ConversationRepository
  // and the BatchProcessor.
  @Override
  public void injectFolderTarget8(com.bravolio.mail.folder.FolderMailStore folderTarget8) {
    folderTarget8MembersInjector.injectMembers(folderTarget8);
  }

  // Only the unscoped settings Boolean, as for FolderCreateFragment.
  @Override
  public void injectFolderUpdateFragment(com.bravolio.mail.folder.edit.FolderUpdateFragment folderUpdateFragment) {
    folderUpdateFragmentMembersInjector.injectMembers(folderUpdateFragment);
  }

  // Cached app.mail.api.MailService and SettingsPreferences.
  @Override
  public void injectPushTarget(com.bravolio.mail.push.PushSubscribeTask pushTarget) {
    pushTargetMembersInjector.injectMembers(pushTarget);
  }

  // Seven cached inputs, among them the PushSubscriber and NotificationDisplayer.
  @Override
  public void injectPushMessagingService(com.bravolio.mail.push.PushMessagingService pushMessagingService) {
    pushMessagingServiceMembersInjector.injectMembers(pushMessagingService);
  }

  // Twelve inputs. The MailAccessor comes through an unscoped factory rather than the cached
  // field, and MailViewHolder and AdFooterHolder are unscoped too.
  @Override
  public void injectMailTarget8(com.bravolio.mail.mail.MailListPresenter mailTarget8) {
    mailTarget8MembersInjector.injectMembers(mailTarget8);
  }

  // Cached StateDispatcher<BuildState> and DefaultQueueWorker.
  @Override
  public void injectActionTarget19(com.bravolio.mail.action.BuildController actionTarget19) {
    actionTarget19MembersInjector.injectMembers(actionTarget19);
  }

  // Cached StorageBackend, WakeLockLoader, OutboxEventSubscriber and OutboxNetworkJobTag.
  @Override
  public void injectNetworkTarget4(app.job.network.OutboxNetworkJob networkTarget4) {
    networkTarget4MembersInjector.injectMembers(networkTarget4);
  }

  // Only the SimpleQueueWorker.
  @Override
  public void injectCacheTarget4(com.bravolio.mail.cache.DiskCache cacheTarget4) {
    cacheTarget4MembersInjector.injectMembers(cacheTarget4);
  }

  // Fills a PendingActionManager with seven cached inputs; the instance served to others comes
  // from providedPendingActionManagerFactoryProvider.
  @Override
  public void injectActionTarget20(com.bravolio.mail.action.PendingActionManager actionTarget20) {
    actionTarget20MembersInjector.injectMembers(actionTarget20);
  }

  // Cached UserManager, BaseMailSession, SettingsPreferences and app.mail.api.MailService.
  @Override
  public void injectLoginTarget4(com.bravolio.mail.login.LoginModelImpl loginTarget4) {
    loginTarget4MembersInjector.injectMembers(loginTarget4);
  }

  // Cached Picasso and TitleCaser.
  @Override
  public void injectBaseAccountEditFragment(com.bravolio.mail.account.BaseAccountEditFragment baseAccountEditFragment) {
    baseAccountEditFragmentMembersInjector.injectMembers(baseAccountEditFragment);
  }

  // Cached AdItemPolicy and EventBus.
  @Override
  public void injectOutboxFragment(com.bravolio.mail.outbox.OutboxFragment outboxFragment) {
    outboxFragmentMembersInjector.injectMembers(outboxFragment);
  }

  // Only the cached SessionHandler.
  @Override
  public void injectPresenterTarget7(app.mail.TrackingHeaderInterceptor presenterTarget7) {
    presenterTarget7MembersInjector.injectMembers(presenterTarget7);
  }

  // Cached StateDispatcher<Stage>, Context and DefaultQueueWorker.
  @Override
  public void injectNavigationTarget4(com.bravolio.mail.navigation.FolderNavigator navigationTarget4) {
    navigationTarget4MembersInjector.injectMembers(navigationTarget4);
  }

  // Only the cached app.mail.api.MailService.
  @Override
  public void injectPushTarget2(com.bravolio.mail.push.PushUnsubscribeTask pushTarget2) {
    pushTarget2MembersInjector.injectMembers(pushTarget2);
  }

  // Six cached inputs, including the app.network.MailService and StringTransformer.
  @Override
  public void injectActionTarget21(com.bravolio.mail.action.SendDraftAction actionTarget21) {
    actionTarget21MembersInjector.injectMembers(actionTarget21);
  }

  // UserManager and FolderEnvelopesFactory are cached; the AccountFolderLoader is unscoped.
  @Override
  public void injectFolderTarget9(com.bravolio.mail.folder.FolderPresenter folderTarget9) {
    folderTarget9MembersInjector.injectMembers(folderTarget9);
  }

  // Only the cached FolderMailStore.
  @Override
  public void injectActionTarget22(com.bravolio.mail.action.SendDraftAction.LoadDraftTask actionTarget22) {
    actionTarget22MembersInjector.injectMembers(actionTarget22);
  }

  // Cached ConversationRepository and MailDataStore.
  @Override
  public void injectMailTarget9(com.bravolio.mail.mail.MailQueryWorker mailTarget9) {
    mailTarget9MembersInjector.injectMembers(mailTarget9);
  }

  // Fills a ConversationSequence with the ConversationRepository; reminderFactoryProvider supplies
  // the shared instance.
  @Override
  public void injectCacheTarget5(app.ids.ConversationSequence cacheTarget5) {
    cacheTarget5MembersInjector.injectMembers(cacheTarget5);
  }

  // Cached app.mail.api.MailService and SimpleQueueWorker.
  @Override
  public void injectFolderEditTarget6(com.bravolio.mail.folder.edit.CreateFolderTask folderEditTarget6) {
    folderEditTarget6MembersInjector.injectMembers(folderEditTarget6);
  }

  // Three unscoped account views and presenters, plus the cached ErrorHandler and Context.
  @Override
  public void injectAccountTarget17(com.bravolio.mail.account.AccountAddPresenter accountTarget17) {
    accountTarget17MembersInjector.injectMembers(accountTarget17);
  }

  // Cached AccountRepository, ErrorHandler and SettingsPreferences.
  @Override
  public void injectAccountTarget18(com.bravolio.mail.account.AccountEditPresenterImpl accountTarget18) {
    accountTarget18MembersInjector.injectMembers(accountTarget18);
  }

  // Only the cached UserManager.
  @Override
  public void injectSearchTarget10(com.bravolio.mail.simplesearch.FilterTask searchTarget10) {
    searchTarget10MembersInjector.injectMembers(searchTarget10);
  }

  // Only the first Class<? extends Activity> binding.
  @Override
  public void injectStartActivity(com.bravolio.mail.start.StartActivity startActivity) {
    startActivityMembersInjector.injectMembers(startActivity);
  }

  // Same by-hand assignment as injectSignatureTarget; provideDefaultSharedPreferences is called
  // again on each injection.
  @Override
  public void injectSignatureFragment(com.bravolio.mail.signature.SignatureFragment signatureFragment) {
    signatureFragment.settings = settingsPreferencesFactoryProvider.get();
    // the default preferences, which SettingsPreferences reads the signature from
    signatureFragment.preferences = appModule.provideDefaultSharedPreferences(appContextFactoryProvider.get());
  }

  // Only the cached SettingsPreferences.
  @Override
  public void injectRestrictAccessFragment(com.bravolio.mail.settings.plugins.RestrictAccessFragment restrictAccessFragment) {
    restrictAccessFragmentMembersInjector.injectMembers(restrictAccessFragment);
  }

  // Only the cached ConnectivityObserver.
  @Override
  public void injectDialogTarget2(app.ads.AdRecyclerDelegate dialogTarget2) {
    dialogTarget2MembersInjector.injectMembers(dialogTarget2);
  }

  // Returns clientFactoryProvider's value; that provider is unscoped, so presentationModule is
  // asked on every call.
  @Override
  public app.compose.MailWebHolder provideUiDependency() {
    return clientFactoryProvider.get();
  }

  // Only the unscoped ProvidersView.
  @Override
  public void injectAccountTarget19(com.bravolio.mail.account.ProviderSelector accountTarget19) {
    accountTarget19MembersInjector.injectMembers(accountTarget19);
  }

  // Cached StringTransformer, TitleCaser and Picasso.
  @Override
  public void injectNavigationFragment(com.bravolio.mail.navigation.NavigationFragment navigationFragment) {
    navigationFragmentMembersInjector.injectMembers(navigationFragment);
  }

  // Only the unscoped settings Boolean.
  @Override
  public void injectFolderCreateFragment(com.bravolio.mail.folder.edit.FolderCreateFragment folderCreateFragment) {
    folderCreateFragmentMembersInjector.injectMembers(folderCreateFragment);
  }

  // Only the cached MailPluginRegistry.
  @Override
  public void injectBaseTarget4(com.bravolio.mail.base.InjectableFragment baseTarget4) {
    baseTarget4MembersInjector.injectMembers(baseTarget4);
  }

  // Fills an OutboxEventSubscriber with the OutboxPresenter; outboxEventSubscriberFactoryProvider
  // supplies the shared instance.
  @Override
  public void injectOutboxTarget11(com.bravolio.mail.outbox.OutboxEventSubscriber outboxTarget11) {
    outboxTarget11MembersInjector.injectMembers(outboxTarget11);
  }

  // Empty: nothing is injected into the task.
  @Override
  public void injectStartupTarget2(com.bravolio.mail.application.StartupTask startupTarget2) {

  }

  // Cached NotificationHandler and ForegroundTracker.
  @Override
  public void injectBootCompletedReceiver(com.bravolio.mail.start.BootCompletedReceiver bootCompletedReceiver) {
    bootCompletedReceiverMembersInjector.injectMembers(bootCompletedReceiver);
  }

  // The SharedPreferences arrive through the lambda provider that calls appModule each time, so
  // they are not the cached sharedPreferencesFactoryProvider instance.
  @Override
  public void injectSettingsTarget2(com.bravolio.mail.settings.SettingsPreferences settingsTarget2) {
    settingsTarget2MembersInjector.injectMembers(settingsTarget2);
  }

  // Cached PendingActionManager and EventBus, with the unscoped FolderManager between them.
  @Override
  public void injectConversationTarget5(com.bravolio.mail.conversation.ConversationPresenter conversationTarget5) {
    conversationTarget5MembersInjector.injectMembers(conversationTarget5);
  }

  // Cached UserManager, AccountManager, FolderEnvelopesFactory and BaseMailSession.
  @Override
  public void injectFolderTarget10(com.bravolio.mail.folder.SingleFolderPresenter folderTarget10) {
    folderTarget10MembersInjector.injectMembers(folderTarget10);
  }

  // Nine cached inputs, identical in order to the DeltaRefreshFolder and InitialRefreshFolder
  // injectors.
  @Override
  public void injectFolderTarget11(com.bravolio.mail.folder.FolderRefreshWorker folderTarget11) {
    folderTarget11MembersInjector.injectMembers(folderTarget11);
  }

  // The BaseActivity's eight cached dependencies.
  @Override
  public void injectOnboardingActivity(com.bravolio.mail.onboarding.OnboardingActivity onboardingActivity) {
    onboardingActivityMembersInjector.injectMembers(onboardingActivity);
  }

  // Six cached inputs, including the MailApi and StringTransformer.
  @Override
  public void injectOutboxTarget12(com.bravolio.mail.outbox.SendMailTask outboxTarget12) {
    outboxTarget12MembersInjector.injectMembers(outboxTarget12);
  }

  // Cached SharedPreferences and EventBus.
  @Override
  public void injectStorageTarget2(app.permission.PermissionFragment storageTarget2) {
    storageTarget2MembersInjector.injectMembers(storageTarget2);
  }

  // Cached FolderMailStore and ConversationRepository.
  @Override
  public void injectGatewayTarget(app.mail.sync.UpdateMailTask gatewayTarget) {
    gatewayTargetMembersInjector.injectMembers(gatewayTarget);
  }

  // Only the cached Context.
  @Override
  public void injectDoubleClickAdFooter(app.ads.doubleclick.DoubleClickAdFooter libraryTarget) {
    doubleClickAdFooterMembersInjector.injectMembers(libraryTarget);
  }

  // Only the shared StorageBackend.
  @Override
  public void injectNetworkTarget5(app.job.AbstractJob networkTarget5) {
    networkTarget5MembersInjector.injectMembers(networkTarget5);
  }

  // The load-kind dispatcher provider is unscoped, so caches need not share load states; the
  // PendingActionManager and SimpleQueueWorker are cached.
  @Override
  public void injectFolderTarget12(com.bravolio.mail.folder.content.EnvelopeCache folderTarget12) {
    folderTarget12MembersInjector.injectMembers(folderTarget12);
  }

  // The cached UserManager and the unscoped feature Boolean.
  @Override
  public void injectAccountTarget20(com.bravolio.mail.account.AccountItemPresenter accountTarget20) {
    accountTarget20MembersInjector.injectMembers(accountTarget20);
  }

  // Injects app.network.ServiceFactory with the single ConnectionPool, the second ClientConfigurer
  // and both Interceptors.
  @Override
  public void injectPresenterTarget8(app.network.ServiceFactory presenterTarget8) {
    presenterTarget8MembersInjector.injectMembers(presenterTarget8);
  }

  // The raw MailDaoSession and the cached LongKeyCache.
  @Override
  public void injectDtoTarget3(com.bravolio.mail.dto.MailBodyFtsDao dtoTarget3) {
    dtoTarget3MembersInjector.injectMembers(dtoTarget3);
  }

  // Cached Picasso and TitleCaser.
  @Override
  public void injectAccountItemViewHolder(com.bravolio.mail.account.AccountItemViewHolder accountItemViewHolder) {
    accountItemViewHolderMembersInjector.injectMembers(accountItemViewHolder);
  }

  // Cached NotificationHandler, ConversationRepository, PendingActionManager and WakeLockLoader.
  @Override
  public void injectNotificationMarkReceiver(com.bravolio.mail.notification.NotificationMarkReceiver notificationMarkReceiver) {
    notificationMarkReceiverMembersInjector.injectMembers(notificationMarkReceiver);
  }

  // Only the cached Context.
  @Override
  public void injectSearchTarget11(com.bravolio.mail.simplesearch.AccountFilterAdapter searchTarget11) {
    searchTarget11MembersInjector.injectMembers(searchTarget11);
  }

  // The same nine providers as FolderRefreshWorker.
  @Override
  public void injectFolderSyncTarget2(com.bravolio.mail.folder.k2.DeltaRefreshFolder folderSyncTarget2) {
    folderSyncTarget2MembersInjector.injectMembers(folderSyncTarget2);
  }

  // Fills a BaseMailSession with LoginPrefs, SessionHandler and SettingsPreferences;
  // baseMailSessionFactoryProvider supplies the shared one.
  @Override
  public void injectAccountTarget21(app.network.session.BaseMailSession accountTarget21) {
    accountTarget21MembersInjector.injectMembers(accountTarget21);
  }

  // Same three cached inputs as FlagMailAction.
  @Override
  public void injectActionTarget23(com.bravolio.mail.action.MarkMailsAction actionTarget23) {
    actionTarget23MembersInjector.injectMembers(actionTarget23);
  }

  // Cached Picasso, TitleCaser and Context.
  @Override
  public void injectBaseItemViewHolder(com.bravolio.mail.base.BaseItemViewHolder.ViewDependencies baseItemTarget) {
    baseItemViewHolderMembersInjector.injectMembers(baseItemTarget);
  }

  // Same five cached inputs as AccountRefreshTask, in another order.
  @Override
  public void injectAccountTarget22(com.bravolio.mail.account.AccountDeleteTask accountTarget22) {
    accountTarget22MembersInjector.injectMembers(accountTarget22);
  }

  // The AccountFolderLoader is unscoped; PendingActionManager, AccountManager and
  // EnvelopeCacheFactory are cached.
  @Override
  public void injectFolderTarget13(com.bravolio.mail.folder.content.VirtualFolderManager folderTarget13) {
    folderTarget13MembersInjector.injectMembers(folderTarget13);
  }

  // Only the cached app.mail.api.MailService.
  @Override
  public void injectActionTarget24(com.bravolio.mail.action.ClearAction actionTarget24) {
    actionTarget24MembersInjector.injectMembers(actionTarget24);
  }

  // Fills LoginPrefs from the cached SharedPreferences; loginProviderProvider supplies the shared
  // LoginPrefs.
  @Override
  public void injectLoginTarget5(com.bravolio.mail.login.LoginPrefs loginTarget5) {
    loginTarget5MembersInjector.injectMembers(loginTarget5);
  }

  // The same nine providers as FolderRefreshWorker.
  @Override
  public void injectMailTarget10(com.bravolio.mail.folder.l2.InitialRefreshFolder mailTarget10) {
    mailTarget10MembersInjector.injectMembers(mailTarget10);
  }

  // Only the cached EnvironmentConfig.
  @Override
  public void injectLoginTarget6(app.config.EnvironmentHolder loginTarget6) {
    loginTarget6MembersInjector.injectMembers(loginTarget6);
  }

  // The BaseActivity's eight dependencies plus the UserManager.
  @Override
  public void injectFolderSelectActivity(com.bravolio.mail.action.FolderSelectActivity folderSelectActivity) {
    folderSelectActivityMembersInjector.injectMembers(folderSelectActivity);
  }

  // Cached app.mail.api.MailService and SimpleQueueWorker.
  @Override
  public void injectFolderEditTarget7(com.bravolio.mail.folder.edit.DeleteFolderTask folderEditTarget7) {
    folderEditTarget7MembersInjector.injectMembers(folderEditTarget7);
  }

  // Only the cached ConnectivityObserver; the four ConnectionAwareWorker providers supply
  // instances instead.
  @Override
  public void injectSettingsTarget3(app.queue.ConnectionAwareWorker settingsTarget3) {
    settingsTarget3MembersInjector.injectMembers(settingsTarget3);
  }

  // Cached FolderMailStore and ConversationRepository.
  @Override
  public void injectActionTarget25(com.bravolio.mail.action.DeleteMoveConversationsActionFilter actionTarget25) {
    actionTarget25MembersInjector.injectMembers(actionTarget25);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectAppTarget3(app.contacts.ContactNameResolver.LoadMailTask appTarget3) {
    appTarget3MembersInjector.injectMembers(appTarget3);
  }

  // Cached StorageBackend, WakeLockLoader, PushActionController and FolderActionTask.
  @Override
  public void injectNetworkTarget6(app.job.delay.DelayedActionJob networkTarget6) {
    networkTarget6MembersInjector.injectMembers(networkTarget6);
  }

  // The injector is typed for EnvelopeListLoader, so this call compiles only because
  // VirtualEnvelopeLoader is assignable to that type, and it sets members as that injector defines
  // them.
  @Override
  public void injectFolderTarget14(com.bravolio.mail.folder.content.VirtualEnvelopeLoader folderTarget14) {
    folderTarget14MembersInjector.injectMembers(folderTarget14);
  }

  // Only the cached UserManager.
  @Override
  public void injectAccountTarget23(com.bravolio.mail.account.AccountListModelImpl accountTarget23) {
    accountTarget23MembersInjector.injectMembers(accountTarget23);
  }

  // The OutboxScreen is unscoped; the OutboxSendStatusSource is cached.
  @Override
  public void injectOutboxTarget13(com.bravolio.mail.outbox.SendStatePresenter outboxTarget13) {
    outboxTarget13MembersInjector.injectMembers(outboxTarget13);
  }

  // FolderAliasRepository, FolderMailStore and ConversationRepository, all cached.
  @Override
  public void injectActionTarget26(com.bravolio.mail.action.MoveConversationAction actionTarget26) {
    actionTarget26MembersInjector.injectMembers(actionTarget26);
  }

  // Only the cached FolderAliasRepository.
  @Override
  public void injectFolderEditHelper3(com.bravolio.mail.folder.edit.CreateFolderTask.SaveFoldersTask folderEditHelper3) {
    folderEditHelper3MembersInjector.injectMembers(folderEditHelper3);
  }

  // Only the cached AnalyticsTracker.
  @Override
  public void injectFilterTarget3(app.analytics.BaseAnalyticsTracker filterTarget3) {
    filterTarget3MembersInjector.injectMembers(filterTarget3);
  }

  // Seven cached inputs, including the AccountListener and RetryPolicy.
  @Override
  public void injectAccountTarget24(com.bravolio.mail.account.AccountSyncTask accountTarget24) {
    accountTarget24MembersInjector.injectMembers(accountTarget24);
  }

  // Nine cached inputs, including the AccountListener and FeatureFlags.
  @Override
  public void injectSearchTarget12(app.accountmanager.AccountsLoadTask searchTarget12) {
    searchTarget12MembersInjector.injectMembers(searchTarget12);
  }

  // Cached app.mail.api.MailService, AccountManager, SimpleQueueWorker and SettingsPreferences.
  @Override
  public void injectAccountTarget25(com.bravolio.mail.account.AccountCreateTask accountTarget25) {
    accountTarget25MembersInjector.injectMembers(accountTarget25);
  }

  // The MailViewHolder is unscoped; the other four are cached.
  @Override
  public void injectComposeFragment(com.bravolio.mail.compose.ComposeFragment composeFragment) {
    composeFragmentMembersInjector.injectMembers(composeFragment);
  }

  // Fifteen cached inputs, so a logout reaches the same shared objects the rest of the app uses.
  @Override
  public void injectLogoutTarget4(com.bravolio.mail.logout.LogoutManager logoutTarget4) {
    logoutTarget4MembersInjector.injectMembers(logoutTarget4);
  }

  // The AccountFolderLoader is unscoped; the other four are cached.
  @Override
  public void injectFolderTarget15(com.bravolio.mail.folder.FolderManagerImpl folderTarget15) {
    folderTarget15MembersInjector.injectMembers(folderTarget15);
  }

  // Cached LockPolicy and Context.
  @Override
  public void injectCredentialsTarget3(com.bravolio.mail.credentials.LockWatcher credentialsTarget3) {
    credentialsTarget3MembersInjector.injectMembers(credentialsTarget3);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectAppTarget4(app.contacts.ContactNameResolver.SaveMailTask appTarget4) {
    appTarget4MembersInjector.injectMembers(appTarget4);
  }

  // Empty: nothing is injected into the fragment.
  @Override
  public void injectOAuthWebFragment(com.bravolio.mail.account.OAuthWebFragment oAuthWebFragment) {

  }

  // Only the cached FolderMailStore.
  @Override
  public void injectActionTarget27(com.bravolio.mail.action.SendDraftAction.UpdateDraftTask actionTarget27) {
    actionTarget27MembersInjector.injectMembers(actionTarget27);
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectActionTarget28(com.bravolio.mail.action.LoadConversationsTask actionTarget28) {
    actionTarget28MembersInjector.injectMembers(actionTarget28);
  }

  // Five cached inputs, including the OutboxModel and DateFormatter.
  @Override
  public void injectStorageTarget3(app.feedback.FeedbackComposer storageTarget3) {
    storageTarget3MembersInjector.injectMembers(storageTarget3);
  }

  // Two unscoped Booleans from the app settings.
  @Override
  public void injectOnboardingWithServerFragment(com.bravolio.mail.onboarding.OnboardingWithServerFragment onboardingWithServerFragment) {
    onboardingWithServerFragmentMembersInjector.injectMembers(onboardingWithServerFragment);
  }

  // Seven inputs; the FolderPresenter and AccountFolderLoader are unscoped.
  @Override
  public void injectNavigationTarget5(com.bravolio.mail.navigation.NavigationPresenter navigationTarget5) {
    navigationTarget5MembersInjector.injectMembers(navigationTarget5);
  }

  // Eleven inputs; the SearchPresenter is unscoped.
  @Override
  public void injectSearchTarget13(com.bravolio.mail.simplesearch.SearchResultsPresenterImpl searchTarget13) {
    searchTarget13MembersInjector.injectMembers(searchTarget13);
  }

  // Only the cached OutboxRepository.
  @Override
  public void injectOutboxTarget14(com.bravolio.mail.outbox.SendMailTask.LoadContactsTask outboxTarget14) {
    outboxTarget14MembersInjector.injectMembers(outboxTarget14);
  }

  // Fills a WakeLockLoader with the TimeoutScheduler; wakeLockLoaderFactoryProvider supplies the
  // shared one.
  @Override
  public void injectUiTarget2(d.j.a.wakelock.WakeLockLoader uiTarget2) {
    uiTarget2MembersInjector.injectMembers(uiTarget2);
  }

  // Cached MailPluginRegistry, EventBus and two AdItemPolicy bindings.
  @Override
  public void injectFolderFragment(com.bravolio.mail.folder.FolderFragment folderFragment) {
    folderFragmentMembersInjector.injectMembers(folderFragment);
  }

  // Six cached inputs, among them the raw LoaderConfig and the DefaultFolderOrder that holds the
  // shared AtomicReference.
  @Override
  public void injectAccountTarget26(com.bravolio.mail.account.AccountFolderService accountTarget26) {
    accountTarget26MembersInjector.injectMembers(accountTarget26);
  }

  // Only the cached AccountProviderRepository.
  @Override
  public void injectAccountTarget27(com.bravolio.mail.account.AccountProviderPresenter accountTarget27) {
    accountTarget27MembersInjector.injectMembers(accountTarget27);
  }

  // Cached UserManager and PendingActionManager.
  @Override
  public void injectSearchTarget14(com.bravolio.mail.simplesearch.SearchDataSource searchTarget14) {
    searchTarget14MembersInjector.injectMembers(searchTarget14);
  }

  // Cached SettingsPreferences, UnreadBadgeUpdater, EventBus and Context.
  @Override
  public void injectNetworkTarget7(app.mail.envelope.BaseEnvelopePresenter networkTarget7) {
    networkTarget7MembersInjector.injectMembers(networkTarget7);
  }

  // Same three cached inputs as the single-mail and reply-all receivers.
  @Override
  public void injectNotificationReceiver(com.bravolio.mail.notification.NotificationReceiver notificationReceiver) {
    notificationReceiverMembersInjector.injectMembers(notificationReceiver);
  }

  // Cached StateDispatcher<Operation>, SimpleQueueWorker, ConnectionAwareWorker, Context and
  // FolderNavigator.
  @Override
  public void injectOutboxTarget15(com.bravolio.mail.outbox.OutboxModel outboxTarget15) {
    outboxTarget15MembersInjector.injectMembers(outboxTarget15);
  }

  // Only the cached AutoDiscoveryClient.
  @Override
  public void injectOnboardingTarget6(com.bravolio.mail.onboarding.DomainDiscoveryTask onboardingTarget6) {
    onboardingTarget6MembersInjector.injectMembers(onboardingTarget6);
  }

  // Cached FolderEnvelopesFactory and FolderMailStore.
  @Override
  public void injectActionTarget29(com.bravolio.mail.action.ChangeMailsAction actionTarget29) {
    actionTarget29MembersInjector.injectMembers(actionTarget29);
  }

  // Only the cached OutboxMailLoader.
  @Override
  public void injectMailTarget11(com.bravolio.mail.mail.OutboxPresenter mailTarget11) {
    mailTarget11MembersInjector.injectMembers(mailTarget11);
  }

  // Cached UserManager, SettingsPreferences and the mailSync ConnectionAwareWorker.
  @Override
  public void injectPushTarget3(com.bravolio.mail.push.PushSubscriberImpl pushTarget3) {
    pushTarget3MembersInjector.injectMembers(pushTarget3);
  }

  // Cached BuildState dispatcher, FolderEditModel and UserManager.
  @Override
  public void injectFolderEditTarget8(com.bravolio.mail.folder.edit.FolderEditPresenter folderEditTarget8) {
    folderEditTarget8MembersInjector.injectMembers(folderEditTarget8);
  }

  // The AccountsPresenter is unscoped; the UserManager and BuildController are cached.
  @Override
  public void injectActionTarget30(com.bravolio.mail.action.IndexedMailAction actionTarget30) {
    actionTarget30MembersInjector.injectMembers(actionTarget30);
  }

  // Only the cached TargetFolderListBuilder.
  @Override
  public void injectActionTarget31(com.bravolio.mail.action.BulkActionController actionTarget31) {
    actionTarget31MembersInjector.injectMembers(actionTarget31);
  }

  // Seventeen inputs, two of them unscoped (the ComposeContract and the RecipientSearcher's
  // ContactIdLookup neighbours are cached).
  @Override
  public void injectComposeTarget5(com.bravolio.mail.compose.ComposeFragmentPresenter composeTarget5) {
    composeTarget5MembersInjector.injectMembers(composeTarget5);
  }

  // Cached Context, PendingActionManager, Handler and UnreadBadgeUpdater.
  @Override
  public void injectActionTarget32(com.bravolio.mail.action.SpamActionPresenter actionTarget32) {
    actionTarget32MembersInjector.injectMembers(actionTarget32);
  }

  // Empty: nothing is injected into the task.
  @Override
  public void injectActionTarget33(com.bravolio.mail.action.PendingActionManager.SetupActionTask actionTarget33) {

  }

  // Two unscoped onboarding presenters, plus three cached providers.
  @Override
  public void injectOnboardingTarget7(com.bravolio.mail.onboarding.OnboardingInteractorImpl onboardingTarget7) {
    onboardingTarget7MembersInjector.injectMembers(onboardingTarget7);
  }

  // Only the SimpleQueueWorker.
  @Override
  public void injectActionTarget34(com.bravolio.mail.action.PendingActionManager.PushActionsTask actionTarget34) {
    actionTarget34MembersInjector.injectMembers(actionTarget34);
  }

  // The seventeen ComposeFragmentPresenter inputs plus the unscoped ComposePresenterHost.
  @Override
  public void injectComposeTarget6(com.bravolio.mail.compose.ComposeFragmentPeer composeTarget6) {
    composeTarget6MembersInjector.injectMembers(composeTarget6);
  }

  // Cached ForegroundTracker and ToastFactory.
  @Override
  public void injectOutboxTarget16(com.bravolio.mail.outbox.OutboxMessageView outboxTarget16) {
    outboxTarget16MembersInjector.injectMembers(outboxTarget16);
  }

  // Cached StorageBackend, BackgroundRefreshScheduler and PushCooldownScheduler.
  @Override
  public void injectNetworkTarget8(app.refresh.jobs.BackgroundRefreshJob networkTarget8) {
    networkTarget8MembersInjector.injectMembers(networkTarget8);
  }

  // Only the cached SettingsPreferences.
  @Override
  public void injectActionTarget35(com.bravolio.mail.action.FolderTreeLoader actionTarget35) {
    actionTarget35MembersInjector.injectMembers(actionTarget35);
  }

  // Cached MailDescriptorCache and ForegroundTracker.
  @Override
  public void injectNotificationTarget5(com.bravolio.mail.notification.MailDescriptorQueue notificationTarget5) {
    notificationTarget5MembersInjector.injectMembers(notificationTarget5);
  }

  // Cached BaseMailSession and the second OkHttpClient.
  @Override
  public void injectUiTarget3(app.compose.MailJsBridge uiTarget3) {
    uiTarget3MembersInjector.injectMembers(uiTarget3);
  }

  // Only the cached SessionHandler.
  @Override
  public void injectPresenterTarget9(app.mail.SessionParamInterceptor presenterTarget9) {
    presenterTarget9MembersInjector.injectMembers(presenterTarget9);
  }

  // Returns the cached StoreCredentialsTask, the same instance on every call.
  @Override
  public app.accountmanager.StoreCredentialsTask provideSearchDependency() {
    return storeCredentialsTaskFactoryProvider.get();
  }

  // The ComposePresenter's ten inputs plus the OutboxMailLoader; instances handed out elsewhere
  // come from the unscoped composePresenterHostFactoryProvider.
  @Override
  public void injectComposeTarget7(com.bravolio.mail.compose.ComposePresenterHost composeTarget7) {
    composeTarget7MembersInjector.injectMembers(composeTarget7);
  }

  // Cached SearchModel and PendingActionManager.
  @Override
  public void injectSearchTarget15(com.bravolio.mail.simplesearch.SearchModelPresenter searchTarget15) {
    searchTarget15MembersInjector.injectMembers(searchTarget15);
  }

  // Only the cached ConversationRepository.
  @Override
  public void injectActionTarget36(com.bravolio.mail.action.SendDraftAction.UpdateMessageTask actionTarget36) {
    actionTarget36MembersInjector.injectMembers(actionTarget36);
  }

  // Cached UserManager and app.network.MailService.
  @Override
  public void injectAccountTarget28(com.bravolio.mail.account.MiddlewareAccountLoader accountTarget28) {
    accountTarget28MembersInjector.injectMembers(accountTarget28);
  }

  // Seven cached inputs, the last being the dataStore ConnectionAwareWorker.
  @Override
  public void injectAccountTarget29(com.bravolio.mail.account.FolderRefreshPresenter accountTarget29) {
    accountTarget29MembersInjector.injectMembers(accountTarget29);
  }

  // Six cached inputs, including the PluginChain and PreferencesOrder.
  @Override
  public void injectSettingsFragment(com.bravolio.mail.settings.SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  // Only the cached app.network.MailService.
  @Override
  public void injectAccountTarget30(com.bravolio.mail.account.AccountLookupTask accountTarget30) {
    accountTarget30MembersInjector.injectMembers(accountTarget30);
  }

  // Only the cached UserManager.
  @Override
  public void injectAccountTarget31(com.bravolio.mail.account.AutoconfigPresenterImpl accountTarget31) {
    accountTarget31MembersInjector.injectMembers(accountTarget31);
  }

  // Cached MailPluginRegistry and EventBus.
  @Override
  public void injectNetworkTarget9(app.mail.envelope.EnvelopeListFragment networkTarget9) {
    networkTarget9MembersInjector.injectMembers(networkTarget9);
  }

  // Fills a MailBodyLoader with four cached inputs, the ObjectPool among them;
  // mailBodyLoaderFactoryProvider supplies the shared one.
  @Override
  public void injectGatewayTarget2(app.mail.sync.MailBodyLoader gatewayTarget2) {
    gatewayTarget2MembersInjector.injectMembers(gatewayTarget2);
  }

  // Only the cached NavigationLoader.
  @Override
  public void injectNavigationTarget6(com.bravolio.mail.navigation.NavigationControllerImpl navigationTarget6) {
    navigationTarget6MembersInjector.injectMembers(navigationTarget6);
  }

  // Same three cached inputs as the other notification receivers.
  @Override
  public void injectNotificationReplyAllReceiver(com.bravolio.mail.notification.NotificationReplyAllReceiver notificationReplyAllReceiver) {
    notificationReplyAllReceiverMembersInjector.injectMembers(notificationReplyAllReceiver);
  }

  // The dispatcher provider is unscoped, so controllers need not share one; the other three are
  // cached.
  @Override
  public void injectFolderTarget16(com.bravolio.mail.folder.FolderEnvelopesController folderTarget16) {
    folderTarget16MembersInjector.injectMembers(folderTarget16);
  }

  // The MailController is unscoped; the other five are cached.
  @Override
  public void injectConversationTarget6(com.bravolio.mail.conversation.MailItemPresenter conversationTarget6) {
    conversationTarget6MembersInjector.injectMembers(conversationTarget6);
  }

  // Only the cached ActionDtoService.
  @Override
  public void injectActionTarget37(com.bravolio.mail.action.PendingActionManager.QueryActionsTask actionTarget37) {
    actionTarget37MembersInjector.injectMembers(actionTarget37);
  }

  // Only the cached BaseMailSession.
  @Override
  public void injectBaseTarget5(com.bravolio.mail.base.DialogViewBinder baseTarget5) {
    baseTarget5MembersInjector.injectMembers(baseTarget5);
  }

  // Fills a UserManager with four cached inputs; providedUserManagerFactoryProvider supplies the
  // shared one.
  @Override
  public void injectSearchTarget16(app.accountmanager.UserManager searchTarget16) {
    searchTarget16MembersInjector.injectMembers(searchTarget16);
  }

  // The FolderPresenter is unscoped; the UserManager and FeatureFlags are cached.
  @Override
  public void injectSettingsTarget4(com.bravolio.mail.settings.AccountsPresenterImpl settingsTarget4) {
    settingsTarget4MembersInjector.injectMembers(settingsTarget4);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectMailTarget12(com.bravolio.mail.mail.AttachmentDownloadTask.MarkDownloadedTask mailTarget12) {
    mailTarget12MembersInjector.injectMembers(mailTarget12);
  }

  // The FolderManager is unscoped; the ConversationModelFactory and PendingActionManager are
  // cached.
  @Override
  public void injectConversationTarget7(com.bravolio.mail.conversation.SingleConversationPresenter conversationTarget7) {
    conversationTarget7MembersInjector.injectMembers(conversationTarget7);
  }

  // Fills an ActionDtoService with the ActionDtoDao; actionHandlerFactoryProvider supplies the
  // shared one.
  @Override
  public void injectActionTarget38(com.bravolio.mail.action.ActionDtoService actionTarget38) {
    actionTarget38MembersInjector.injectMembers(actionTarget38);
  }

  // The NavigationContract is unscoped; the PendingActionManager is cached.
  @Override
  public void injectNavigationTarget7(com.bravolio.mail.navigation.NavigationHostPresenter navigationTarget7) {
    navigationTarget7MembersInjector.injectMembers(navigationTarget7);
  }

  // Only the cached MailDataStore.
  @Override
  public void injectMailViewTarget7(com.bravolio.mail.mail.MailDetailTask.BodyLoadTask mailViewTarget7) {
    mailViewTarget7MembersInjector.injectMembers(mailViewTarget7);
  }

  // StorageBackend and WakeLockLoader, the same pair as RefreshJob.
  @Override
  public void injectNetworkTarget10(app.job.network.NetworkJobBase networkTarget10) {
    networkTarget10MembersInjector.injectMembers(networkTarget10);
  }

  // Cached ContactSearcher, MailDataStore and ConnectionAwareWorker.
  @Override
  public void injectComposeTarget8(com.bravolio.mail.compose.RecipientSearcher composeTarget8) {
    composeTarget8MembersInjector.injectMembers(composeTarget8);
  }

  // Cached StorageBackend, WakeLockLoader, OutboxPresenter and OutboxEventSubscriber.
  @Override
  public void injectNetworkTarget11(app.job.delay.OutboxDelayJob networkTarget11) {
    networkTarget11MembersInjector.injectMembers(networkTarget11);
  }

  // Empty: nothing is injected into the client.
  @Override
  public void injectPresenterTarget10(app.mail.autodiscovery.AutoDiscoveryClientImpl presenterTarget10) {

  }

  // Eighteen cached inputs gathered from all six initializer passes.
  @Override
  public void injectOxMail(com.bravolio.mail.application.OxMail oxMail) {
    oxMailMembersInjector.injectMembers(oxMail);
  }

  // Only the cached NotificationQueue.
  @Override
  public void injectNotificationTarget6(com.bravolio.mail.notification.NotificationQueueAdapter notificationTarget6) {
    notificationTarget6MembersInjector.injectMembers(notificationTarget6);
  }

  // Collects optional modules. Each setter rejects null with NullPointerException at once, so a
  // module can be missing only if its setter was never called, and build() then fills it with a
  // default.
  public static final class Builder {
    /**
     * Start as null; only the setters or build() assign them.
     */
    private AppModule appModule;
    private PresentationModule presentationModule;
    private NetworkModule networkModule;
    private app.inject.ServiceFactory serviceFactory;

    /**
     * Private so that builders come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Returns this so calls chain; calling it twice keeps the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder presentationModule(PresentationModule presentationModule) {
      this.presentationModule = dagger.internal.Preconditions.checkNotNull(presentationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder serviceFactory(app.inject.ServiceFactory serviceFactory) {
      this.serviceFactory = dagger.internal.Preconditions.checkNotNull(serviceFactory);
      return this;
    }

    /**
     * Replaces every module left null with a new default before construction, so the component
     * never sees a null module.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (presentationModule == null) {
        this.presentationModule = new PresentationModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (serviceFactory == null) {
        this.serviceFactory = new app.inject.ServiceFactory();
      }
      // Each build() creates a new component with its own DoubleCheck caches. A second build() on
      // the same builder reuses these module objects but builds fresh caches.
      return new DaggerAppComponent(this);
    }
  }
}
