/*
 * Edits one account. The intent carries the account id, its list position and whether it is an
 * OAuth primary account, and createFragment picks the OAuth or the manual edit fragment from
 * these. Back, finish and user-interaction events all go through the current content fragment,
 * cast to BaseAccountEditFragment, so that fragment must be of that type.
 */
package com.bravolio.mail.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

public class AccountEditActivity extends BackActivity {
    public static final String ACCOUNT_ID = "ACCOUNT_ID";
    public static final String ACCOUNT_OAUTH_PRIMARY = "ACCOUNT_OAUTH_PRIMARY";
    public static final String ACCOUNT_POSITION = "ACCOUNT_POSITION";

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // Missing extras default to 0, 0 and false. A bare intent therefore opens the manual
        // fragment for account 0 at position 0.
        Long accountId = intent.getLongExtra(ACCOUNT_ID, 0L);
        int position = intent.getIntExtra(ACCOUNT_POSITION, 0);
        boolean isOauthPrimary = intent.getBooleanExtra(ACCOUNT_OAUTH_PRIMARY, false);
        if (isOauthPrimary) {
            return new OAuthAccountEditFragmentBuilder(accountId, position).build();
        }
        return new ManualAccountFragmentBuilder(accountId, position).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_edit;
    }

    @Override
    protected int getThemeResource() {
        return R.style.AppTheme_Dark;
    }

    @Override
    protected void finishScreen() {
        // The screen closes only when isFormValid returns false; otherwise the call has no effect.
        if (!((BaseAccountEditFragment) getContentFragment()).isFormValid()) {
            super.finishScreen();
        }
    }

    /**
     * Wraps the arguments in the three extras that createFragment reads back.
     */
    public static void start(Activity activity, Long accountId, boolean isOauthAccount, int position) {
        Intent intent = new Intent(activity, AccountEditActivity.class);
        intent.putExtra(ACCOUNT_ID, accountId);
        intent.putExtra(ACCOUNT_OAUTH_PRIMARY, isOauthAccount);
        intent.putExtra(ACCOUNT_POSITION, position);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same isFormValid check as finishScreen.
        if (!((BaseAccountEditFragment) getContentFragment()).isFormValid()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((BaseAccountEditFragment) getContentFragment()).onUserInteraction();
    }
}
