/*
 * Supplies the app's presentation objects to dependency-injection factories such as
 * DefaultStoreFactory and GdprVisibleFactory, which call one method per binding and reject a null
 * result. Most methods construct an implementation with new on each call, so two calls give two
 * distinct objects. The others take a CustomerPresentationProvider. They return objects held in
 * its fields through get() or compute(), or read yes/no switches from fixed keys in its
 * defaultBundle. The class keeps no fields of its own, so its methods can be called in any order
 * and share no state.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdFooterHolder;
import app.ads.AdItemPolicy;
import app.accountmanager.FolderPresenterImpl;
import app.autocomplete.DomainProvider;
import app.autocomplete.UsernameProvider;
import app.compose.MailWebHolder;
import app.date.AndroidDateFormatter;
import app.date.DateFormatter;
import app.inject.module.CustomerPresentationProvider;
import app.locale.LocaleMatcher;
import app.plugins.MailPluginRegistry;
import app.contacts.ContactKeyCodec;
import app.text.title.TitleCaser;
import app.util.ServiceUrlValidator;
import app.util.ToastFactory;

import com.bravolio.mail.account.AccountAddPresenterImpl;
import com.bravolio.mail.account.AccountEditModelImpl;
import com.bravolio.mail.account.AccountEditView;
import com.bravolio.mail.account.AccountErrorHandler;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountListModelImpl;
import com.bravolio.mail.account.AccountListSource;
import com.bravolio.mail.account.AccountProviderPresenter;
import com.bravolio.mail.account.AccountRepository;
import com.bravolio.mail.account.AccountView;
import com.bravolio.mail.account.AutoconfigPresenter;
import com.bravolio.mail.account.AutoconfigPresenterImpl;
import com.bravolio.mail.account.ErrorHandler;
import com.bravolio.mail.account.FolderListPresenter;
import com.bravolio.mail.account.OAuthPresenter;
import com.bravolio.mail.account.ProvidersView;
import com.bravolio.mail.action.TargetFolderListBuilder;
import com.bravolio.mail.action.IndexedMailAction;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.application.StartupTaskList;
import com.bravolio.mail.base.DialogViewBinder;
import com.bravolio.mail.compose.ComposeContract;
import com.bravolio.mail.compose.ComposePresenter;
import com.bravolio.mail.compose.ComposePresenterHost;
import com.bravolio.mail.compose.EmailValidator;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.conversation.ConversationCommands;
import com.bravolio.mail.conversation.SingleConversationPresenter;
import com.bravolio.mail.credentials.KeyguardLockPolicy;
import com.bravolio.mail.credentials.LockPolicy;
import com.bravolio.mail.folder.FolderContract;
import com.bravolio.mail.folder.FolderPresenter;
import com.bravolio.mail.folder.FolderManagerImpl;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.folder.SingleFolderContract;
import com.bravolio.mail.folder.SingleFolderPresenter;
import com.bravolio.mail.folder.edit.FolderEditModel;
import com.bravolio.mail.folder.edit.FolderUpdateModel;
import com.bravolio.mail.folder.edit.FolderEditModelImpl;
import com.bravolio.mail.folder.edit.FolderUpdateModelImpl;
import com.bravolio.mail.login.LoginModel;
import com.bravolio.mail.login.LoginModelImpl;
import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.logout.LogoutManager;
import com.bravolio.mail.logout.LogoutPresenter;
import com.bravolio.mail.mail.MailAccessor;
import com.bravolio.mail.mail.MailAccessorImpl;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.mail.MailPresenter;
import com.bravolio.mail.mail.MailViewHolder;
import com.bravolio.mail.mail.OutboxMailLoader;
import com.bravolio.mail.navigation.NavigationAccountLoader;
import com.bravolio.mail.navigation.NavigationContract;
import com.bravolio.mail.navigation.NavigationLoader;
import com.bravolio.mail.navigation.NavigationPresenter;
import com.bravolio.mail.notification.MailDescriptorQueue;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.notification.NotificationHandler;
import com.bravolio.mail.notification.NotificationQueue;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.onboarding.OnboardingInteractor;
import com.bravolio.mail.onboarding.OnboardingInteractorImpl;
import com.bravolio.mail.outbox.OutboxListPresenter;
import com.bravolio.mail.outbox.OutboxMarker;
import com.bravolio.mail.outbox.OutboxMessageView;
import com.bravolio.mail.outbox.OutboxScreen;
import com.bravolio.mail.outbox.OutboxSendMonitor;
import com.bravolio.mail.outbox.OutboxSendStatusSource;
import com.bravolio.mail.outbox.OutboxView;
import com.bravolio.mail.outbox.SendStatePresenter;
import com.bravolio.mail.settings.AccountsPresenter;
import com.bravolio.mail.settings.AccountsPresenterImpl;
import com.bravolio.mail.settings.ordering.PreferencesOrder;
import com.bravolio.mail.settings.plugins.PluginChain;
import com.bravolio.mail.simplesearch.SearchDataSource;
import com.bravolio.mail.simplesearch.SearchAccountSource;
import com.bravolio.mail.simplesearch.SearchPresenter;
import com.bravolio.mail.simplesearch.SearchModelPresenter;
import com.bravolio.mail.start.StartRouter;
import com.bravolio.mail.start.StartRouterImpl;
import com.bravolio.mail.swipe.SwipeStore;
import com.bravolio.mail.swipe.SwipeStoreImpl;
import com.bravolio.mail.tutorial.TutorialPageList;
import com.bravolio.mail.webContent.LinkHandler;

import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Each result depends only on the arguments passed in, apart from provideMainHandler, which uses
 * the process-wide main Looper.
 */
