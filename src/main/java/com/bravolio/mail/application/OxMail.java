/*
 * Application entry point that builds the dependency graph, injects itself and then starts
 * logging, crash handling, jobs, notification channels, foreground tracking and account data in a
 * fixed order within onCreate. Steps before initAnalytics use no injected field, and every later
 * step relies on fields that injectOxMail sets. A stored version string decides first-run and
 * update handling. A ProviderException from any step stops the rest of onCreate, including the
 * parent's startup tasks, and is only logged.
 */
package com.bravolio.mail.application;

import timber.log.Timber;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Build;

import com.evernote.android.job.JobManager;
import com.google.common.base.Strings;
import com.bravolio.mail.account.AccountProviderRepository;
import com.bravolio.mail.credentials.LockPolicy;
import com.bravolio.mail.credentials.LockWatcher;
import com.bravolio.mail.folder.content.VirtualFolderType;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.login.setup.SetupFragment;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.log.SessionLogger;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import app.analytics.AnalyticsTracker;
import app.config.EnvironmentConfig;
import app.crashes.CrashInitializer;
import app.crypto.CryptoManager;
import app.di.DaggerAppComponent;
import app.di.ServiceLocator;
import app.util.exception.WrappedExceptionUnwrapper;
import app.ids.ConversationSequence;
import app.ids.FolderSequence;
import app.ids.MailSequence;
import app.job.delay.DelayedActionJob;
import app.job.delay.OutboxDelayJob;
import app.job.network.ActionNetworkJob;
import app.job.network.OutboxNetworkJob;
import app.refresh.jobs.BackgroundRefreshJob;
import app.refresh.jobs.BackgroundRefreshScheduler;
import app.refresh.jobs.RefreshHintJob;
import app.refresh.jobs.RefreshJob;
import app.locale.ContextLocalizer;
import app.locale.LocaleMatcher;
import app.mail.UserAgentSource;
import app.mail.api.MailService;
import app.endpoint.ServerEndpoint;
import app.network.session.LoginStateBridge;
import app.inject.ServiceFactory;
import app.util.TimeZoneProvider;

import java.security.ProviderException;
import java.util.Objects;

public class OxMail extends ApplicationBase {

    ConversationSequence bootstrapHelper;
    FolderSequence jobConfig;
    MailSequence networkConfig;
    ForegroundTracker lifecycleTracker;
    AnalyticsTracker batchProvider;
    BackgroundRefreshScheduler scheduler;
    NotificationManager notificationManager;
    SettingsPreferences settings;
    MailService keyStore;
    app.network.MailService dataStore;
    UserAgentSource prefs;
    LocaleMatcher storage;
    LoginStateBridge networkMonitor;
    LoginPrefs loginManager;
    LockPolicy credentialsManager;
    AccountProviderRepository accountManager;
    SetupFlow setupSteps;

    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private Runnable pendingUpdate;
    private EnvironmentConfig startupState;
    /**
     * Set in applyTheme at the start of onCreate; getInstance returns null before that.
     */
    static OxMail instance = null;

    private void clearStaleSession() {
        // A null or empty stored value only applies the default signature. checkAppUpdate then
        // sees the same missing value as a mismatch.
        String is_new_session_str = settings.getLatestAppVersion();
        if (Strings.isNullOrEmpty(is_new_session_str)) {
            resetAccount();
        }
    }

    private void checkAppUpdate() {

        // Any difference from the stored value counts as a change, including a missing stored
        // value. Trace: stored null gives a log callback reading "null -> 1529689", a refreshed
        // session and the fixed value stored, so the next start finds them equal and skips all of
        // it.
        String currentVersion = Integer.toString(1529689);
        String storedVersion = settings.getLatestAppVersion();

        if (!currentVersion.equals(storedVersion)) {
            // The log line is deferred into pendingUpdate, and onCreate runs it right after this
            // method.
            pendingUpdate = () -> Timber.d("app update detected: " + storedVersion + " -> " + currentVersion);
            refreshSession();
            settings.setLatestAppVersion(currentVersion);
         }
    }

    private void initLogging() {
        /*
            Once Logger is ready, run any pending callbacks
         */
        Timber.plant(SessionLogger.getInstance());
        // Within onCreate this call finds pendingUpdate still null, because checkAppUpdate runs
        // later; the callback fires from the second call in onCreate.
        runUpdateCallback();
    }

