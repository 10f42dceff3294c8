/*
 * Hosts FolderEditSelectFragment inside the activity_folder_edit layout through BackActivity's
 * createFragment and getLayoutId hooks, and its onCreate only calls the superclass.
 */
package com.bravolio.mail.folder.edit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

public class FolderEditSelectActivity extends BackActivity {
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    @Override
    protected Fragment createFragment () {
        return new FolderEditSelectFragment ();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.activity_folder_edit;
    }
}
