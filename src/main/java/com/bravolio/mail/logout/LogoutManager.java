/*
 * Performs logout in stages. logout stores the callback, reports onCancelled at once, toggles the
 * sync, action, outbox and push components, and runs ClearSettingsTask on mailStore after
 * cancelling that worker's other tasks. Whatever that task emits, an error or a value, leads to
 * startCleanup. startCleanup releases every ContextRegistry instance, cancels each shared queue
 * worker and runs ClearLocalDataTask on cacheStore. When that emits, completeLogout resets
 * in-memory managers and navigation, calls stopServices, reapplies the default signature and
 * reports onConfirmed.
 */
package com.bravolio.mail.logout;

import android.content.SharedPreferences;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.PushActionController;
import com.bravolio.mail.base.ContextRegistry;
import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.dto.DaoMaster;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.navigation.FolderNavigator;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.outbox.OutboxPresenter;
import com.bravolio.mail.push.PushSubscriber;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.AccountsRefreshController;
import app.accountmanager.UserManager;
import app.mail.api.MailService;
import app.network.session.BaseMailSession;
import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import app.queue.QueueWorker;
import app.queue.SimpleQueueWorker;
import d.j.a.sync.ThrowingSubscriber;

import java.util.HashMap;
import java.util.Map;

public class LogoutManager implements LogoutPresenter {

    /**
     * The only state shared across the asynchronous steps. completeLogout reports through it, so a
     * second logout call replaces the first caller's callback.
     */
    Callback callback;

    ConnectionAwareWorker mailStore;
    SimpleQueueWorker cacheStore;
    PushSubscriber pushManager;
    FolderNavigator navigator;
    UserManager localCache;

    // managers
    ConversationModelFactory conversationManager;
    AccountsRefreshController syncService;
    FolderEnvelopesFactory folderManager;
    PushActionController actionManager;
    PendingActionManager queueManager;
    OutboxPresenter outboxManager;
    AccountManager accountManager;
    MailDetailFactory mailManager;
    OutboxModel draftManager;

    // settings
    SettingsPreferences settingsManager;

    public LogoutManager() {
        ServiceLocator.getInstance().injectLogoutTarget4(this);
    }

    @Override
    public void logout(Callback callback) {
        this.callback = callback;
        // onCancelled fires right away, before any cleanup. LogoutController ignores it.
        callback.onCancelled();
        // Runs before the server task. stopServices makes the matching init and register calls
        // after cleanup.
        cancelRefreshService();
        runServerCleanup();
    }

    private void runServerCleanup() {
        // clear server based data
        mailStore.cancel(app.loader.TaskLoader.Filter.ALL);
        mailStore.load(new ClearSettingsTask())
        .subscribe(new rx.Observer<Void>() {
            // An error takes the same path as a value, so local data is cleared even when the
            // server calls fail.
            @Override public void onError(Throwable t) { retryCleanup(); }
            @Override public void onCompleted() {}
            @Override public void onNext(Void result) { retryCleanup(); }
        });
    }

    private void retryCleanup() {
        startCleanup();
    }

    /**
     * Server-side step: calls unsubscribePush with the stored push token, then logout.
     */
    public static class ClearSettingsTask extends app.loader.LoadRequest<Void> {

        MailService accountStore;
        SettingsPreferences settings;

        ClearSettingsTask() {
            ServiceLocator.getInstance().injectLogoutTarget(this);
        }

        @Override
        public Void load() throws Exception {
            // The token is read here, and ClearLocalDataTask later writes it back after clearing
            // settings, so the token survives logout.
            accountStore.unsubscribePush(settings.getPushToken());
            accountStore.logout();
            return null;
        }

    }

    private void startCleanup() {
        closeMailboxes();
        cancelPendingTasks();
        // completeLogout is reached only from onNext of the local data task.
        cacheStore.load(new ClearLocalDataTask()).subscribe(new ThrowingSubscriber<Void>() {
            @Override public void onNext(Void event) {
                completeLogout();
            }
        });
    }

    private void closeMailboxes() {
        // Every registered context releases what it holds before the local data is removed.
        for (ContextRegistry instance : ContextRegistry.getInstances()) {
            instance.releaseAll();
        }
    }

