/*
 * A setup flow step that asks for the READ_CONTACTS permission. Its fragment comes from
 * PermissionFragmentBuilder, filled with the string resources for the rationale and denial
 * dialogs.
 */
package app.inject.module;

import android.Manifest;

import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.login.setup.SetupFragment;
import com.bravolio.mobile.oxmail.R;

import app.permission.PermissionFragmentBuilder;

class ReadContactsPermissionSetup extends SetupFlow.Step {

    /**
     * Creates the setup step that asks for the READ_CONTACTS permission.
     */
    ReadContactsPermissionSetup(CustomerPresentationProvider customization, String prefix) {
        super(prefix);
    }

    @Override
    public SetupFragment create() {
        // The builder is keyed to the Android READ_CONTACTS permission. The calls after it set the
        // titles and texts shown for a rationale, a plain denial, and a permanent denial.
        PermissionFragmentBuilder permissionFragment = new PermissionFragmentBuilder(Manifest.permission.READ_CONTACTS);
        permissionFragment.deniedTitleId(R.string.permission_denied_read_contacts_title);
        permissionFragment.deniedContentId(R.string.permission_denied_read_contacts_text);
        permissionFragment.deniedPermanentlyContentId(R.string.permission_denied_read_contacts_permanent);
        permissionFragment.rationaleTitleId(R.string.permission_rationale_read_contacts_title);
        permissionFragment.rationaleMessageId(R.string.permission_rationale_read_contacts_text);

        // Each call builds a new fragment from the builder filled in above.
        return permissionFragment.build();
    }
}
