/*
 * Adjusts app setup through listener callbacks: the sync-builder hook may set the landing
 * activity, and the sync-event hook adds listeners that set bundle flags and append two
 * preference-removal plugins.
 */
package app.di;

import d.j.a.n.k.listeners.EventListenerAdapter;

import app.inject.module.CustomerDataProvider;

import app.inject.module.CustomerPresentationProvider;

import d.j.a.n.k.lazy.LazyValue;

import com.bravolio.mail.onboarding.OnboardingActivity;

import com.bravolio.mail.settings.plugins.RemovePreferencePlugin;

import com.bravolio.mobile.oxmail.R;

public class OnboardingFeatureConfig extends EventListenerAdapter {

    /**
     * Left empty, so no customer-data settings are added here.
     */
    @Override
    public void addFolderListener(CustomerDataProvider.CustomerDataProviderBuilder customerData) {

    }

    @Override
    public void addSyncListener(CustomerPresentationProvider.CustomerPresentationProviderBuilder builder) {
        if (isProductionIn("prod", "prod_qa_hockey", "sprint")) {
            // When no name matches, the builder keeps whatever landing activity it already had.
            builder.landingActivityClass(LazyValue.create(() -> OnboardingActivity.class));
        }
    }

    @Override
    public void onSyncEvent(CustomerPresentationProvider presentation) {
        presentation.defaultBundle.addListener(bundle -> {
            // Set unconditionally, unlike the two flags below that apply only when isProductionIn
            // matches sprint.
            bundle.putBoolean("shouldShowGDPR", true);
            if (isProductionIn("sprint")) {
                bundle.putBoolean("shouldRequestDevServer", true);
                bundle.putBoolean("shouldShowRegister", false);
            }
        });
        presentation.preferencesPlugins.addListener(list -> {
            list.add(new RemovePreferencePlugin(R.string.settings_feedback_key));
            list.add(new RemovePreferencePlugin(R.string.settings_general_help_key));
        });
    }

}
