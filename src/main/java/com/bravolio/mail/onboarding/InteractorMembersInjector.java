/*
 * Dagger members injector that fills the five package-private dependency fields of
 * OnboardingInteractorImpl from providers it keeps after construction. The static create factory
 * and the public constructor build the same object. injectMembers then asks each provider once per
 * call and writes the result straight into the instance. Two different MailService types are
 * injected: the app.mail.api one lands in manifestService and the app.network one in serverConfig,
 * and saveServer later passes both to ServerEndpoint.setBaseUrl.
 */
package com.bravolio.mail.onboarding;

import com.bravolio.mail.settings.SettingsPreferences;

import app.mail.api.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InteractorMembersInjector implements MembersInjector<OnboardingInteractorImpl> {

    private final Provider<DomainDiscoveryPresenter> autodiscoverManagerProvider;
    private final Provider<ManifestPresenter> serverManagerProvider;
    private final Provider<SettingsPreferences> settingsProvider;
    private final Provider<MailService> manifestServiceProvider;
    private final Provider<app.network.MailService> serverConfigProvider;

    public InteractorMembersInjector(
	  Provider<DomainDiscoveryPresenter> autodiscoverManagerProvider,
      Provider<ManifestPresenter> serverManagerProvider,
      Provider<SettingsPreferences> settingsProvider,
	  Provider<MailService> manifestServiceProvider,
      Provider<app.network.MailService> serverConfigProvider
    ) {
        this.autodiscoverManagerProvider = autodiscoverManagerProvider;
        this.serverManagerProvider = serverManagerProvider;
        this.settingsProvider = settingsProvider;
        this.manifestServiceProvider = manifestServiceProvider;
        this.serverConfigProvider = serverConfigProvider;
    }

    public static MembersInjector<OnboardingInteractorImpl> create(
      Provider<DomainDiscoveryPresenter> autodiscoverManagerProvider,
      Provider<ManifestPresenter> serverManagerProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<MailService> manifestServiceProvider,
      Provider<app.network.MailService> serverConfigProvider
    ) {
        return new InteractorMembersInjector(
          autodiscoverManagerProvider, serverManagerProvider, settingsProvider,
          manifestServiceProvider, serverConfigProvider
        );
    }

    @Override
    public void injectMembers(OnboardingInteractorImpl instance) {
        // A null target is rejected before any provider is queried, so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call asks each provider again, so whether two injected interactors share a
        // dependency depends on the provider's scoping, not on this class.
        instance.autodiscoverManager = autodiscoverManagerProvider.get();
        instance.serverManager = serverManagerProvider.get();
        instance.settings = settingsProvider.get();
        instance.manifestService = manifestServiceProvider.get();
        instance.serverConfig = serverConfigProvider.get();
    }
}
