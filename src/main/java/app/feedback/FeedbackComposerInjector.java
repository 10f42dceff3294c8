/*
 * Dagger members injector that fills FeedbackComposer's five package-visible dependency fields
 * from providers. Each provider's get() is called once per injectMembers call, in field order, and
 * its result is assigned directly. A null target throws NullPointerException before any provider
 * is used. The static create method is only a factory over the constructor.
 */
package app.feedback;

import app.accountmanager.UserManager;
import app.date.DateFormatter;

import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackComposerInjector implements MembersInjector<FeedbackComposer> {

    private final Provider<SettingsPreferences> settingsProvider;
    private final Provider<OutboxModel> outboxProvider;
    private final Provider<UserManager> accountProvider;
    private final Provider<OutboxCache> attachmentCacheProvider;
    private final Provider<DateFormatter> preferencesProvider;

    /**
     * Providers are stored without checks; a null provider fails only when injectMembers calls it.
     */
    public FeedbackComposerInjector(Provider<SettingsPreferences> settingsProvider,
                             Provider<OutboxModel> outboxProvider, Provider<UserManager> accountProvider,
                             Provider<OutboxCache> attachmentCacheProvider,
                             Provider<DateFormatter> preferencesProvider) {
        this.settingsProvider = settingsProvider;
        this.outboxProvider = outboxProvider;
        this.accountProvider = accountProvider;
        this.attachmentCacheProvider = attachmentCacheProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<FeedbackComposer> create(Provider<SettingsPreferences> settingsProvider,
                                                           Provider<OutboxModel> outboxProvider, Provider<UserManager> accountProvider,
                                                           Provider<OutboxCache> attachmentCacheProvider,
                                                           Provider<DateFormatter> preferencesProvider) {
        return new FeedbackComposerInjector(settingsProvider, outboxProvider, accountProvider,
                attachmentCacheProvider, preferencesProvider);
    }

    @Override public void injectMembers(FeedbackComposer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.settings = this.settingsProvider.get();
            instance.outbox = this.outboxProvider.get();
            // The account provider feeds the field named mailSender, which FeedbackComposer uses
            // for the primary account and the account list.
            instance.mailSender = this.accountProvider.get();
            instance.attachmentCache = this.attachmentCacheProvider.get();
            // The DateFormatter provider feeds the field named preferences, which supplies the
            // formatted time and the hour offset in the feedback body.
            instance.preferences = this.preferencesProvider.get();
        }
    }
}
