/*
 * A setup flow step whose fragment is the analytics consent screen; only the prefix is passed on
 * to SetupFlow.Step.
 */
package app.inject.module;

import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.login.setup.SetupFragment;

import app.analytics.AnalyticsConsentFragment;

class DefaultLoginSetup extends SetupFlow.Step {

    DefaultLoginSetup(CustomerPresentationProvider customization, String prefix) {
        super(prefix);
    }

    @Override
    public SetupFragment create() {
        // Each call returns a new fragment instance.
        return new AnalyticsConsentFragment();
    }
}
