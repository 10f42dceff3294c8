package app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import androidx.preference.PreferenceManager;

import app.accountmanager.EmailAccountsFilter;
import app.accountmanager.EmailAccountsTransformer;
import app.accountmanager.StoreCredentialsTask;
import app.accountmanager.UserManager;
import app.analytics.AnalyticsEventBusSubscriber;
import app.analytics.AnalyticsTracker;
import app.analytics.GoogleAnalyticsTracker;
import app.background.BackgroundSync;
import app.cleanup.CacheCleaner;
import app.cleanup.MailCleaner;
import app.config.AppConfig;
import app.config.EnvironmentConfig;
import app.contacts.ContactIdLookup;
import app.contacts.ContactNameResolver;
import app.contacts.ContactUriBuilder;
import app.inject.module.CustomerDataProvider;
import app.core.session.SessionManager;
import app.crypto.CryptoManager;
import app.crypto.KeyStoreHelper;
import app.features.FeatureManager;
import app.job.delay.ActionDelayLoader;
import app.job.delay.OutboxDelayJobTag;
import app.job.loader.ActionLoader;
import app.job.loader.OutboxLoader;
import app.job.network.Disposer;
import app.job.network.OutboxNetworkLoader;
import app.refresh.jobs.RefreshJobScheduler;
import app.db.migration.FullResetUpgrade;
import app.db.migration.MailDatabaseMigrations;
import app.db.migration.Migration;
import app.pool.ObjectPool;
import app.queue.filter.InFlightFilter;
import app.queue.scheduler.QueueScheduler;
import app.resources.AndroidResourceProvider;
import app.resources.ResourceProvider;
import d.j.a.wakelock.TimeoutScheduler;
import d.j.a.wakelock.WakeLockLoader;
import app.state.StateDispatcher;
import app.store.SimpleStore;
import app.sync.SyncModel;
import app.toolkit.Toolkit;
import app.worker.Hull;
import app.worker.ReconnectWorker;
import app.worker.RetryWorker;

import com.bravolio.mail.account.AccountContract;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.AccountProviderRepository;
import app.accountmanager.AccountService;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.action.ActionEvent;
import com.bravolio.mail.action.ActionExecutor;
import com.bravolio.mail.action.ActionPresenter;
import com.bravolio.mail.action.ActionQueue;
import com.bravolio.mail.action.ActionRegistry;
import com.bravolio.mail.action.ActionScheduler;
import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.base.BaseMailController;
import com.bravolio.mail.base.BaseStore;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.DownloadCache;
import com.bravolio.mail.cache.LongKeyedCache;
import com.bravolio.mail.compose.AttachmentPicker;
import com.bravolio.mail.compose.ComposeController;
import com.bravolio.mail.compose.DraftRepository;
import com.bravolio.mail.conversation.ConversationContract;
import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.credentials.store.CredentialStore;
import com.bravolio.mail.dto.AccountDtoDao;
import com.bravolio.mail.dto.ActionDtoDao;
import com.bravolio.mail.dto.AliasDtoDao;
import com.bravolio.mail.dto.ConversationDtoDao;
import com.bravolio.mail.dto.DaoMaster;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailBodyFtsDao;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDescriptorDtoDao;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.dto.MailMailContactDtoDao;
import com.bravolio.mail.dto.loaders.ConversationLoader;
import com.bravolio.mail.dto.loaders.MailLoader;
import com.bravolio.mail.folder.FolderContract;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.folder.envelope.EnvelopeCacheContract;
import com.bravolio.mail.folder.content.EnvelopeCacheFactory;
import com.bravolio.mail.login.LoginController;
import com.bravolio.mail.mail.AttachmentLoader;
import com.bravolio.mail.mail.MailContract;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.navigation.FolderNavigator;
import com.bravolio.mail.notification.NotificationChannelManager;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.notification.PushCooldownScheduler;
import com.bravolio.mail.onboarding.DomainDiscoveryPresenter;
import com.bravolio.mail.onboarding.OnboardingPresenter;
import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.outbox.OutboxRepository;
import com.bravolio.mail.outbox.OutboxSender;
import com.bravolio.mail.push.PushSubscriber;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.simplesearch.SearchModel;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteException;