    private void cancelRefreshService() {
        syncService.start();
        actionManager.unregister();
        outboxManager.unregisterListeners();
        pushManager.unregister();
    }

    private void cancelPendingTasks() {
        for (QueueWorker worker : QueueWorker.getSharedQueue()) {
            worker.cancel(app.loader.TaskLoader.Filter.ALL);
        }
    }

    private void resetSettings() {
        settingsManager.applyDefaultSignature();
    }

    /**
     * Resets in-memory state only. The on-disk data is already cleared by ClearLocalDataTask at
     * this point.
     */
    private void resetStorage() {
        localCache.logout();
        queueManager.reset();
        draftManager.reset();
        accountManager.clearManagers();
        folderManager.clearManagers();
        conversationManager.clearManagers();
        mailManager.clearManagers();
        navigator.clearSelection();
        navigator.clearRoots();
    }

    private void completeLogout() {
        // The callback comes last because LogoutController finishes all activities and opens the
        // next screen from it, so all state must be reset before then.
        resetStorage();
        stopServices();
        resetSettings();
        callback.onConfirmed();
    }

    private void stopServices() {
        syncService.init();
        actionManager.register();
        outboxManager.registerListeners();
        pushManager.register();
    }

    public static class ClearLocalDataTask extends app.loader.LoadRequest<Void> {

        SettingsPreferences settings;
        SharedPreferences preferences;
        LoginPrefs accountLogin;
        MailDaoSession databaseHelper;
        BaseMailSession searchIndex;

        ClearLocalDataTask() {
            ServiceLocator.getInstance().injectLogoutTarget2(this);
        }

        @Override
        public Void load() throws Exception {
            // Runs in this order: reset the search session, rewrite the preferences, rebuild the
            // database.
            clearSearchIndex();
            restorePreferences();
            recreateBodyIndex();
            return null;
        }

        private void recreateBodyIndex() {
            // resetUserData (folder etag) runs before any table is dropped.
            settings.resetUserData();
            org.greenrobot.greendao.database.Database db = databaseHelper.getDatabase();
            DaoMaster.dropAllTables(db, false);
            // MAIL_BODY_FTS is dropped and later recreated with its own statements, as an FTS4
            // virtual table with a single body column, after the DaoMaster tables.
            db.execSQL("DROP TABLE MAIL_BODY_FTS");
            DaoMaster.createAllTables(db, false);
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
        }

        private void restorePreferences() {
            // The push token, symmetric key, latest app version and every RESULT_RECEIVED flag are
            // read before clear and written back after it, so they survive logout.
            String pushToken = settings.getPushToken();
            String symmetricKey = settings.getSymmetricKey();
            String latestAppVersion = settings.getLatestAppVersion();
            Map<String,Boolean> resultPrefs = readResultFlags();
            settings.clear();
            settings.setPushToken(pushToken);
            settings.setSymmetricKey(symmetricKey);
            settings.setLatestAppVersion(latestAppVersion);
            writeResultFlags(resultPrefs);
            // Login prefs are cleared completely, with nothing kept.
            accountLogin.clearAll();
        }

        private void clearSearchIndex() {
            // clear search index
            searchIndex.resetSessionState();
        }

        private Map<String,Boolean> readResultFlags() {
            Map<String,?> all = preferences.getAll();
            Map<String,Boolean> booleans = new HashMap<>();
            // Copies every key containing RESULT_RECEIVED into the map and skips null keys. For
            // example, a key such as RESULT_RECEIVED_TUTORIAL matches.
            for (String key : all.keySet()) {
                if (key != null && key.contains("RESULT_RECEIVED")) {
                    booleans.put(key, preferences.getBoolean(key, false));
                }
            }
            return booleans;
        }

        private void writeResultFlags(Map<String, Boolean> booleans) {
            SharedPreferences.Editor edit = preferences.edit();
            for (String key : booleans.keySet()) {
                edit.putBoolean(key, booleans.get(key));
            }
            // Written after the saved flags, so the tutorial flag ends up false even if it was
            // saved as true.
            edit.putBoolean("RESULT_RECEIVED_TUTORIAL", false).apply();
            edit.commit();
        }

    }

}