public class PresentationModule {
    public FolderEditModel provideFolderEditor() {
        return new FolderEditModelImpl();
    }

    /**
     * Six Boolean methods here read one fixed key each from the bundle returned by
     * session.defaultBundle.get(). The key string is the only link to the stored value, so it must
     * match exactly. The bundle is fetched afresh on every call and nothing is cached in this
     * class.
     */
    public java.lang.Boolean isRegisterVisible(CustomerPresentationProvider session) {
        return session.defaultBundle.get().getBoolean("shouldShowRegister");
    }

    public FolderContract provideFolderMover() {
        return new FolderPresenter();
    }

    public FolderManager provideFolderFilter() {
        return new FolderManagerImpl();
    }

    public SingleFolderContract provideFolderSorter() {
        return new SingleFolderPresenter();
    }

    public FolderUpdateModel provideFolderEditTool() {
        return new FolderUpdateModelImpl();
    }

    /**
     * Nothing is built here; the registry is whatever session.sessionHolder.get() returns, so its
     * lifetime belongs to the session.
     */
    public MailPluginRegistry provideAuthStore(CustomerPresentationProvider session) {
        return session.sessionHolder.get();
    }

    /**
     * A Handler bound to the main Looper runs posted work on the UI thread, whichever thread asks
     * for it. Each call makes a new Handler, but all of them feed the one main message queue.
     */
    public Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Five methods return an AdItemPolicy, each from a different session strategy:
     * inboxAdsStrategy here, and outboxAdsStrategy, simpleSearchAdsStrategy,
     * conversationAdsStrategy and folderAdsStrategy below. Callers have to pick the method for the
     * list they serve, because the return type alone does not tell the policies apart.
     */
    public AdItemPolicy provideAccountCache(CustomerPresentationProvider session) {
        return session.inboxAdsStrategy.compute();
    }

    /**
     * Returns the class held in session.landingActivityClass. It is provideLogoutActivity below
     * that reads loginActivityClass.
     */
    public java.lang.Class<? extends Activity> provideLoginActivity(CustomerPresentationProvider session) {
        return session.landingActivityClass.get();
    }