import org.greenrobot.eventbus.EventBus;

public class AppModule {

    /**
     * Builds the helper for an unencrypted database file named "db". The encrypted helper uses the
     * same file name, so plain and encrypted modes read and write the same file on disk.
     */
    private DaoMaster.DevOpenHelper createPlainDatabaseHelper(Context context, Migration helper) {
        return new DaoMaster.DevOpenHelper(context, "db") {

            @Override
            public void a(f.b.a.h.b_2 db) {
                super.a(db);
                // The full-text table is added after the superclass step. IF NOT EXISTS keeps a
                // repeated run from failing when the table is already there.
                db.b("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
            }

            @Override
            public void c(f.b.a.h.b_2 db, int oldVersion, int newVersion) {
                // Version changes go to the injected Migration. provideDeviceHelper picks it using
                // the same config flag that provideDatabaseDao uses to choose this helper.
                helper.migrate(db, oldVersion, newVersion);
            }
        };
    }

    /**
     * Mirrors the plain helper for the encrypted path. The FTS statement and migration handling
     * here must stay identical to the plain version.
     */
    private DaoMaster.DatabaseOpenHelper createEncryptedDatabaseHelper(Context context, Migration helper) {
        return new DaoMaster.DatabaseOpenHelper(context, "db") {

            @Override
            public void a(f.b.a.h.b_2 db) {
                super.a(db);
                db.b("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
            }

            @Override
            public void c(f.b.a.h.b_2 db, int oldVersion, int newVersion) {
                helper.migrate(db, oldVersion, newVersion);
            }
        };
    }

    /**
     * Recovery path, used only after the normal encrypted open has thrown. It opens the file
     * directly through SQLCipher so the hook can run cipher_migrate, then closes it and opens it
     * again through the helper. It returns null when either step fails with an SQLiteException,
     * and the caller then recreates the database.
     */
    private f.b.a.h.b_2 openEncryptedDatabase(Context context, DaoMaster.DatabaseOpenHelper helper, String password) {
        f.b.a.h.b_2 openedDatabase;
        SQLiteDatabaseHook encryptedDatabaseHook = new SQLiteDatabaseHook() {

            @Override
            public void preKey(SQLiteDatabase database) {

            }

            @Override
            public void postKey(SQLiteDatabase database) {
                SQLiteDatabase.loadLibs(context);
                // sqlEscapeString wraps the password in quotes and doubles any embedded quotes, so
                // a quote character in the key cannot end the statement early.
                database.rawExecSQL("PRAGMA key = " + DatabaseUtils.sqlEscapeString(password) + ";");
                database.rawExecSQL("PRAGMA cipher_migrate;");
            }
        };
        try {
            // getDatabasePath("db") resolves to the same file the helper opens, so a successful
            // migration here applies to the helper's database.
            SQLiteDatabase encryptedDatabase = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("db").getPath(), password, null, encryptedDatabaseHook);

            // The direct connection is closed before the helper opens the file, so only one
            // connection is left open.
            if(encryptedDatabase.isOpen()) {
                encryptedDatabase.close();
                openedDatabase = helper.d(password);
            } else {
                openedDatabase = null;
            }
        } catch (SQLiteException e) {
            openedDatabase = null;
        }
        return openedDatabase;
    }

    /**
     * Last resort. All local data in "db" and the settings are discarded, and an empty encrypted
     * database is created. Crypto failures become an unchecked SecurityException, because there is
     * no further fallback.
     */
    private f.b.a.h.b_2 recreateDatabase(Context context, SettingsPreferences settings, DaoMaster.DatabaseOpenHelper helper) {
        settings.reset();
        context.deleteDatabase("db");

        try {
            // The key is unwrapped again here. If this fails again, the failure ends the chain
            // instead of starting another retry.
            return helper.d(CryptoManager.getInstance().unwrapKey());
        } catch (IllegalBlockSizeException | InvalidKeyException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new SecurityException(e);
        }
    }

    public BaseMailController provideBaseMailController() {
        return new BaseMailController();
    }

    public SimpleStore<StateDispatcher.State> provideStateStore(f.a.b.c.a_2 dispatcher) {
        return new SimpleStore<>(dispatcher);
    }

    public EnvironmentConfig provideEnvironmentConfig() {
        return new EnvironmentConfig();
    }

    public InFlightFilter provideInFlightFilter(AtomicReference<Long> reference) {
        return new InFlightFilter(reference);
    }

    public GoogleAnalyticsTracker provideGoogleAnalyticsTracker() {
        return new GoogleAnalyticsTracker();
    }

    public ContactNameResolver provideContactNameResolver() {
        return new ContactNameResolver();
    }

    public AnalyticsEventBusSubscriber provideAnalyticsEventBusSubscriber() {
        return new AnalyticsEventBusSubscriber();
    }

    public ContactIdLookup provideContactIdLookup() {
        return new ContactIdLookup();
    }

    public Context provideApplicationContext() {
        return OxMail.getInstance();
    }

    public ContactUriBuilder provideContactUriBuilder() {
        return new ContactUriBuilder();
    }

    public ConversationDtoDao provideConversationDao(MailDaoSession session) {
        return session.getConversationDtoDao();
    }

    public NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public ConversationLoader provideConversationLoader() {
        return new ConversationLoader();
    }

    public NotificationDisplayer provideNotificationDisplayer(Context context) {
        return new NotificationDisplayer(context);
    }

    public ConversationModelFactory provideConversationModelFactory() {
        return new ConversationModelFactory();
    }

    public f.a.b.b_2<ConversationContract.State> provideConversationStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public LongKeyedCache provideLongKeyedCache() {
        return new LongKeyedCache(Long.MAX_VALUE);
    }

    public ConversationRepository provideConversationRepository() {
        return new ConversationRepository();
    }

    public OutboxDelayJobTag provideOutboxDelayJobTag() {
        return new OutboxDelayJobTag();
    }

    public AppConfig provideAppConfig() {
        return new AppConfig();
    }

    public OutboxSender provideOutboxSender() {
        return new OutboxSender();
    }

    /**
     * Opens the mail database, encrypted with SQLCipher when the config enables it.
     * An encrypted database that cannot be opened is deleted and created again.
     */
    public MailDaoSession provideDatabaseDao(Context context, Migration migrations, EnvironmentConfig config, SettingsPreferences settings) {
        f.b.a.h.b_2 database;

        // SQLCipher's native libraries must be loaded before any SQLCipher database call. This
        // runs on the plain path too.
        SQLiteDatabase.loadLibs(context);

        // provideDeviceHelper checks the same flag to pick the Migration. Changing one check
        // without the other pairs a helper with the wrong migration.
        if(config.isEnabled("true")) {
            DaoMaster.DatabaseOpenHelper helper = createEncryptedDatabaseHelper(context, migrations);

            try {
                // A key that cannot be unwrapped skips straight to recreateDatabase. That method
                // unwraps again and throws SecurityException if it fails a second time.
                String password = CryptoManager.getInstance().unwrapKey();

                try {
                    database = helper.d(password);
                } catch (SQLiteException e) {
                    // A failed first open gets one recovery attempt through openEncryptedDatabase
                    // before anything is deleted.
                    database = openEncryptedDatabase(context, helper, password);

                    if(database == null) {
                        // null means the file could not be opened with the current key, even after
                        // cipher_migrate, so the existing data is deleted.
                        database = recreateDatabase(context, settings, helper);
                    }
                }
            } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
                database = recreateDatabase(context, settings, helper);
            }
        } else {
            // Nothing is caught here, so whatever the plain open throws reaches the caller. There
            // is no reset or recreate on this path.
            database = createPlainDatabaseHelper(context, migrations).d();
        }

        return new DaoMaster(database).d(f.b.a.i.d_2.None);
    }

