/*
 * Hosts FolderUpdateFragment in a BackActivity and sends back presses and finishScreen through one
 * guard. The superclass navigation runs only when the content fragment reports that saving is not
 * allowed; otherwise the request is dropped without any dialog.
 */
package com.bravolio.mail.folder.edit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

public class FolderUpdateActivity extends BackActivity {

    private void guardBackNavigation (Runnable executeAnyway) {
        // When isSaveAllowed is true, or the content fragment is some other type, executeAnyway
        // does not run and nothing else happens.
        if (this.getContentFragment () instanceof FolderUpdateFragment && !((FolderUpdateFragment) this.getContentFragment ()).isSaveAllowed ()) {
            executeAnyway.run ();
        }
    }

    @Override
    public void onBackPressed() {
        guardBackNavigation (() -> super.onBackPressed ());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return new FolderUpdateFragment();
    }

    @Override
    protected void finishScreen() {
        guardBackNavigation (() -> super.finishScreen ());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_update;
    }
}