    /**
     * Methods that take a Context pass it straight to a constructor. The Context the graph
     * supplies therefore decides what the built object keeps a reference to.
     */
    public LockPolicy provideCredentialStore(Context context) {
        return new KeyguardLockPolicy(context);
    }

    public java.lang.Class<? extends Activity> provideLogoutActivity(CustomerPresentationProvider session) {
        return session.loginActivityClass.get();
    }

    public LoginModel provideLoginPresenter() {
        return new LoginModelImpl();
    }

    public LogoutPresenter provideLogoutPresenter() {
        return new LogoutManager();
    }

    /**
     * Mail footer ads come from mailFooterAdsStrategy and are typed as AdFooterHolder rather than
     * AdItemPolicy, so they are a separate binding from the list ad policies.
     */
    public AdFooterHolder provideMailCache(CustomerPresentationProvider session) {
        return session.mailFooterAdsStrategy.compute();
    }

    public MailController provideMailStore() {
        return new MailPresenter();
    }

    public MailAccessor provideMailSource() {
        return new MailAccessorImpl();
    }

    public MailViewHolder provideMailRepository() {
        return new MailViewHolder();
    }

    public TargetFolderListBuilder provideActionCallback() {
        return new IndexedMailAction();
    }

    public NavigationContract provideNavigationHandler() {
        return new NavigationPresenter();
    }

    public NotificationQueue provideNotifier() {
        return new MailDescriptorQueue();
    }

    public NotificationHandler provideNotificationManager(Context context) {
        return new NotificationDisplayer(context);
    }

    public AccountView provideAccountManager() {
        return new OAuthPresenter();
    }

    public OnboardingInteractor provideOnboardingFlow() {
        return new OnboardingInteractorImpl();
    }

    public AdItemPolicy provideCompositeCache(CustomerPresentationProvider session) {
        return session.outboxAdsStrategy.compute();
    }

    public ComposePresenterHost provideComposeSession() {
        return new ComposePresenterHost();
    }

    public OutboxView provideOutboxQueue() {
        return new OutboxListPresenter();
    }

    /**
     * The whole map from session.accountDomainAutocompleteProvider.compute() is returned as is.
     * provideSyncProvider reads the separate domainAutocompleteProvider for a single
     * DomainProvider.
     */
    public Map<String, DomainProvider> provideHandlerMap(CustomerPresentationProvider session) {
        return session.accountDomainAutocompleteProvider.compute();
    }

    public OutboxMailLoader provideMailReader() {
        return new OutboxMailLoader();
    }

    public AccountFolderLoader provideAccountSelector() {
        return new FolderListPresenter();
    }

    public OutboxSendStatusSource provideOutboxSender() {
        return new OutboxSendMonitor();
    }

    public AccountListSource provideAccountRegistry() {
        return new AccountListModelImpl();
    }

    public OutboxMarker provideOutboxWorker() {
        return new SendStatePresenter();
    }

    public ProvidersView provideAccountSettings() {
        return new AccountProviderPresenter();
    }

    public OutboxScreen provideOutboxStore(Context context) {
        return new OutboxMessageView(context);
    }

    public NavigationLoader provideNavigationLinks() {
        return new NavigationAccountLoader();
    }

    public com.squareup.picasso.Picasso provideRestClient(Context context, okhttp3.OkHttpClient client, com.squareup.picasso.Cache exceptionHandler) {
        // Built on the shared HTTP client, with a single background thread
        com.jakewharton.picasso.OkHttp3Downloader adapter = new com.jakewharton.picasso.OkHttp3Downloader(client);
        // The builder needs a Context for Picasso's defaults. Each setter below replaces one of
        // those defaults before build().
        com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(context);
        builder.downloader(adapter);
        // The new single-thread executor created on each call makes image loads from this instance
        // run one after another. A second Picasso built here would get a thread of its own.
        builder.executor(Executors.newSingleThreadExecutor());
        // The argument named exceptionHandler is a Picasso Cache and is installed as the in-memory
        // image cache.
        builder.memoryCache(exceptionHandler);
        // Registers ContactAvatarRequestHandler next to Picasso's built-in handlers, so requests
        // it claims can be served without going through the OkHttp downloader.
        builder.addRequestHandler(new com.squareup.picasso.ContactAvatarRequestHandler());
        // build() returns a new Picasso each time, so keeping one shared instance depends on how
        // the caller holds the result.
        return builder.build();
    }

