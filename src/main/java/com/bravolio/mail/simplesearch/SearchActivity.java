package com.bravolio.mail.simplesearch;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mail.mail.MailActivity;
import com.bravolio.mobile.oxmail.R;

/**
 * Search screen started from the folder screen's search menu: a query field in the toolbar above
 * SearchFragment. A picked result opens in MailActivity with the extras the folder screen uses.
 */
public class SearchActivity extends BackActivity implements SearchFieldHost, MessageSelectionListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected Fragment createFragment() {
        return new SearchFragment();
    }

    @Override
    public EditText getSearchField() {
        return findViewById(R.id.search_field);
    }

    /**
     * SearchFragment passes the mail's folder id, the folder type's ordinal, the conversation id,
     * the mail id, its subject and its received time.
     */
    @Override
    public void onMessageSelected(long folderId, int folderType, long envelopeId, long mailId, String subject, long received) {
        Intent intent = new Intent(this, MailActivity.class);
        intent.putExtra("EXTRA_FOLDER_TYPE", folderType);
        intent.putExtra("EXTRA_FOLDER_ID", folderId);
        intent.putExtra("EXTRA_ENVELOPE_ID", envelopeId);
        intent.putExtra("EXTRA_MAIL_ID", mailId);
        intent.putExtra("EXTRA_MAIL_SUBJECT", subject);
        intent.putExtra("EXTRA_MAIL_RECEIVED", received);
        startActivity(intent);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        Fragment fragment = getContentFragment();
        if (fragment instanceof SearchFragment) {
            ((SearchFragment) fragment).onUserInteraction();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        Fragment fragment = getContentFragment();
        if (fragment instanceof SearchFragment) {
            ((SearchFragment) fragment).onEnterAnimationComplete();
        }
    }
}
