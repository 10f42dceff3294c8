/*
 * Hosts the mail compose screen as one ComposeFragment and forwards action-mode, back, toolbar
 * touch and user-interaction events to it. createFragment turns the launching intent into fragment
 * arguments: a missing type means a new mail addressed from the intent data or an extra, and any
 * other type reads envelope, mail and folder ids plus the folder type from the extras. Closing
 * first collapses an expanded fragment, and only when it is already collapsed hides the keyboard
 * and finishes.
 */
package com.bravolio.mail.compose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import app.events.TextHolder;
import app.util.KeyboardUtils;

public class ComposeActivity extends BackActivity {

    /**
     * Parameters arrive in a different order than the builders take them, which is envelope,
     * folder, then mail id, so keep the mapping below when editing.
     */
    private ComposeFragment newFragmentForType(
            String uriTo,
            Integer composeType,
            long envelopeId,
            long mailId,
            long folderId,
            String folderRemoteId,
            String mailRemoteId,
            long mailReceived,
            Folder.FolderType folderType) {
        // Outbox mails are built with NoDraftsComposeFragmentBuilder, and every other folder type uses
        // ComposeFragmentBuilder.
        switch (folderType) {
            case OUTBOX:
                return new NoDraftsComposeFragmentBuilder(
                    envelopeId,
                    folderId,
                    mailId,
                    uriTo,
                    folderRemoteId,
                    mailRemoteId,
                    composeType).build();
            default:
                return new ComposeFragmentBuilder(
                    envelopeId,
                    folderId,
                    mailId,
                    uriTo,
                    folderRemoteId,
                    mailRemoteId,
                    composeType).newFragment();
        }
    }

    /**
     * The cast holds because createFragment only returns ComposeFragment instances.
     */
    protected ComposeFragment getComposeFragment() {
        return (ComposeFragment) getContentFragment();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // The fragment learns of the action mode before the base class handles it.
        getComposeFragment().onActionModeDestroyed(mode);
        super.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        getComposeFragment().onActionModeCreated(mode);
        super.onActionModeStarted(mode);
    }

    @Override
    public void onBackPressed() {
        // true means the fragment used the back press to collapse an edit, so the activity stays
        // open.
        boolean consume = getComposeFragment().collapseIfEditing();
        if (!consume) {
            super.onBackPressed();
        }
    }

    public void onBodyActionClicked(MenuItem item) {
        getComposeFragment().onBodyActionClicked(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.v("compose");

        // Returning false lets the toolbar still handle the touch after the compose area
        // collapses.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                getComposeFragment().collapseCompose();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a TextHolder tagged "ComposeView" on every resume.
        eventBus.post(new TextHolder("ComposeView"));
    }

    @Override
    public void onUserInteraction() {
        getComposeFragment().onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        Folder.FolderType folderType = Folder.FolderType.USER;

        // fields used by all compose types
        String uriTo;
        long envelopeId;
        long mailId;
        long folderId;
        // A missing extras bundle or a missing EXTRA_TYPE both mean type 0, a new mail.
        Integer composeType = extras != null ? (Integer) extras.get("EXTRA_TYPE") : null;
        if (composeType == null) {
            composeType = 0;
        }

        if (composeType == 0) {
            if ("android.intent.action.SENDTO".equals(action) || "android.intent.action.VIEW".equals(action)) {
                String mailUri = intent.getDataString();
                mailUri = Uri.decode(mailUri);
                uriTo = mailUri;
            } else {
                uriTo = intent.getStringExtra("EXTRA_TO");
            }
            // -1 marks ids that a new mail does not have.
            envelopeId = -1;
            mailId = -1;
            folderId = -1;
        } else {
            uriTo = "";
            // extras is non-null here, since a null bundle forces type 0.
            envelopeId = extras.getLong("EXTRA_ENVELOPE_ID", -1);
            mailId = extras.getLong("EXTRA_MAIL_ID", -1);
            folderId = extras.getLong("EXTRA_FOLDER_ID", -1);
            // Stored as an ordinal that defaults to USER; it must be a valid index into
            // FolderType.values().
            int folderTypeOrdinal = extras.getInt("EXTRA_FOLDER_TYPE", folderType.ordinal());
            folderType = Folder.FolderType.values()[folderTypeOrdinal];
        }

        String mailRemoteId = intent.getStringExtra("EXTRA_REMOTE_MAIL_ID");
        String folderRemoteId = intent.getStringExtra("EXTRA_REMOTE_FOLDER_ID");
        return newFragmentForType(
            uriTo,
            composeType,
            envelopeId,
            mailId,
            folderId,
            folderRemoteId,
            mailRemoteId,
            intent.getLongExtra("EXTRA_RECEIVED", -1),
            folderType);
    }

    @Override
    protected void finishScreen() {
        ComposeFragment fragment = getComposeFragment();
        // The first close request only collapses; once collapsed, the next one finishes after the
        // keyboard is hidden.
        if (!fragment.isCollapsed()) {
            fragment.collapseCompose();
        } else {
            KeyboardUtils.hideKeyboardInActivity(this, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    protected int getThemeResource() {
        return R.style.AppTheme_Dark;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compose;
    }
}