    public AccountEditView provideAccountRules() {
        return new AccountAddPresenterImpl();
    }

    /**
     * Supplies the com.squareup.picasso.Cache that provideRestClient takes as its exceptionHandler argument, built
     * from the context.
     */
    public com.squareup.picasso.Cache provideNetworkCache(Context context) {
        // Picasso's LruCache(Context) sets its size limit from the memory available to the app
        // rather than from a fixed number.
        return new com.squareup.picasso.LruCache(context);
    }

    public ErrorHandler provideAccountSession() {
        return new AccountErrorHandler();
    }

    /**
     * Settings order and the plugin chain come straight from session fields through get(); this
     * module adds nothing to them.
     */
    public PreferencesOrder provideSettingsStore(CustomerPresentationProvider session) {
        return session.preferencesOrder.get();
    }

    public SearchAccountSource provideSearchFilter() {
        return new SearchDataSource();
    }

    public PluginChain provideSettingsPlugins(CustomerPresentationProvider session) {
        return session.preferencesPlugins.get();
    }

    public ForegroundTracker provideApplication() {
        return new ForegroundTracker();
    }

    public AccountsPresenter provideSettingsScreen() {
        return new AccountsPresenterImpl();
    }

    public StartupTaskList provideApplicationConfig(CustomerPresentationProvider session) {
        return session.applicationState.get();
    }

    /**
     * Returns session.setupSteps.compute() typed as SetupFlow. Whether each call yields a new flow
     * rests on that compute(), not on this method.
     */
    public SetupFlow provideBackendConfig(CustomerPresentationProvider session) {
        return session.setupSteps.compute();
    }

    public AutoconfigPresenter provideAccountAdapter() {
        return new AutoconfigPresenterImpl();
    }

    public StartRouter provideStartScreen() {
        return new StartRouterImpl();
    }

    public TitleCaser provideVersionChecker() {
        return new TitleCaser();
    }

    /**
     * The simple-search ad policy comes from simpleSearchAdsStrategy and is separate from the
     * inbox, outbox, folder and conversation policies.
     */
    public AdItemPolicy provideRequestQueue(CustomerPresentationProvider session) {
        return session.simpleSearchAdsStrategy.compute();
    }

    public ContactKeyCodec provideEventQueue() {
        return new ContactKeyCodec();
    }

    public SearchPresenter provideSearchHistory() {
        return new SearchModelPresenter();
    }

    public UnreadBadgeUpdater provideConnectivityReceiver(Context context) {
        return new UnreadBadgeUpdater(context);
    }

    public LocaleMatcher provideRatingStore(CustomerPresentationProvider session) {
        return session.supportedLanguages.get();
    }

    /**
     * BaseEntityFactory gets its DialogViewBinder from AccountModule.getBaseController rather than
     * from this method, so the two sources are independent.
     */
    public DialogViewBinder provideBaseEntity() {
        return new DialogViewBinder();
    }

    public SwipeStore provideSwipeHandler() {
        return new SwipeStoreImpl();
    }

    public ServiceUrlValidator provideBuilderHelper() {
        return new ServiceUrlValidator();
    }

    /**
     * TutorialStoreFactory takes its ToastFactory from AccountModule.getCacheStore, not from this
     * method.
     */
    public ToastFactory provideCacheManager() {
        return new ToastFactory();
    }

    public EmailValidator provideComposeOptions() {
        return new EmailValidator();
    }

    public TutorialPageList provideTutorialController() {
        return new TutorialPageList();
    }

