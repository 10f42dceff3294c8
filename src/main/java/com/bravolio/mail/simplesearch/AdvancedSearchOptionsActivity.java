package com.bravolio.mail.simplesearch;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;

/**
 * Hosts AdvancedSearchOptionsFragment. The options come in as the EXTRA_* extras of the starting
 * intent (unset: -11 for account and folder, false, 0 for the time period); the fragment's apply
 * button returns them with RESULT_OK, the back button cancels.
 */
public class AdvancedSearchOptionsActivity extends BackActivity {

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        return new AdvancedSearchOptionsFragmentBuilder(
                intent.getLongExtra("EXTRA_ACCOUNT_ID", -11),
                intent.getLongExtra("EXTRA_FOLDER_ID", -11),
                intent.getBooleanExtra("EXTRA_FLAGGED", false),
                intent.getBooleanExtra("EXTRA_UNREAD", false),
                intent.getBooleanExtra("EXTRA_ATTACHMENT", false),
                intent.getIntExtra("EXTRA_TIME_PERIOD", 0)
        ).build();
    }
}