    private void installCrashHandler() {
        // Keeps the handler already in place and replaces it only for the thread running onCreate;
        // other threads keep their own handlers.
        defaultExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Timber.e(throwable, "UncaughtException - App crashed unexpectedly");

                // When the resolved throwable differs by equals, it is logged too, and the
                // previous handler receives it instead of the original.
                Throwable filtered = filterThrowable(throwable);
                if (!Objects.equals(filtered, throwable)) {
                    Timber.e(filtered, "Filtered throwable");
                }

                defaultExceptionHandler.uncaughtException(thread, filtered);
            }

        });
    }

    private Throwable filterThrowable(Throwable throwable) {
        return new WrappedExceptionUnwrapper().resolve(throwable);
    }

    public static OxMail getInstance() {
        return instance;
    }

    private void resetAccount() {
        settings.applyDefaultSignature();
    }

    private void refreshSession() {
        // The login session is invalidated only when CryptoManager reports availability; user data
        // is reset in every case.
        if (CryptoManager.isAvailable()) {
            loginManager.invalidateSession();
        }
        settings.resetUserData();
    }

    private void runSetupSteps() {
        for (SetupFlow.Step s : setupSteps) {
            SetupFragment step = s.create();
            if (step.shouldSkip(this))
                step.onReady();
         }
    }

    private void runUpdateCallback() {
        if (pendingUpdate != null)
            pendingUpdate.run();
    }

    private void flushStorage() {
        accountManager.loadProviders();
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    private void startJobScheduler() {
        scheduler.schedule();
     }

    private void setupAccountObserver() {
        ServerEndpoint.getInstance().loadFromServer(keyStore, dataStore);
    }

    private void createStartupState() {
        startupState = new EnvironmentConfig();
    }

    private void startSyncService() {
        new CrashInitializer(this, startupState);
    }

    private void onBootstrapDone() {
    }

    private void initAnalytics() {
        // The component is installed in ServiceLocator before injection, so every injected field
        // is null until this method returns.
        ServiceLocator.setInstance(DaggerAppComponent.create());

        ServiceFactory.getInstance().initProviders();

        ServiceLocator.getInstance().injectOxMail(this);
     }

    private void registerFilters() {
        FolderMapper.getOutboxFolder(this);

        FolderMapper.getFolderByResource(this, R.string.filter_unread, VirtualFolderType.UNREAD_TYPE);
        FolderMapper.getFolderByResource(this, R.string.filter_flagged, VirtualFolderType.FLAGGED_TYPE);
        FolderMapper.getFolderByResource(this, R.string.filter_attachment, VirtualFolderType.ATTACHMENTS_TYPE);
     }

    private void applyTheme() {
        setTheme(R.style.AppTheme);
        instance = this;
    }

    private void registerJobCreators() {
        /*
            Map job tags to their job implementations
         */
        JobManager manager = JobManager.create(this);
        // Maps each listed tag string to a new job instance. An unknown tag is logged as a warning
        // and gets null from this creator.
        manager.addJobCreator(tag -> {
            switch (tag) {
                case "OutboxDelayJob":
                    return new OutboxDelayJob();
                case "OutboxNetworkJob":
                    return new OutboxNetworkJob();
                case "ActionDelayJob":
                    return new DelayedActionJob();
                case "ActionNetworkJob":
                    return new ActionNetworkJob();
                case "RefreshHintJob":
                    return new RefreshHintJob();

                case "BackgroundRefreshJob":
                    return new BackgroundRefreshJob();
                case "RefreshJob":
                    return new RefreshJob();

                default:
                     Timber.w("unknown job tag: " + tag);
            }
            return null;
        });


    }

    private void configureJodaTimezone() {
        // Joda-Time reads this system property when it first needs its zone provider, which is why
        // it is set near the start of onCreate.
        System.setProperty("org.joda.time.DateTimeZone.Provider", TimeZoneProvider.class.getName());
     }

    private void initBackgroundRefresh() {
        ContextLocalizer.localize(this, storage);
     }

    private void createNotificationChannels() {
        NotificationDisplayer.createChannel(this, notificationManager);
        NotificationDisplayer.createSilentChannel(this, notificationManager);
    }

    public void initForegroundTracking() {
        // batchProvider is initialized before the listener that forwards foreground changes to
        // syncEnabledOnStart and background changes to syncEnabledOnStop.
        batchProvider.initialize(this);
        lifecycleTracker.addListener(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground(Activity activity) {
                batchProvider.syncEnabledOnStart();
            }

            @Override
            public void onBackground() {
                batchProvider.syncEnabledOnStop();
            }
        });
    }

    @Override
    public void onCreate() {
        try {
            // This also publishes the static instance before injection, so getInstance can return
            // an object whose fields are still null.
            applyTheme();
            createStartupState();
            configureJodaTimezone();
            initLogging();
            initAnalytics();
            clearStaleSession();
            checkAppUpdate();
            // Runs the log callback left by checkAppUpdate, if any, now that logging is planted.
            runUpdateCallback();
            installCrashHandler();
            // Needs startupState, which createStartupState set earlier.
            startSyncService();
            onBootstrapDone();
            // Activities are created only after onCreate returns, so adding listeners after this
            // registration misses no resume.
            registerLifecycleCallbacks();
            initForegroundTracking();
            registerCredentialsCallback();
            registerJobCreators();
            // Notification channels exist only from Android O, so older versions skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannels();
            }
            setupAccountObserver();
            startJobScheduler();
            initBackgroundRefresh();
            flushStorage();
            registerFilters();
            runSetupSteps();
            // The parent's onCreate runs last, after every step here; it calls
            // injectApplicationTarget and then runs the startup tasks.
            super.onCreate();

        } catch (ProviderException e) {
            // Only ProviderException is caught. After it, the steps after the failing one,
            // including super.onCreate, have not run.
            Timber.e(e, "Unable to obtain encryption keys due to failed key generation via KeyStore");
        }

        Timber.v("application created");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // lifecycleTracker is null until injection, and it stays null if onCreate failed before
        // initAnalytics finished.
        if (lifecycleTracker != null) {
            lifecycleTracker.onTrimMemory(level);
        }
    }

    public void registerCredentialsCallback() {
        // Each call adds a new LockWatcher, so whether addListener rejects a second one depends on
        // LockWatcher's equals.
        lifecycleTracker.addListener(new LockWatcher());
    }
}