    public ComposeContract provideComposeEditor() {
        return new ComposePresenter();
    }

    /**
     * Link handling here, username autocomplete in provideHashProvider and the compose
     * StringTransformer in provideComposeCache all come from compute() on session fields. The
     * session, not this module, chooses their behaviour.
     */
    public LinkHandler provideWebContentLoader(CustomerPresentationProvider session) {
        return session.uriHandler.compute();
    }

    /**
     * Both provideMailRepository and this method construct MailViewHolder, so the two bindings
     * receive separate instances with no state in common.
     */
    public MailViewHolder provideMailInteractor() {
        return new MailViewHolder();
    }

    public app.accountmanager.FolderPresenter provideResourceStore() {
        return new FolderPresenterImpl();
    }

    /**
     * The conversation ad policy comes from conversationAdsStrategy.
     */
    public AdItemPolicy provideRecorder(CustomerPresentationProvider session) {
        return session.conversationAdsStrategy.compute();
    }

    public UsernameProvider provideHashProvider(CustomerPresentationProvider session) {
        return session.usernameAutocompleteProvider.compute();
    }

    public ConversationCommands provideConversationModel() {
        return new SingleConversationPresenter();
    }

    /**
     * The compose StringTransformer comes from session.usernameHandler. The same session also
     * supplies username autocomplete through usernameAutocompleteProvider.
     */
    public StringTransformer provideComposeCache(CustomerPresentationProvider session) {
        return session.usernameHandler.compute();
    }

    public MailWebHolder provideSuggestionModel() {
        return new MailWebHolder();
    }

    /**
     * Reads shouldDisablePrimaryAccount from defaultBundle on each call, so the answer reflects
     * whatever bundle get() returns at that moment.
     */
    public java.lang.Boolean isPrimaryAccountDisabled(CustomerPresentationProvider session) {
        return session.defaultBundle.get().getBoolean("shouldDisablePrimaryAccount");
    }

    public DateFormatter provideQuotaModel(Context context) {
        return new AndroidDateFormatter(context);
    }

    /**
     * The long key shouldHideStandardFolderChildrenOnFolderAddAndUpdate is matched exactly. A
     * rename on either side makes this read a different entry.
     */
    public java.lang.Boolean isHideChildrenOnAdd(CustomerPresentationProvider session) {
        return session.defaultBundle.get().getBoolean("shouldHideStandardFolderChildrenOnFolderAddAndUpdate");
    }

    public DomainProvider provideSyncProvider(CustomerPresentationProvider session) {
        return session.domainAutocompleteProvider.compute();
    }

    /**
     * Like the other flag methods, this one holds no default of its own; the value comes only from
     * the session bundle under shouldRequestDevServer.
     */
    public java.lang.Boolean isDevServerEnabled(CustomerPresentationProvider session) {
        return session.defaultBundle.get().getBoolean("shouldRequestDevServer");
    }

    public AccountRepository provideAccountLinker() {
        return new AccountEditModelImpl();
    }

    /**
     * shouldShowBackends is read in the same way as the other keys, through a new
     * defaultBundle.get() call.
     */
    public java.lang.Boolean isBackendsVisible(CustomerPresentationProvider session) {
        return session.defaultBundle.get().getBoolean("shouldShowBackends");
    }

    /**
     * DefaultStoreFactory calls this method with a session it takes from its own provider, and it
     * throws if the result is null.
     */
    public AdItemPolicy provideDefaultStore(CustomerPresentationProvider session) {
        return session.folderAdsStrategy.compute();
    }

    /**
     * GdprVisibleFactory calls this method and throws a NullPointerException on a null result, so
     * this must produce a non-null Boolean.
     */
    public java.lang.Boolean isGdprVisible(CustomerPresentationProvider session) {
        return session.defaultBundle.get().getBoolean("shouldShowGDPR");
    }

    /**
     * The public no-argument constructor lets whoever assembles the component create the module
     * directly.
     */
    public PresentationModule() {
        super();
    }
}
