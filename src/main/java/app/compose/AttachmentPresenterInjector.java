/*
 * Fills the four injected fields of an AbstractAttachmentPresenter from Dagger-style providers.
 * injectMembers calls get() on each provider once per injection, in the order mailController,
 * settings, pendingActionManager, badgeUpdater. The static create method builds the same object as
 * the constructor. injectSettings sets only the settings field, without the null check
 * injectMembers makes. Whether repeated injections get a shared or a fresh object depends on each
 * provider's scope, since get() is called every time.
 */
package app.compose;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentPresenterInjector implements MembersInjector<AbstractAttachmentPresenter> {
    private final Provider<MailController> mailControllerProvider;
    private final Provider<SettingsPreferences> settingsProvider;
    private final Provider<PendingActionManager> pendingActionManagerProvider;
    private final Provider<UnreadBadgeUpdater> badgeUpdaterProvider;

    public AttachmentPresenterInjector(Provider<MailController> mailControllerProvider, Provider<SettingsPreferences> settingsProvider, Provider<PendingActionManager> pendingActionManagerProvider, Provider<UnreadBadgeUpdater> badgeUpdaterProvider) {
        this.mailControllerProvider = mailControllerProvider;
        this.settingsProvider = settingsProvider;
        this.pendingActionManagerProvider = pendingActionManagerProvider;
        this.badgeUpdaterProvider = badgeUpdaterProvider;
    }

    public static MembersInjector<AbstractAttachmentPresenter> create(Provider<MailController> mailControllerProvider, Provider<SettingsPreferences> settingsProvider, Provider<PendingActionManager> pendingActionManagerProvider, Provider<UnreadBadgeUpdater> badgeUpdaterProvider) {
        return new AttachmentPresenterInjector(mailControllerProvider, settingsProvider, pendingActionManagerProvider, badgeUpdaterProvider);
    }
    
    @Override
    public void injectMembers(AbstractAttachmentPresenter instance) {
        // Rejects null before any provider is called, so a bad call leaves every provider
        // untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mailController = mailControllerProvider.get();
        instance.settings = settingsProvider.get();
        instance.pendingActionManager = pendingActionManagerProvider.get();
        instance.badgeUpdater = badgeUpdaterProvider.get();
    }

    public static void injectSettings(AbstractAttachmentPresenter instance, Provider<SettingsPreferences> settingsProvider) {
        // No null check here, so a null instance fails with a NullPointerException on the field
        // write.
        instance.settings = settingsProvider.get();
    }
}
