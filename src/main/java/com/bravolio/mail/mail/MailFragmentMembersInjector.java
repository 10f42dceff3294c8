/*
 * Dagger members injector for MailFragment that holds one provider per injected field and writes
 * each provider's current value into the fragment. injectMembers sets six fields. The field names
 * do not match the provided types, so this class fixes the pairing: for example, the Picasso
 * provider fills presenterView and the TitleCaser provider fills avatarFormatter.
 */
package com.bravolio.mail.mail;

import app.text.title.TitleCaser;

import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.credentials.LockPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MailFragmentMembersInjector
        implements MembersInjector<MailFragment> {
    private final Provider<MailViewHolder> mailHeader;

    private final Provider<EventBus> eventBus;

    private final Provider<ForegroundTracker> appSettings;

    private final Provider<LockPolicy> credentialsStore;

    private final Provider<TitleCaser> avatarFormatter;

    /**
     * Picasso is fully qualified here instead of imported.
     */
    private final Provider<com.squareup.picasso.Picasso> presenterView;

    public MailFragmentMembersInjector(Provider<MailViewHolder> mailHeader, Provider<EventBus> eventBus, Provider<ForegroundTracker> appSettings, Provider<LockPolicy> credentialsStore, Provider<TitleCaser> avatarFormatter, Provider<com.squareup.picasso.Picasso> presenterView) {
        this.mailHeader = mailHeader;
        this.eventBus = eventBus;
        this.appSettings = appSettings;
        this.credentialsStore = credentialsStore;
        this.avatarFormatter = avatarFormatter;
        this.presenterView = presenterView;
    }

    public static MembersInjector<MailFragment> create(Provider<MailViewHolder> mailHeader, Provider<EventBus> eventBus, Provider<ForegroundTracker> appSettings, Provider<LockPolicy> credentialsStore, Provider<TitleCaser> avatarFormatter, Provider<com.squareup.picasso.Picasso> presenterView) {
        return new MailFragmentMembersInjector(mailHeader, eventBus, appSettings, credentialsStore, avatarFormatter, presenterView);
    }

    @Override
    public void injectMembers(MailFragment instance) {
        // A null fragment is rejected before any field is written.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Each get runs at injection time, so a provider without a scope may give each fragment
        // its own instance.
        instance.mailHeader = this.mailHeader.get();
        instance.eventBus = this.eventBus.get();
        instance.appSettings = this.appSettings.get();
        instance.credentialsStore = this.credentialsStore.get();
        instance.avatarFormatter = this.avatarFormatter.get();
        instance.presenterView = this.presenterView.get();
    }
}