    public OutboxModel provideOutboxModel() {
        return new OutboxModel();
    }

    public MailCleaner provideMailCleaner() {
        return new MailCleaner();
    }

    public f.a.b.b_2<OutboxModel.State> provideOutboxStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public DiskCache provideDiskCache(Context context) {
        // 5242880 is 5 * 1024 * 1024.
        return new DiskCache(context, "default", 1, 5242880L);
    }

    public OutboxLoader provideOutboxLoader() {
        return new OutboxLoader();
    }

    public QueueScheduler provideQueueScheduler() {
        return new QueueScheduler();
    }

    public OutboxRepository provideOutboxRepository() {
        return new OutboxRepository();
    }

    public DownloadCache provideDownloadCache(Context context) {
        // 524288000 is 500 * 1024 * 1024, a hundred times the value given to the default disk
        // cache.
        return new DownloadCache(context, "download", 1, 524288000L);
    }

    public RetryWorker provideRetryWorker(f.a.a.g_2 workerConfig) {
        // Each RetryWorker provider builds its own instance from the shared worker config. Only
        // provideFilteredRetryWorker also calls setOrder.
        return new RetryWorker(workerConfig);
    }

    public AttachmentLoader provideAttachmentLoader() {
        return new AttachmentLoader();
    }

    public OutboxEventSubscriber provideOutboxEventSubscriber() {
        return new OutboxEventSubscriber();
    }

