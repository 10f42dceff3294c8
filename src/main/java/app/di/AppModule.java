/*
 * Supplies the entries of the app's object graph. Most are built with a constructor, and a few
 * come from a CustomerDataProvider field, the OxMail singleton or a static default. The central
 * entry is the mail database. provideDeviceHelper picks a Migration, and provideDatabaseDao opens
 * the database, encrypted with SQLCipher or plain depending on the same config.isEnabled check,
 * and wraps it in a MailDaoSession. Each DAO provider then reads its DAO from that session.
 * StateDispatcher and CallbackRegistry providers take a StorageBackend, which provideDispatcher
 * supplies as StorageBackend.getDefault(), and worker providers take the LoaderConfig that
 * provideWorkerConfig builds.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import androidx.preference.PreferenceManager;

import app.accountmanager.StoreCredentialsTask;
import app.accountmanager.UserManager;
import app.analytics.AnalyticsTracker;
import app.config.EnvironmentConfig;
import app.contacts.ContactIdLookup;
import app.contacts.ContactNameResolver;
import app.contacts.ContactUriBuilder;
import app.inject.module.CustomerDataProvider;
import app.crypto.CryptoManager;
import app.crypto.KeyStoreHelper;
import app.job.delay.OutboxDelayJobTag;
import app.refresh.jobs.RefreshJobScheduler;
import app.db.migration.FullResetUpgrade;
import app.db.migration.MailDatabaseMigrations;
import app.db.migration.Migration;
import app.pool.ObjectPool;
import d.j.a.wakelock.TimeoutScheduler;
import d.j.a.wakelock.WakeLockLoader;
import app.state.StateDispatcher;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.AccountProviderRepository;
import app.accountmanager.AccountService;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.base.BaseMailController;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.conversation.ConversationMailsModel;
import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.conversation.ConversationRepository;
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
import com.bravolio.mail.folder.content.EnvelopeCacheFactory;
import com.bravolio.mail.mail.AttachmentLoader;
import com.bravolio.mail.mail.MailContract;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.navigation.FolderNavigator;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.notification.PushCooldownScheduler;
import com.bravolio.mail.onboarding.DomainDiscoveryPresenter;
import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.outbox.OutboxRepository;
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
import app.accountmanager.AccountsRefreshController;
import app.config.ConnectivityChecker;
import app.config2.IntValue;
import app.config2.ResourceTeaserLength;
import app.connectivity.ConnectivityObserver;
import app.ids.ConversationSequence;
import app.ids.FolderSequence;
import app.ids.MailSequence;
import app.job.backoff.ExponentialBackoff;
import app.job.delay.ActionDelayJob;
import app.job.network.ActionNetworkJobTag;
import app.job.network.OutboxNetworkJobTag;
import app.mail.draft.DraftManager;
import app.mail.order.DefaultFolderOrder;
import app.mail.sync.MailBodyLoader;
import app.queue.ConnectionAwareWorker;
import app.queue.DefaultQueueWorker;
import app.queue.SimpleQueueWorker;
import app.refresh.jobs.BackgroundRefreshScheduler;
import app.refresh.jobs.RefreshHintScheduler;
import app.settings.FeatureFlags;
import app.util.BatchProcessor;
import app.util.RetryPolicy;
import app.util.callback.CallbackRegistry;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountMessageTranslator;
import com.bravolio.mail.action.ActionCallback;
import com.bravolio.mail.action.ActionDtoService;
import com.bravolio.mail.action.BuildController;
import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.PushActionController;
import com.bravolio.mail.cache.LongKeyCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.compose.ContactSearcher;
import com.bravolio.mail.compose.MailToParser;
import com.bravolio.mail.compose.RecipientSearcher;
import com.bravolio.mail.credentials.starttime.StartTimeStore;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.content.EnvelopeCache;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.mail.MailDetailPresenter;
import com.bravolio.mail.notification.MailDescriptorCache;
import com.bravolio.mail.onboarding.ManifestPresenter;
import d.j.a.n.accounts.AccountListener;

/**
 * Has no fields, so it keeps no state between calls; whether two calls share an object depends on
 * the constructor, singleton or provider field each method uses.
 */
public class AppModule {

