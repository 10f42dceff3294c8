/*
 * Hosts the folder-creation form in a BackActivity and sends both back presses and finishScreen
 * through one guard that asks the content fragment whether leaving is allowed. While a save is
 * running nothing happens, unsaved edits bring up a discard confirmation, and otherwise the
 * superclass navigation runs.
 */
package com.bravolio.mail.folder.edit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

public class FolderCreateActivity extends BackActivity {

    /**
     * executeAnyway runs only when the content fragment is a FolderCreateFragment that is neither
     * busy nor holding unsaved changes; for any other fragment type nothing runs at all.
     */
    private void guardBackNavigation (Runnable executeAnyway) {
        if (this.getContentFragment () instanceof FolderCreateFragment) {
            FolderCreateFragment fragment = (FolderCreateFragment) this.getContentFragment ();
            if (fragment.isBusy ()) {
                return;
            }
            if (fragment.hasUnsavedChanges ()) {
                // The dialog's OK button calls finish() directly, so leaving after confirming does
                // not pass through this guard again.
                fragment.confirmDiscardChanges ();
            } else {
                executeAnyway.run ();
            }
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
        return new FolderCreateFragment();
    }

    @Override
    protected void finishScreen() {
        guardBackNavigation (() -> super.finishScreen ());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_create;
    }
}