    public f.a.b.b_2<Long> provideLongStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public ReconnectWorker provideReconnectWorker(f.a.a.g_2 workerConfig) {
        return new ReconnectWorker(workerConfig);
    }

    public RetryWorker provideBackgroundRetryWorker(f.a.a.g_2 workerConfig) {
        return new RetryWorker(workerConfig);
    }

    public AtomicReference<Long> provideTimestampReference() {
        // The reference starts out holding null, and provideInFlightFilter passes it on. A read
        // before the first set therefore yields null.
        return new AtomicReference<>();
    }

    public Toolkit provideToolkit() {
        return new Toolkit();
    }

    public PushSubscriber providePushSubscriber(CustomerDataProvider provider) {
        return provider.pushSubscriber.get();
    }

    public RetryWorker provideNotificationRetryWorker(f.a.a.g_2 workerConfig) {
        return new RetryWorker(workerConfig);
    }

    public EventBus provideEventBus(CustomerDataProvider provider) {
        // Each call passes eventBusSubscriber to o again, so calling this method more than once
        // repeats that step.
        provider.eventBus.get().o(provider.eventBusSubscriber.get());

        return provider.eventBus.get();
    }

    public PushCooldownScheduler providePushCooldownScheduler() {
        return new PushCooldownScheduler();
    }

    public BackgroundSync provideBackgroundSync(CustomerDataProvider provider) {
        return provider.backgroundSync.get();
    }

    public Disposer provideDisposer() {
        return new Disposer();
    }

    public f.a.b.b_2<FolderNavigator.State> provideNavigationStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public OutboxNetworkLoader provideOutboxNetworkLoader() {
        return new OutboxNetworkLoader();
    }

    public FolderDtoDao provideFolderDao(MailDaoSession session) {
        return session.getFolderDtoDao();
    }

    public f.a.a.g_2 provideWorkerConfig() {
        return new f.a.a.a_2();
    }

    public FolderEnvelopesFactory provideFolderEnvelopesFactory() {
        return new FolderEnvelopesFactory();
    }

    public SearchModel provideSearchModel() {
        return new SearchModel();
    }

    public AccountDtoDao provideAccountDao(MailDaoSession session) {
        return session.getAccountDtoDao();
    }

    public f.a.b.b_2<FolderContract.State> provideFolderStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public KeyStoreHelper provideKeyStoreHelper(Context context) {
        return new KeyStoreHelper(context);
    }

    public AccountService provideAccountService(CustomerDataProvider provider) {
        return provider.accountService.get();
    }

    public FolderMailStore provideFolderMailStore() {
        return new FolderMailStore();
    }

    public SettingsPreferences provideSettings() {
        // Uses the OxMail singleton directly instead of an injected Context, so its context always
        // comes from OxMail.getInstance().
        return new SettingsPreferences(provideApplicationContext());
    }