    /**
     * Plain greenDAO helper for the database file named db. onCreate builds the generated schema
     * and then the full-text table. onUpgrade hands every version change to the supplied Migration
     * instead of DevOpenHelper's own upgrade handling.
     */
    private DaoMaster.DevOpenHelper createPlainDatabaseHelper(Context context, Migration helper) {
        return new DaoMaster.DevOpenHelper(context, "db") {

            @Override
            public void onCreate(org.greenrobot.greendao.database.Database db) {
                super.onCreate(db);
                // Runs after super.onCreate so the generated tables exist first; the FTS4 virtual
                // table has the single column body, and IF NOT EXISTS keeps a repeated create from
                // failing.
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
            }

            @Override
            public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
                helper.upgrade(db, oldVersion, newVersion);
            }
        };
    }

    /**
     * Encrypted counterpart of createPlainDatabaseHelper with the same create and upgrade steps;
     * provideDatabaseDao, openEncryptedDatabase and recreateDatabase open it through
     * getEncryptedWritableDb with a password.
     */
    private DaoMaster.DatabaseOpenHelper createEncryptedDatabaseHelper(Context context, Migration helper) {
        return new DaoMaster.DatabaseOpenHelper(context, "db") {

            @Override
            public void onCreate(org.greenrobot.greendao.database.Database db) {
                super.onCreate(db);
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
            }

            @Override
            public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
                helper.upgrade(db, oldVersion, newVersion);
            }
        };
    }

    private org.greenrobot.greendao.database.Database openEncryptedDatabase(Context context, DaoMaster.DatabaseOpenHelper helper, String password) {
        org.greenrobot.greendao.database.Database openedDatabase;
        SQLiteDatabaseHook encryptedDatabaseHook = new SQLiteDatabaseHook() {

            @Override
            public void preKey(SQLiteDatabase database) {

            }

            @Override
            public void postKey(SQLiteDatabase database) {
                SQLiteDatabase.loadLibs(context);
                // sqlEscapeString wraps the password in single quotes and doubles any quote inside
                // it, so the value stays one SQL string literal.
                database.rawExecSQL("PRAGMA key = " + DatabaseUtils.sqlEscapeString(password) + ";");
                database.rawExecSQL("PRAGMA cipher_migrate;");
            }
        };
        try {
            SQLiteDatabase encryptedDatabase = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("db").getPath(), password, null, encryptedDatabaseHook);

            // The raw handle only serves to run the hook; it is closed before greenDAO opens its
            // own connection to the same file.
            if(encryptedDatabase.isOpen()) {
                encryptedDatabase.close();
                // A SQLiteException from this reopen is caught below as well, giving null.
                openedDatabase = helper.getEncryptedWritableDb(password);
            } else {
                openedDatabase = null;
            }
        } catch (SQLiteException e) {
            openedDatabase = null;
        }
        return openedDatabase;
    }

    /**
     * Last resort that discards all stored mail data. It clears the settings, deletes the db file
     * and opens a fresh encrypted database, which runs the helper's onCreate. Crypto failures are
     * rethrown as the unchecked SecurityException, since there is no further fallback.
     */
    private org.greenrobot.greendao.database.Database recreateDatabase(Context context, SettingsPreferences settings, DaoMaster.DatabaseOpenHelper helper) {
        settings.reset();
        // Deleting before the reopen makes getEncryptedWritableDb create a new file instead of
        // retrying the one that failed.
        context.deleteDatabase("db");

        try {
            // The key is unwrapped again here; when provideDatabaseDao got here because unwrapKey
            // threw, a repeat failure surfaces as SecurityException.
            return helper.getEncryptedWritableDb(CryptoManager.getInstance().unwrapKey());
        } catch (IllegalBlockSizeException | InvalidKeyException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new SecurityException(e);
        }
    }

    public BaseMailController provideBaseMailController() {
        return new BaseMailController();
    }

    /**
     * Registry bound to the injected StorageBackend; provideDetailsLoader builds the same kind of
     * registry for connectivity listeners.
     */
    public CallbackRegistry<ActionCallback> provideActionCallbackRegistry(app.state.executor.StorageBackend dispatcher) {
        return new CallbackRegistry<>(dispatcher);
    }

    public EnvironmentConfig provideEnvironmentConfig() {
        return new EnvironmentConfig();
    }

    /**
     * Passes the reference itself, not its current value, so later set() calls on it are visible
     * to the DefaultFolderOrder; provideTimestampReference creates such a reference holding null.
     */
    public DefaultFolderOrder provideStatusTracker(AtomicReference<Long> reference) {
        return new DefaultFolderOrder(reference);
    }

    public ExponentialBackoff provideExponentialBackoff() {
        return new ExponentialBackoff();
    }

    public ContactNameResolver provideContactNameResolver() {
        return new ContactNameResolver();
    }

    public ManifestPresenter provideManifestPresenter() {
        return new ManifestPresenter();
    }

    public ContactIdLookup provideContactIdLookup() {
        return new ContactIdLookup();
    }

    /**
     * Returns the OxMail application singleton, not a new object; provideSettings calls this
     * method directly instead of taking a Context parameter.
     */
    public Context provideApplicationContext() {
        return OxMail.getInstance();
    }

    public ContactUriBuilder provideContactUriBuilder() {
        return new ContactUriBuilder();
    }

    /**
     * Like each DAO provider that takes a MailDaoSession, it creates nothing itself and returns a
     * DAO bound to that session's database.
     */
    public ConversationDtoDao provideConversationDao(MailDaoSession session) {
        return session.getConversationDtoDao();
    }

    public NotificationManager provideNotificationManager(Context context) {
        // getSystemService returns Object, so the result is cast to the type that
        // NOTIFICATION_SERVICE names.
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

    /**
     * One of several StateDispatcher providers that differ only in type argument; each passes the
     * injected StorageBackend to a new dispatcher.
     */
    public StateDispatcher<MailDetailPresenter.LoadStep> provideLoadStepDispatcher(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public OutboxCache provideOutboxCache() {
        return new OutboxCache(Long.MAX_VALUE);
    }

    public ConversationRepository provideConversationRepository() {
        return new ConversationRepository();
    }

    public OutboxDelayJobTag provideOutboxDelayJobTag() {
        return new OutboxDelayJobTag();
    }

    public ConnectivityChecker provideConnectivityChecker() {
        return new ConnectivityChecker();
    }

    public com.bravolio.mail.outbox.OutboxPresenter provideOutboxPresenter() {
        return new com.bravolio.mail.outbox.OutboxPresenter();
    }

    /**
     * Opens the mail database, encrypted with SQLCipher when the config enables it.
     * An encrypted database that cannot be opened is deleted and created again.
     */
    public MailDaoSession provideDatabaseDao(Context context, Migration migrations, EnvironmentConfig config, SettingsPreferences settings) {
        org.greenrobot.greendao.database.Database database;

        // SQLCipher's native libraries must be loaded before any SQLCipher database call below.
        SQLiteDatabase.loadLibs(context);

        // Same check as provideDeviceHelper, so with the same config the encrypted path runs with
        // MailDatabaseMigrations and the plain path with FullResetUpgrade.
        if(config.isEnabled("true")) {
            DaoMaster.DatabaseOpenHelper helper = createEncryptedDatabaseHelper(context, migrations);

            try {
                // unwrapKey may throw any of the five crypto exceptions caught below, and these
                // skip straight to recreating the database.
                String password = CryptoManager.getInstance().unwrapKey();

                try {
                    // Fallback order: first this direct open; on SQLiteException,
                    // openEncryptedDatabase with cipher_migrate; if that gives null,
                    // recreateDatabase, which deletes the file.
                    database = helper.getEncryptedWritableDb(password);
                } catch (SQLiteException e) {
                    database = openEncryptedDatabase(context, helper, password);

                    if(database == null) {
                        database = recreateDatabase(context, settings, helper);
                    }
                }
            } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
                // The key could not be unwrapped, so the existing file is not tried at all; it is
                // deleted and rebuilt with a key unwrapped again inside recreateDatabase.
                database = recreateDatabase(context, settings, helper);
            }
        } else {
            // The plain path needs no password and has no fallback, so a failure to open
            // propagates to the caller.
            database = createPlainDatabaseHelper(context, migrations).getWritableDb();
        }

        // IdentityScopeType.None turns off greenDAO's per-session entity cache, so each load
        // builds new entity objects rather than returning one shared instance per key.
        return new DaoMaster(database).newSession(org.greenrobot.greendao.identityscope.IdentityScopeType.None);
    }

    public OutboxModel provideOutboxModel() {
        return new OutboxModel();
    }

    public MailSequence provideMailSequence() {
        return new MailSequence();
    }

    /**
     * Built with the no-argument constructor, unlike provideNavigationLoader of the same type, so
     * this dispatcher gets no StorageBackend.
     */
    public StateDispatcher<FolderNavigator.Stage> provideNavigationDispatcher() {
        return new StateDispatcher<>();
    }

    public LongKeyCache provideDefaultCache(Context context) {
        // 5242880 is 5 × 1024 × 1024; provideDownloadCache passes 524288000, which is 100 times as
        // much.
        return new LongKeyCache(context, "default", 1, 5242880L);
    }

    public StateDispatcher<OutboxModel.Operation> provideOutboxLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public RefreshHintScheduler provideRefreshHintScheduler() {
        return new RefreshHintScheduler();
    }

    public OutboxRepository provideOutboxRepository() {
        return new OutboxRepository();
    }

    /**
     * Same constructor shape as provideDefaultCache, with the name download.
     */
    public DiskCache provideDownloadCache(Context context) {
        return new DiskCache(context, "download", 1, 524288000L);
    }

    /**
     * One-argument overload. Like provideMailClientWorker and provideMailSyncWorker, it leaves the
     * comparator unset, whereas the two-argument provideConnectionAwareWorker sets a
     * DefaultFolderOrder.
     */
    public ConnectionAwareWorker provideConnectionAwareWorker(app.loader.LoaderConfig workerConfig) {
        // Each ConnectionAwareWorker provider builds its own instance from the shared worker config. Only
        // provideFilteredRetryWorker also calls setOrder.
        return new ConnectionAwareWorker(workerConfig);
    }

    public AttachmentLoader provideAttachmentLoader() {
        return new AttachmentLoader();
    }

    public OutboxEventSubscriber provideOutboxEventSubscriber() {
        return new OutboxEventSubscriber();
    }

    public app.state.StateDispatcher<Long> provideLongStore(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public DefaultQueueWorker provideQueueWorker(app.loader.LoaderConfig workerConfig) {
        return new DefaultQueueWorker(workerConfig);
    }

    public ConnectionAwareWorker provideMailClientWorker(app.loader.LoaderConfig workerConfig) {
        return new ConnectionAwareWorker(workerConfig);
    }

    /**
     * Each call gives a new reference holding null, so two consumers share a timestamp only when
     * they receive the same reference.
     */
    public AtomicReference<Long> provideTimestampReference() {
        return new AtomicReference<>();
    }

    public MailToParser provideMailToParser() {
        return new MailToParser();
    }

    /**
     * Returns whatever pushFlow yields rather than constructing an object; every provider here
     * that takes a CustomerDataProvider likewise reads one of its fields.
     */
    public PushSubscriber providePushSubscriber(CustomerDataProvider provider) {
        return provider.pushFlow.get();
    }

    public ConnectionAwareWorker provideMailSyncWorker(app.loader.LoaderConfig workerConfig) {
        return new ConnectionAwareWorker(workerConfig);
    }

    public EventBus provideEventBus(CustomerDataProvider provider) {
        // Each call registers the analytics subscriber again, so calling this method more than once
        // repeats that step.
        provider.eventBus.get().register(provider.analyticsEventBusSubscriber.get());

        // The bus is fetched again rather than reused from the line above; it carries the
        // analytics subscriber only when eventBus yields the same instance both times.
        return provider.eventBus.get();
    }

    public PushCooldownScheduler providePushCooldownScheduler() {
        return new PushCooldownScheduler();
    }

    public BackgroundRefreshScheduler provideBackgroundRefreshScheduler(CustomerDataProvider provider) {
        return provider.backgroundRefreshJobScheduler.get();
    }

    public BatchProcessor provideBatchProcessor() {
        return new BatchProcessor();
    }

    public StateDispatcher<FolderNavigator.Stage> provideNavigationLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public OutboxNetworkJobTag provideOutboxNetworkJobTag() {
        return new OutboxNetworkJobTag();
    }

    public FolderDtoDao provideFolderDao(MailDaoSession session) {
        return session.getFolderDtoDao();
    }

    /**
     * Every worker provider takes a LoaderConfig, and this method supplies a new
     * AndroidLoaderConfig on each call.
     */
    public app.loader.LoaderConfig provideWorkerConfig() {
        return new app.loader.AndroidLoaderConfig();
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

    public StateDispatcher<FolderEnvelopesController.LoadType> provideFolderLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public KeyStoreHelper provideKeyStoreHelper(Context context) {
        return new KeyStoreHelper(context);
    }

    public AccountService provideAccountService() {
        return new AccountService();
    }

    public FolderMailStore provideFolderMailStore() {
        return new FolderMailStore();
    }

    /**
     * Uses provideApplicationContext() directly rather than an injected Context, so it always
     * wraps the OxMail singleton.
     */
    public SettingsPreferences provideSettings() {
        return new SettingsPreferences(provideApplicationContext());
    }

    public AccountManager provideAccountManager() {
        return new AccountManager();
    }

    public FolderNavigator provideFolderNavigator() {
        return new FolderNavigator();
    }

    /**
     * Same return type as provideDefaultSharedPreferences but a different store: the named file
     * AuthenticationPersistence in MODE_PRIVATE, which only this app can read.
     */
    public SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("AuthenticationPersistence", Context.MODE_PRIVATE);
    }

    public StateDispatcher<AccountFolderService.FolderOperation> provideAccountLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    /**
     * StateDispatcher and CallbackRegistry providers take a StorageBackend parameter; this method
     * supplies StorageBackend.getDefault().
     */
    public app.state.executor.StorageBackend provideDispatcher() {
        return app.state.executor.StorageBackend.getDefault();
    }

    /**
     * The app's default preference file from androidx PreferenceManager, distinct from the
     * AuthenticationPersistence file.
     */
    public SharedPreferences provideDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public FolderAliasRepository provideFolderAliasRepository() {
        return new FolderAliasRepository();
    }

    public MailAttachmentDtoDao provideAttachmentDao(MailDaoSession session) {
        return session.getMailAttachmentDtoDao();
    }

    public StateDispatcher<SearchModel.RequestType> provideSearchLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public AccountProviderRepository provideAccountProviderRepository() {
        return new AccountProviderRepository();
    }

    /**
     * Unlike the other DAO providers, this one is not taken from a MailDaoSession but constructed
     * directly.
     */
    public MailBodyFtsDao provideMailBodyFtsDao() {
        return new MailBodyFtsDao();
    }

    public StartTimeStore provideStartTimeStore() {
        return new StartTimeStore();
    }

    public StateDispatcher<AccountProviderRepository.ProviderEvent> provideProviderEventDispatcher(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public MailBodyDtoDao provideBodyDao(MailDaoSession session) {
        return session.getMailBodyDtoDao();
    }

    public AccountsRefreshController provideAccountsRefreshController() {
        return new AccountsRefreshController();
    }

    public AccountListener provideAccountListener(CustomerDataProvider provider) {
        return provider.accountsTransformer.get();
    }

    public Executor provideExecutor() {
        // Creates a new pool of 10 threads on each call; tasks submitted while all 10 are busy
        // wait in the pool's unbounded queue.
        return Executors.newFixedThreadPool(10);
    }

    public ObjectPool<MailBodyLoader.LoadRequest> provideCounter() {
        // Every new entry comes from create(), which uses the no-argument MailBodyLoader.LoadRequest
        // constructor.
        return new ObjectPool<MailBodyLoader.LoadRequest>() {

            @Override
            protected MailBodyLoader.LoadRequest create() {
                return new MailBodyLoader.LoadRequest();
            }

            @Override
            public void destroy(MailBodyLoader.LoadRequest entry) {

            }

            @Override
            public boolean isValid(MailBodyLoader.LoadRequest entry) {
                return false;
            }
        };
    }

    public ActionDelayJob provideActionDelayJob() {
        return new ActionDelayJob();
    }

    public MailBodyLoader provideMailBodyLoader() {
        return new MailBodyLoader();
    }

    public IntValue provideIntValue(Context context) {
        // IntValue is satisfied by a ResourceTeaserLength built over the given Context.
        return new ResourceTeaserLength(context);
    }

    public ActionDtoDao provideActionDao(MailDaoSession session) {
        return session.getActionDtoDao();
    }

    public MailContactDtoDao provideContactDao(MailDaoSession session) {
        return session.getMailContactDtoDao();
    }

    /**
     * Picks the Migration that the database helpers call from onUpgrade, keyed on the same config
     * check as provideDatabaseDao: MailDatabaseMigrations when it passes, FullResetUpgrade
     * otherwise.
     */
    public Migration provideDeviceHelper(EnvironmentConfig config) {
        MailDatabaseMigrations migrations = new MailDatabaseMigrations();
        if (config.isEnabled("true")) {
            return migrations;
        }
        return new FullResetUpgrade();
    }

    public PushActionController providePushActionController() {
        return new PushActionController();
    }

    public MailDescriptorDtoDao provideDescriptorDao(MailDaoSession session) {
        return session.getMailDescriptorDtoDao();
    }

    public StoreCredentialsTask provideStoreCredentialsTask(CustomerDataProvider provider) {
        return provider.userLoginWorker.get();
    }

    public BuildController provideBuildController() {
        return new BuildController();
    }

    public MailDescriptorCache provideMailDescriptorCache() {
        return new MailDescriptorCache();
    }

    public UserManager provideUserManager() {
        return new UserManager();
    }

    public StateDispatcher<BuildController.BuildState> provideBuildStateSource(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public MailDtoDao provideMailDao(MailDaoSession session) {
        return session.getMailDtoDao();
    }

    public StateDispatcher<UserManager.Operation> provideUserOperationLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public StateDispatcher<PendingActionManager.State> provideActionLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public MailLoader provideMailLoader() {
        return new MailLoader();
    }

    public FolderSequence provideIdStore() {
        return new FolderSequence();
    }

    public PendingActionManager providePendingActionManager() {
        return new PendingActionManager();
    }

    public MailMailContactDtoDao provideMailContactDao(MailDaoSession session) {
        return session.getMailMailContactDtoDao();
    }

    public EnvelopeCacheFactory provideEnvelopeCacheFactory() {
        return new EnvelopeCacheFactory();
    }

    public CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener> provideDetailsLoader(app.state.executor.StorageBackend dispatcher) {
        return new CallbackRegistry<>(dispatcher);
    }

    public MailDetailFactory provideMailDetailFactory() {
        return new MailDetailFactory();
    }

    public StateDispatcher<EnvelopeCache.LoadKind> provideEnvelopeCacheLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public ActionNetworkJobTag provideActionNetworkJobTag() {
        return new ActionNetworkJobTag();
    }

    public StateDispatcher<MailContract.State> provideMailStore(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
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

    public FeatureFlags provideFeatureFlags(CustomerDataProvider provider) {
        return provider.features.get();
    }

    public SimpleQueueWorker provideSimpleQueueWorker(app.loader.LoaderConfig workerConfig) {
        return new SimpleQueueWorker(workerConfig);
    }

    public AssetManager provideAssets(Context context) {
        return context.getResources().getAssets();
    }

    public ContactSearcher provideContactSearcher() {
        return new ContactSearcher();
    }

    public StateDispatcher<ManifestPresenter.ManifestStep> provideOnboardingLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public ConversationSequence provideConversationSequence() {
        return new ConversationSequence();
    }

    public LoginPrefs provideLoginPrefs() {
        return new LoginPrefs();
    }

    public FolderActionTask provideFolderActionTask() {
        return new FolderActionTask();
    }

    public DomainDiscoveryPresenter provideDomainDiscoveryPresenter() {
        return new DomainDiscoveryPresenter();
    }

    /**
     * No-argument constructor, unlike provideSearchLoader of the same type, so no StorageBackend
     * is attached.
     */
    public StateDispatcher<SearchModel.RequestType> provideSearchDispatcher() {
        return new StateDispatcher<>();
    }

    public StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep> provideDiscoveryStepLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }

    public DraftManager provideDraftManager() {
        return new DraftManager();
    }

    public AnalyticsTracker provideAnalyticsTracker(CustomerDataProvider provider) {
        return provider.analytics.get();
    }

    public RecipientSearcher provideRecipientSearcher(Context context) {
        return new RecipientSearcher(context);
    }

    public RefreshJobScheduler provideRefreshJobScheduler() {
        return new RefreshJobScheduler();
    }

    /**
     * Two-argument overload of provideConnectionAwareWorker; the DefaultFolderOrder it takes is
     * the kind provideStatusTracker builds from the timestamp reference.
     */
    public ConnectionAwareWorker provideConnectionAwareWorker(app.loader.LoaderConfig workerConfig, DefaultFolderOrder status) {
        ConnectionAwareWorker worker = new ConnectionAwareWorker(workerConfig);
        // The DefaultFolderOrder is attached before the worker is returned, so no caller ever sees
        // this worker without it.
        worker.setComparator(status);
        return worker;
    }

    public AccountMessageTranslator provideAccountMessageTranslator(CustomerDataProvider provider) {
        return provider.accountErrorMessageProvider.get();
    }

    public ActionDtoService provideActionDtoService() {
        return new ActionDtoService();
    }

    public RetryPolicy provideRetryPolicy() {
        return new RetryPolicy();
    }

    /**
     * Shares its name with the no-argument provideConversationLoader, which returns a
     * ConversationLoader; the parameter list and return type tell the two apart.
     */
    public StateDispatcher<ConversationMailsModel.QueryState> provideConversationLoader(app.state.executor.StorageBackend dispatcher) {
        return new StateDispatcher<>(dispatcher);
    }
}
