package com.bravolio.mail.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;

import java.util.List;
import java.util.Map;

/**
 * Keeps the launcher icon's unread badge: the number of unread mails in the inboxes of all
 * accounts. refreshBadge()/update() count them from the local folders; a push hands in the
 * server's count with its time, and an older push never overwrites a newer count. The count is
 * kept in preferences and published with the badge broadcast that launchers with badge support
 * listen for.
 */
public class UnreadBadgeUpdater {

    static final String PREFS = "unread_badge";
    static final String KEY_COUNT = "count";
    static final String KEY_RECEIVED = "received";
    static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    final Context context;

    UserManager userManager;

    public UnreadBadgeUpdater(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ServiceLocator.getInstance().injectNotificationTarget4(this);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Unread mails of the inbox folders of all accounts known on the device.
     */
    int countLocalUnread() {
        long unread = 0;
        List<AccountDto> accounts = userManager == null ? null : userManager.getAccounts();
        if (accounts != null) {
            for (AccountDto account : accounts) {
                Map<Long, Folder> folders = account.getFolders();
                if (folders == null) {
                    continue;
                }
                for (Folder folder : folders.values()) {
                    if (folder.getFolderType() == Folder.FolderType.INBOX && folder.getUnread() > 0) {
                        unread += folder.getUnread();
                    }
                }
            }
        }
        return (int) Math.min(unread, Integer.MAX_VALUE);
    }

    /** Recounts from the local folders, e.g. after mails were marked or moved. */
    public void refreshBadge() {
        applyCount(countLocalUnread());
    }

    /** Recounts after a refresh of the accounts. */
    public void update() {
        refreshBadge();
    }

    /**
     * A push's unread count; ignored when a newer one was applied already.
     */
    public void updateBadge(Integer unread, Long received) {
        long time = received == null ? 0 : received;
        if (time < prefs().getLong(KEY_RECEIVED, 0)) {
            return;
        }
        prefs().edit().putLong(KEY_RECEIVED, time).apply();
        applyCount(unread == null ? 0 : Math.max(0, unread));
    }

    public int getCount() {
        return prefs().getInt(KEY_COUNT, 0);
    }

    private void applyCount(int count) {
        if (prefs().getInt(KEY_COUNT, -1) == count) {
            return;
        }
        prefs().edit().putInt(KEY_COUNT, count).apply();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launcher != null) {
            intent.putExtra("badge_count_class_name", launcher.getClassName());
        }
        context.sendBroadcast(intent);
    }
}