    public AccountManager provideAccountManager() {
        return new AccountManager();
    }

    public FolderNavigator provideFolderNavigator() {
        return new FolderNavigator();
    }

    public SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE limits this file to this app. It is a separate file from the default
        // preferences returned by provideDefaultSharedPreferences.
        return context.getSharedPreferences("AuthenticationPersistence", Context.MODE_PRIVATE);
    }

    public f.a.b.b_2<AccountContract.State> provideAccountStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public f.a.b.c.a_2 provideDispatcher() {
        return f.a.b.c.a_2.b();
    }

    public SharedPreferences provideDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public FolderAliasRepository provideFolderAliasRepository() {
        return new FolderAliasRepository();
    }

    public MailAttachmentDtoDao provideAttachmentDao(MailDaoSession session) {
        return session.getMailAttachmentDtoDao();
    }

    public f.a.b.b_2<SearchModel.State> provideSearchStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public AccountProviderRepository provideAccountProviderRepository() {
        return new AccountProviderRepository();
    }

    public MailBodyFtsDao provideMailBodyFtsDao() {
        return new MailBodyFtsDao();
    }

    public CredentialStore provideCredentialStore() {
        return new CredentialStore();
    }

    public f.a.b.b_2<AccountProviderRepository.State> provideAccountProviderStore(f.a.b.c.a_2 dispatcher) {
        return new f.a.b.b_2<>(dispatcher);
    }

    public MailBodyDtoDao provideBodyDao(MailDaoSession session) {
        return session.getMailBodyDtoDao();
    }

    public EmailAccountsTransformer provideEmailAccountsTransformer() {
        return new EmailAccountsTransformer();
    }

    public SessionManager provideSessionManager(CustomerDataProvider provider) {
        return provider.sessionManager.get();
    }

    public Executor provideExecutor() {
        // Each call creates a new pool of 10 threads. Tasks beyond ten wait in the pool's
        // unbounded queue, and nothing here shuts the pool down.
        return Executors.newFixedThreadPool(10);
    }

    public ObjectPool<SyncModel.Entry> provideEntryPool() {
        // Every new entry comes from create(), which uses the no-argument SyncModel.Entry
        // constructor.
        return new ObjectPool<SyncModel.Entry>() {

            @Override
            protected SyncModel.Entry create() {
                return new SyncModel.Entry();
            }

            @Override
            public void reset(SyncModel.Entry entry) {

            }

            @Override
            public boolean validate(SyncModel.Entry entry) {
                return false;
            }
        };
    }

    public ActionDelayLoader provideActionDelayLoader() {
        return new ActionDelayLoader();
    }

    public SyncModel provideSyncModel() {
        return new SyncModel();
    }

    public ResourceProvider provideResourceProvider(Context context) {
        return new AndroidResourceProvider(context);
    }

    public ActionDtoDao provideActionDao(MailDaoSession session) {
        return session.getActionDtoDao();
    }

    public MailContactDtoDao provideContactDao(MailDaoSession session) {
        return session.getMailContactDtoDao();
    }

    /**
     * With the flag set, the encrypted database gets MailDatabaseMigrations; without it, the plain
     * database gets FullResetUpgrade. The condition must match the one in provideDatabaseDao.
     */
    public Migration provideDeviceHelper(EnvironmentConfig config) {
        MailDatabaseMigrations migrations = new MailDatabaseMigrations();
        if (config.isEnabled("true")) {
            return migrations;
        }
        return new FullResetUpgrade();
    }

    public ActionExecutor provideActionExecutor() {
        return new ActionExecutor();
    }

    public MailDescriptorDtoDao provideDescriptorDao(MailDaoSession session) {
        return session.getMailDescriptorDtoDao();
    }

    public StoreCredentialsTask provideStoreCredentialsTask(CustomerDataProvider provider) {
        return provider.storeCredentialsTask.getOrCreate();
    }

    public ActionRegistry provideActionRegistry() {
        return new ActionRegistry();
    }

    public NotificationChannelManager provideNotificationChannelManager() {
        return new NotificationChannelManager();
    }

    public UserManager provideUserManager() {
        return new UserManager();
    }

    public f.a.b.b_2<ActionRegistry.State> provideActionStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public MailDtoDao provideMailDao(MailDaoSession session) {
        return session.getMailDtoDao();
    }

    public f.a.b.b_2<UserManager.State> provideUserStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public ActionLoader provideActionLoader() {
        return new ActionLoader();
    }

    public MailLoader provideMailLoader() {
        return new MailLoader();
    }

    public EmailAccountsFilter provideEmailAccountsFilter() {
        return new EmailAccountsFilter();
    }

    public ActionQueue provideActionQueue() {
        return new ActionQueue();
    }

    public MailMailContactDtoDao provideMailContactDao(MailDaoSession session) {
        return session.getMailMailContactDtoDao();
    }

    public EnvelopeCacheFactory provideEnvelopeCacheFactory() {
        return new EnvelopeCacheFactory();
    }

    public SimpleStore<ActionEvent> provideActionEventStore(f.a.b.c.a_2 dispatcher) {
        return new SimpleStore<>(dispatcher);
    }

    public MailDetailFactory provideMailDetailFactory() {
        return new MailDetailFactory();
    }

    public f.a.b.b_2<EnvelopeCacheContract.State> provideEnvelopeCacheStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public ActionScheduler provideActionScheduler() {
        return new ActionScheduler();
    }

    public f.a.b.b_2<MailContract.State> provideMailStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public TimeoutScheduler provideTimeoutScheduler() {
        return new TimeoutScheduler();
    }

    public AliasDtoDao provideAliasDao(MailDaoSession session) {
        return session.getAliasDtoDao();
    }

    public MailDataStore provideMailDataStore() {
        return new MailDataStore();
    }

    public WakeLockLoader provideWakeLockLoader(Context context) {
        return new WakeLockLoader(context);
    }

    public FeatureManager provideFeatureManager(CustomerDataProvider provider) {
        return provider.featureManager.get();
    }

    public ReconnectWorker provideQueueReconnectWorker(f.a.a.g_2 workerConfig) {
        return new ReconnectWorker(workerConfig);
    }

    public AssetManager provideAssets(Context context) {
        return context.getResources().getAssets();
    }

    public OnboardingPresenter provideOnboardingPresenter() {
        return new OnboardingPresenter();
    }

    public ComposeController provideComposeController() {
        return new ComposeController();
    }

    public Hull provideHull(f.a.a.g_2 workerConfig) {
        return new Hull(workerConfig);
    }

    public f.a.b.b_2<OnboardingPresenter.State> provideOnboardingStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public CacheCleaner provideCacheCleaner() {
        return new CacheCleaner();
    }

    public LoginController provideLoginController() {
        return new LoginController();
    }

    public ActionPresenter provideActionPresenter() {
        return new ActionPresenter();
    }

    public DomainDiscoveryPresenter provideDomainDiscoveryPresenter() {
        return new DomainDiscoveryPresenter();
    }

    public f.a.b.b_2<ActionPresenter.State> provideActionPresenterStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public f.a.b.b_2<DomainDiscoveryPresenter.State> provideDomainDiscoveryStore(f.a.b.c.a_2 dispatcher) {
        return new BaseStore<>(dispatcher);
    }

    public DraftRepository provideDraftRepository() {
        return new DraftRepository();
    }

    public AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTracker();
    }

    public AttachmentPicker provideAttachmentPicker(Context context) {
        return new AttachmentPicker(context);
    }

    public RefreshJobScheduler provideRefreshJobScheduler(CustomerDataProvider provider) {
        return provider.refreshJobScheduler.get();
    }

    public RetryWorker provideFilteredRetryWorker(f.a.a.g_2 workerConfig, InFlightFilter status) {
        RetryWorker worker = new RetryWorker(workerConfig);
        // The InFlightFilter is attached before the worker is returned, so no caller ever sees
        // this worker without it.
        worker.setOrder(status);
        return worker;
    }
}
