/*
 * A setup flow step that shows the asset-based tutorial; only the prefix is passed on to
 * SetupFlow.Step.
 */
package app.inject.module;

import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.login.setup.SetupFragment;
import com.bravolio.mail.tutorial.loader.AssetTutorialFragment;

class TutorialSetup extends SetupFlow.Step {

    TutorialSetup(CustomerPresentationProvider customization, String prefix) {
        super(prefix);
    }

    @Override
    public SetupFragment create() {
        // Each call returns a new AssetTutorialFragment.
        return new AssetTutorialFragment();
    }
}
