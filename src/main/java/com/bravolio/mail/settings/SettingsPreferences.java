/*
 * Wraps the app's SharedPreferences with typed getters and setters, keeps a few flags cached in
 * memory, and notifies registered listeners when folding, avatar or tracked thread settings
 * change. Key names come from string resources and are held in static fields. Any accessor that
 * finds its key null calls initKeys, which fills every key at once. The constructor needs
 * injection first and then calls loadSettings, which migrates an older folders key, refreshes the
 * cached flags and fires change callbacks. Setters such as setFoldingEnabled and setSignature
 * change only the cached value, while most others write straight to storage with commit or apply.
 */
package com.bravolio.mail.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.model.Config;
import com.bravolio.mail.model.UserData;
import com.bravolio.mail.model.Version;
import com.bravolio.mobile.oxmail.R;

import app.config.ConnectivityChecker;
import app.di.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SettingsPreferences {
    private String signature;

    /**
     * Boxed so that null means not yet loaded; the getters call loadSettingsIfNull, which reloads
     * every cached flag when theirs is null.
     */
    private Boolean screenshotEnabled, screenshotEnabledCache, hasSignatureValue, externalImagesEnabled, notificationEnabled, notificationSoundEnabled, notificationVibrationEnabled, signatureEnabled, foldingEnabled;

    private boolean avatarEnabled;

    /**
     * Static, so keys filled by any instance's initKeys are shared by all instances.
     */
    private static String
            foldingKey, foldersKey, avatarKey,
            externalImagesKey, symmetricKey, serverKey, serverRedirectKey,
            serverRedirectMaxTimeKey, etagFolderKey, versionKey,
            userDataKey, configKey, latestAppVersionKey,
            deprecatedVersionCodeKey, qaCooldownKey, screenshotKey, swipeLeftKey, swipeRightKey,
            threadsKey, defaultSenderKey, analyticsKey, analyticsNotifiedKey, pushCooldownEndTimeKey,
            notificationStateKey, notificationSoundKey, notificationVibrationKey;

    public static String signatureEnabledKey;
    public static String signaturePlaceholderKey;
    public static String accessChooserKey;
    public static String accessEnabledKey;
    public static String languageKey;
    public static String defaultSignatureAppliedKey;
    static String pushTokenKey, invalidatedPushTokenKey, sentTokenToServerKey;
    private static String autoDiscoveryUrlKey;

    /**
     * Checking one key is enough because initKeys assigns all keys together.
     */
    private void initKeysIfNull(String key) {
        if (key == null)
            initKeys();
    }

    SharedPreferences preferences;
    ConnectivityChecker connectivityMonitor;
    private Context context;

    /**
     * Notified in the order they were added; duplicates are not filtered, so a listener added
     * twice is called twice.
     */
    List<SettingsListener> listeners = new ArrayList<>();

    public SettingsPreferences(Context context) {
        // Injection must come first because loadSettings reads preferences, and context must be
        // set before loadSettings because initKeys reads resources through it.
        ServiceLocator.getInstance().injectSettingsTarget2(this);
        this.context = context;
        loadSettings();
    }

    private void forEachListener(ListenerVisitor visitor){
        for (SettingsListener listener : listeners) {
            visitor.visit(listener);
        }
    }

    private SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /**
     * A missing key is read as an empty string and passed to LoganSquare unchanged.
     */
    private <T> T parseJson(String key, Class<T> cls) throws IOException {
        return LoganSquare.parse(preferences.getString(key, ""), cls);
    }

    /**
     * Whenever the given cached value is null, this runs a full loadSettings rather than reloading
     * just that field.
     */
    private void loadSettingsIfNull(Object setting) {
        if (setting == null)
            loadSettings();
    }

    public Version getVersion() throws IOException {
        initKeysIfNull(versionKey);
        return parseJson(versionKey, Version.class);
    }

    /**
     * Reassigns every key from resources on each call; loadSettings calls it every time, so keys
     * are refreshed on every load.
     */
    void initKeys() {
        foldingKey = context.getString(R.string.settings_folders_folding_key);
        foldersKey = context.getString(R.string.settings_folders_key);
        avatarKey = context.getString(R.string.settings_avatar_key);
        externalImagesKey = context.getString(R.string.settings_externalimages_key);
        signatureEnabledKey = context.getString(R.string.signature_enabled_key);
        signaturePlaceholderKey = context.getString(R.string.signature_placeholder_key);
        notificationStateKey = context.getString(R.string.settings_notification_state_key);
        notificationSoundKey = context.getString(R.string.settings_notification_sound_key);
        notificationVibrationKey = context.getString(R.string.settings_notification_vibration_key);
        pushTokenKey = context.getString(R.string.internal_push_token_key);
        invalidatedPushTokenKey = context.getString(R.string.internal_invalidated_push_token_key);
        sentTokenToServerKey = context.getString(R.string.internal_sent_token_to_server_key);
        languageKey = context.getString(R.string.internal_language_key);
        symmetricKey = context.getString(R.string.security_symmetric_key);
        serverKey = context.getString(R.string.server_key);
        autoDiscoveryUrlKey = context.getString(R.string.autodiscovery_url_key);
        serverRedirectKey = context.getString(R.string.server_redirect_key);
        serverRedirectMaxTimeKey = context.getString(R.string.server_redirect_maximumtime_key);
        etagFolderKey = context.getString(R.string.internal_etag_folder_key);
        versionKey = context.getString(R.string.internal_version_key);
        userDataKey = context.getString(R.string.internal_userdata_key);
        deprecatedVersionCodeKey = context.getString(R.string.internal_deprecated_version_code);
        configKey = context.getString(R.string.internal_config_key);
        latestAppVersionKey = context.getString(R.string.internal_latest_app_version_key);
        qaCooldownKey = context.getString(R.string.settings_qa_cooldown_key);
        analyticsKey = context.getString(R.string.settings_analytics_key);
        analyticsNotifiedKey = context.getString(R.string.settings_analytics_notified_key);
        pushCooldownEndTimeKey = context.getString(R.string.settings_push_in_cooldown_end_time_key);
        screenshotKey = context.getString(R.string.settings_screenshot_key);
        accessChooserKey = context.getString(R.string.settings_access_chooser_key);
        accessEnabledKey = context.getString(R.string.settings_access_enabled_key);
        swipeLeftKey = context.getString(R.string.settings_swipe_left_key);
        swipeRightKey = context.getString(R.string.settings_swipe_right_key);
        threadsKey = context.getString(R.string.settings_threads_key);
        defaultSenderKey = context.getString(R.string.settings_default_sender_key);
        defaultSignatureAppliedKey = context.getString(R.string.default_signature_applied_key);
    }

    public Boolean getFoldingEnabled() {
        loadSettingsIfNull(foldingEnabled);
        return foldingEnabled;
    }

    public boolean isAnalyticsEnabled() {
        initKeysIfNull(analyticsKey);
        return preferences.getBoolean(analyticsKey, false);
    }

    /**
     * Returns true whenever the device is offline; online, it returns the stored notified flag, or
     * false if it was never written.
     */
    public boolean shouldShowAnalyticsNotice() {
        if (connectivityMonitor.isOnline()) {
            initKeysIfNull(analyticsNotifiedKey);
            return preferences.getBoolean(analyticsNotifiedKey, false);
        } else {
            return true;
        }
    }

    public boolean isNotificationEnabled() {
        loadSettingsIfNull(notificationEnabled);
        return notificationEnabled;
    }

    public boolean isNotificationSoundEnabled() {
        loadSettingsIfNull(notificationSoundEnabled);
        return notificationSoundEnabled;
    }

    public boolean isNotificationVibrationEnabled() {
        loadSettingsIfNull(notificationVibrationEnabled);
        return notificationVibrationEnabled;
    }

    public Boolean hasSignature() {
        loadSettingsIfNull(hasSignatureValue);
        return hasSignatureValue;
    }

    public void addListener(SettingsListener listener) {
        listeners.add(listener);
    }

    public void reset() {
        resetUserData();
    }

    public boolean isScreenshotEnabled() {
        loadSettingsIfNull(screenshotEnabled);
        return screenshotEnabled;
    }

    /**
     * Takes a snapshot of screenshotEnabled on the first call and keeps returning it. Later
     * setScreenshotEnabled calls don't change the result until cacheScreenshotEnabled copies the
     * current value again.
     */
    public boolean isScreenshotEnabledCached() {
        if (screenshotEnabledCache == null) {
            isScreenshotEnabled();
            screenshotEnabledCache = screenshotEnabled;
        }
        return screenshotEnabledCache;
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Blanks the etag inside the stored user data, removes the folder etag and writes the user
     * data back synchronously with commit. With no stored user data an empty string is written. An
     * IOException is swallowed and nothing is written.
     */
    public void resetUserData() {
        try {
            UserData data = getUserData();
            String serializedUserData = "";
            if (data != null) {
                data.setEtag("");
                serializedUserData = LoganSquare.serialize(data);
            }
            // Fills all keys, including userDataKey used on the next line.
            initKeysIfNull(etagFolderKey);
            edit().remove(etagFolderKey).putString(userDataKey, serializedUserData).commit();

        } catch (IOException ignored) {
        }
    }

    /**
     * Changes only the cached field and notifies listeners; nothing is written to preferences, and
     * the next loadSettings replaces the value from storage.
     */
    public void setFoldingEnabled(final boolean foldingEnabled) {
        this.foldingEnabled = foldingEnabled;
        forEachListener(new ListenerVisitor() {
            @Override
            public void visit(SettingsListener listener) {
                listener.onFoldingChanged();
            }
        });
    }

    /**
     * Same pattern as setFoldingEnabled: the cached field changes, every listener gets
     * onAvatarChanged, and nothing is written.
     */
    public void setAvatarEnabled(final boolean avatarEnabled) {
        this.avatarEnabled = (avatarEnabled);
        forEachListener(new ListenerVisitor() {
            @Override
            public void visit(SettingsListener listener) {
                listener.onAvatarChanged();
            }
        });

    }

    public void setConfig(String config) {
        initKeysIfNull(configKey);
        edit().putString(configKey, config).commit();
    }

    public void setDefaultSender(String email) {
        initKeysIfNull(defaultSenderKey);
        edit().putString(defaultSenderKey, email).commit();
    }

    public void setDeprecatedVersionCode(int code) {
        initKeysIfNull(deprecatedVersionCodeKey);
        // apply writes asynchronously; the setters that use commit block until the write finishes.
        edit().putInt(deprecatedVersionCodeKey, code).apply();
    }

    public void setSymmetricKey(String key) {
        initKeysIfNull(symmetricKey);
        edit().putString(symmetricKey, key).apply();
    }

    public void cacheScreenshotEnabled() {
        this.screenshotEnabledCache = screenshotEnabled;
    }

    public void setEtag(String etag) {
        initKeysIfNull(etagFolderKey);
        edit().putString(etagFolderKey, etag).commit();
    }

    public boolean isThreadsEnabled() {
        initKeysIfNull(threadsKey);
        // If the user never stored a threads choice, the branded resource boolean is used.
        boolean defaultValue = context.getResources().getBoolean(R.bool.branded_threads);
        return preferences.getBoolean(threadsKey, defaultValue);
    }

    /**
     * Sets the cached signature and also stores it under the placeholder key, which loadSettings
     * reads back as the signature.
     */
    public void applyDefaultSignature() {
        String defaultSignature = context.getString(R.string.default_signature);
        setSignature(defaultSignature);
        edit().putString(signaturePlaceholderKey, defaultSignature).apply();
    }

    /**
     * Wipes every stored preference, then reloads so the cached flags return to their defaults and
     * listeners hear about folding or avatar changes.
     */
    public void clear() {
        edit().clear().commit();
        loadSettings();
    }

    public void setInvalidatedPushToken(String token) {
        initKeysIfNull(invalidatedPushTokenKey);
        edit().putString(invalidatedPushTokenKey, token).apply();
    }

    public Config getConfig() throws IOException {
        initKeysIfNull(configKey);
        return parseJson(configKey, Config.class);
    }

    /**
     * Applies the default signature only while the applied flag is unset and the language actually
     * changes. For example, an old value of "en" and a new "de" triggers it, while setting "en"
     * again does not. The old value is read before the write so the comparison sees the previous
     * language.
     */
    public void setLanguage(String languageTag){
        initKeysIfNull(languageKey);
        String oldLanguage = preferences.getString(languageKey, "");
        edit().putString(languageKey, languageTag).apply();

        // defaultSignatureAppliedKey is set here because initKeysIfNull above fills every key
        // together.
        if(!preferences.getBoolean(defaultSignatureAppliedKey, false) && !oldLanguage.equals(languageTag)){
            applyDefaultSignature();
        }
    }

    /**
     * The value is stored as a string, so it is parsed here. When absent, 60 is used;
     * Integer.parseInt throws NumberFormatException for non-numeric text.
     */
    public int getQaCooldown(){
        initKeysIfNull(qaCooldownKey);
        return Integer.parseInt(preferences.getString(qaCooldownKey, "60"));
    }

    public void setLatestAppVersion(String version){
        initKeysIfNull(latestAppVersionKey);
        edit().putString(latestAppVersionKey, version).apply();
    }

    public String getDefaultSender() {
        initKeysIfNull(defaultSenderKey);
        return preferences.getString(defaultSenderKey, "");
    }

    /**
     * Changes memory only; isScreenshotEnabledCached keeps its earlier snapshot.
     */
    public void setScreenshotEnabled(boolean enabled) {
        this.screenshotEnabled = enabled;
    }

    public int getDeprecatedVersionCode() {
        initKeysIfNull(deprecatedVersionCodeKey);
        // Returns -1 when no code was stored.
        return preferences.getInt(deprecatedVersionCodeKey, -1);
    }

    public void setPushCooldownEndTime(long timestamp) {
        initKeysIfNull(pushCooldownEndTimeKey);
        edit().putLong(pushCooldownEndTimeKey, timestamp).commit();
    }


    public void setSentTokenToServer(boolean sentTokenToServer) {
        initKeysIfNull(sentTokenToServerKey);
        edit().putBoolean(sentTokenToServerKey, sentTokenToServer).apply();
    }

    /**
     * Returns null, not an empty string, when no key is stored.
     */
    public String getSymmetricKey() {
        initKeysIfNull(symmetricKey);
        return preferences.getString(symmetricKey, null);
    }

    public void setPushToken(String token) {
        initKeysIfNull(pushTokenKey);
        edit().putString(pushTokenKey, token).apply();

    }

    public String getEtag() {
        initKeysIfNull(etagFolderKey);
        return preferences.getString(etagFolderKey, "");
    }

    public void setAccessChooser(int accessChooser) {
        initKeysIfNull(accessChooserKey);
        edit().putInt(accessChooserKey, accessChooser).apply();
    }

    public String getInvalidatedPushToken() {
        initKeysIfNull(invalidatedPushTokenKey);
        return preferences.getString(invalidatedPushTokenKey, "");
    }

    public void setServer(String server) {
        initKeysIfNull(serverKey);
        edit().putString(serverKey, server).apply();
    }

    public String getLatestAppVersion() {
        initKeysIfNull(latestAppVersionKey);
        return preferences.getString(latestAppVersionKey, "");
    }

    public void setServerRedirect(String serverRedirect) {
        initKeysIfNull(serverRedirectKey);
        edit().putString(serverRedirectKey, serverRedirect).apply();
    }


    public Boolean getExternalImages() {
        loadSettingsIfNull(externalImagesEnabled);
        return externalImagesEnabled;
    }

    public void setServerRedirectMaxTime(long serverRedirectMaxTime) {
        edit().putLong(serverRedirectMaxTimeKey, serverRedirectMaxTime).apply();
    }

    /**
     * Only the cached value changes; hasSignatureValue becomes true even for a null argument.
     */
    public void setSignature(String signature) {
        this.signature = signature;
        hasSignatureValue = true;
    }

    public long getPushCooldownEndTime() {
        initKeysIfNull(pushCooldownEndTimeKey);
        return preferences.getLong(pushCooldownEndTimeKey, 0);

    }


    public void setSwipeLeft(String action) {
        initKeysIfNull(swipeLeftKey);
        edit().putString(swipeLeftKey, action).commit();
    }

    public boolean isSentTokenToServer() {
        initKeysIfNull(sentTokenToServerKey);
        return preferences.getBoolean(sentTokenToServerKey, false);
    }

    public void setSwipeRight(String action) {
        initKeysIfNull(swipeRightKey);
        edit().putString(swipeRightKey, action).commit();
    }

    public String getPushToken() {
        initKeysIfNull(pushTokenKey);
        return preferences.getString(pushTokenKey, "");
    }

    /**
     * Commits synchronously, then passes the tracker to each listener. A listener may track it and
     * release it later, and the tracker's onAllReleased runs when its pending list empties.
     */
    public void setThreadsEnabled(boolean enabled, PendingTracker tracker) {
        edit().putBoolean(threadsKey, enabled).commit();
        forEachListener((SettingsListener listener) -> {
            listener.onTrackedChange(tracker);
        });
    }

    public int getAccessChooser() {
        initKeysIfNull(accessChooserKey);
        return preferences.getInt(accessChooserKey, 0);
    }

    public void setAccessEnabled(boolean enabled) {
        initKeysIfNull(accessEnabledKey);
        edit().putBoolean(accessEnabledKey, enabled).apply();
    }

    public String getServer() {
        initKeysIfNull(serverKey);
        return preferences.getString(serverKey, "");
    }

    /**
     * The base URL for account autodiscovery; "" when none is set (ServerEndpoint then uses the
     * code's own host).
     */
    public String getAutoDiscoveryUrl() {
        initKeysIfNull(autoDiscoveryUrlKey);
        return preferences.getString(autoDiscoveryUrlKey, "");
    }

    public void setAutoDiscoveryUrl(String url) {
        initKeysIfNull(autoDiscoveryUrlKey);
        edit().putString(autoDiscoveryUrlKey, url).apply();
    }

    /**
     * Swiping a row away deletes it where only deletion applies (the outbox): allowed while one of
     * the two swipe actions chosen in the swipe settings is delete.
     */
    public boolean isSwipeEnabled() {
        // With neither swipe stored, the right side defaults to SWIPE_ACTION_TYPE_DELETE, so the
        // result is true.
        return "SWIPE_ACTION_TYPE_DELETE".equals(getSwipeLeft()) || "SWIPE_ACTION_TYPE_DELETE".equals(getSwipeRight());
    }

    public void setUserData(String userData) {
        initKeysIfNull(userDataKey);
        edit().putString(userDataKey, userData).commit();
    }

    public String getServerRedirect() {
        initKeysIfNull(serverRedirectKey);
        // Returns null when never set, like getSymmetricKey and unlike getServer, which returns an
        // empty string.
        return preferences.getString(serverRedirectKey, null);
    }

    public void setVersion(String version) {
        initKeysIfNull(versionKey);
        edit().putString(versionKey, version).commit();
    }

    public long getServerRedirectMaxTime() {
        initKeysIfNull(serverRedirectMaxTimeKey);
        // Returns -1 when no maximum time was stored.
        return preferences.getLong(serverRedirectMaxTimeKey, -1);
    }


    /**
     * Reinitializes the keys, then refreshes every cached flag from storage. Listeners hear about
     * folding and avatar only when the new value differs from the previously cached one.
     */
    public void loadSettings() {
        initKeys();
        Boolean lastEnabledFolding = foldingEnabled;
        SharedPreferences preferences = this.preferences;
        // Migrates the older folders key, whose meaning is inverted: a stored true becomes folding
        // false. The old key is removed and the new one written in the same edit, so the migration
        // happens once.
        if (preferences.contains(foldersKey)) {
            foldingEnabled = !preferences.getBoolean(foldersKey, false);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(foldersKey);
            editor.putBoolean(foldingKey, foldingEnabled);
            editor.apply();
        } else {
            foldingEnabled = preferences.getBoolean(foldingKey, false);
        }
        // On the first load the previous value is null, which counts as a change.
        if (lastEnabledFolding != foldingEnabled) {
            forEachListener((SettingsListener listener) -> {
                listener.onFoldingChanged();
            });
        }
        Boolean lastAvatarEnabled = this.avatarEnabled;
        this.avatarEnabled = (preferences.getBoolean(avatarKey, true));
        if (lastAvatarEnabled != this.avatarEnabled) {
            forEachListener(listener -> listener.onAvatarChanged());
        }
        externalImagesEnabled = (preferences.getBoolean(externalImagesKey, true));
        signatureEnabled = preferences.getBoolean(signatureEnabledKey, true);
        signature = preferences.getString(signaturePlaceholderKey, null);
        // A stored placeholder, even an empty one, counts as having a signature.
        if (signature == null) {
            hasSignatureValue = false;
        } else {
            hasSignatureValue = true;
        }
        notificationEnabled = preferences.getBoolean(notificationStateKey, true);
        notificationSoundEnabled = preferences.getBoolean(notificationSoundKey, true);
        notificationVibrationEnabled = preferences.getBoolean(notificationVibrationKey, true);
        screenshotEnabled = preferences.getBoolean(screenshotKey, false);
        boolean accessEnabled = preferences.getBoolean(accessEnabledKey, false);
        int accessChooser = preferences.getInt(accessChooserKey, 0);
    }

    public String getSignature() {
        // Reloads only when hasSignatureValue is null; the returned string is null when no
        // signature is stored.
        loadSettingsIfNull(hasSignatureValue);
        return signature;

    }

    public String getSwipeLeft() {
        initKeysIfNull(swipeLeftKey);
        return preferences.getString(swipeLeftKey, "SWIPE_ACTION_TYPE_MARK");
    }

    public Boolean getAvatarEnabled() {
        loadSettingsIfNull(avatarEnabled);
        return avatarEnabled;
    }

    public String getSwipeRight() {
        initKeysIfNull(swipeRightKey);
        return preferences.getString(swipeRightKey, "SWIPE_ACTION_TYPE_DELETE");
    }

    public Boolean getSignatureEnabled() {
        loadSettingsIfNull(signatureEnabled);
        return signatureEnabled;
    }

    public boolean isAccessEnabled() {
        initKeysIfNull(accessEnabledKey);
        return preferences.getBoolean(accessEnabledKey, false);
    }

    /**
     * Clears the cached signature without touching storage; the next loadSettings restores it from
     * the placeholder key.
     */
    public void clearSignature() {
        hasSignatureValue = false;
        signature = null;
    }

    public UserData getUserData() throws IOException {
        initKeysIfNull(userDataKey);
        return parseJson(userDataKey, UserData.class);
    }


    /**
     * Holds the listeners that still have to finish a tracked change. Each release removes one
     * occurrence and calls onAllReleased once none are left. Releasing on an empty list also fires
     * it, and it fires again every time the list becomes empty.
     */
    public abstract static class PendingTracker {
        List<SettingsListener> pending = new ArrayList<>();

        public void release(SettingsListener listener) {
            pending.remove(listener);
            if (pending.isEmpty()) {
                onAllReleased();
            }

        }

        public void track(SettingsListener listener) {
            pending.add(listener);
        }

        public abstract void onAllReleased();

    }

    public interface SettingsListener {
        void onTrackedChange(PendingTracker tracker);

        void onAvatarChanged();

        void onFoldingChanged();
    }

    /**
     * Lets forEachListener apply one callback to each registered listener.
     */
    public interface ListenerVisitor {
        void visit(SettingsListener listener);
    }

}
