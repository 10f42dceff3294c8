/*
 * Shows one mail in a fragment built from the intent's extras, choosing the outbox builder for
 * OUTBOX folders and the regular builder otherwise. A new intent replaces the shown fragment with
 * one built from that intent. Closing the screen when this is the only activity in its task starts
 * StartActivity with the inbox forced open. Each resume posts the screen tag on the event bus.
 */
package com.bravolio.mail.mail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.start.StartActivity;

import app.events.TextHolder;

public class MailActivity extends BackActivity {

    /**
     * This default applies unless the launch intent carries EXTRA_SCREENTAG. The tag is read once
     * in onCreate.
     */
    String screenTag = "DetailView";

    private void readScreenTag(){
        String tag = getIntent().getStringExtra("EXTRA_SCREENTAG");
        if(tag !=null){
            screenTag = tag;
        }
    }

    private void openInbox() {
        Intent intent = new Intent(this, StartActivity.class);
        // This extra tells StartActivity to open the inbox.
        intent.putExtra("FORCE_OPEN_INBOX", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readScreenTag();
    }

    @Override
    public void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // Values come from the intent passed in, not from getIntent. Missing numeric extras fall
        // back to -1, and missing strings to null.
        long messageAccountId = data.getLongExtra("EXTRA_ENVELOPE_ID", -1);
        long folderId = data.getLongExtra("EXTRA_FOLDER_ID", -1);
        // The extra is an ordinal. When it is absent, 0 selects the first FolderType. An index
        // outside the enum throws ArrayIndexOutOfBoundsException.
        Folder.FolderType folderType = Folder.FolderType.values()[data.getIntExtra("EXTRA_FOLDER_TYPE", 0)];
        long mailId = data.getLongExtra("EXTRA_MAIL_ID", -1);
        String mailSubject = data.getStringExtra("EXTRA_MAIL_SUBJECT");
        long timeReceived = data.getLongExtra("EXTRA_MAIL_RECEIVED", -1);
        String remoteMailId = data.getStringExtra("EXTRA_REMOTE_MAIL_ID");
        String remoteFolderId = data.getStringExtra("EXTRA_REMOTE_FOLDER_ID");
        FragmentManager manager = getSupportFragmentManager();
        // folderId fills the first parameter, which is named accountId.
        MailFragment fragment = createMailFragment(
                folderId,
                folderType,
                messageAccountId,
                mailId,
                timeReceived,
                mailSubject,
                remoteMailId,
                remoteFolderId
        );
        FragmentTransaction transaction = manager.beginTransaction();
        // R here is the imported material library class, so R.id.content comes from it. Layout and
        // drawable IDs use the app's R class by its full name.
        transaction.replace(R.id.content, fragment);
        // The commit is queued and not applied at once, so the old fragment stays until the
        // transaction runs.
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, not only the first one, with the tag chosen in onCreate.
        eventBus.post(new TextHolder(screenTag));
    }

    /**
     * The cast assumes the content fragment is a MailFragment; any other fragment makes it throw
     * ClassCastException. The fragment is told before the superclass runs.
     */
    @Override
    public void onUserInteraction() {
        ((MailFragment) getContentFragment()).onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    protected Fragment createFragment() {
        // Reads the same extras with the same defaults as onNewIntent, but from the launch intent.
        Intent data = getIntent();
        long messageAccountId = data.getLongExtra("EXTRA_ENVELOPE_ID", -1);
        long folderId = data.getLongExtra("EXTRA_FOLDER_ID", -1);
        Folder.FolderType folderType = Folder.FolderType.values()[data.getIntExtra("EXTRA_FOLDER_TYPE", 0)];
        long mailId = data.getLongExtra("EXTRA_MAIL_ID", -1);
        String mailSubject = data.getStringExtra("EXTRA_MAIL_SUBJECT");
        long timeReceived = data.getLongExtra("EXTRA_MAIL_RECEIVED", -1);
        String remoteMailId = data.getStringExtra("EXTRA_REMOTE_MAIL_ID");
        String remoteFolderId = data.getStringExtra("EXTRA_REMOTE_FOLDER_ID");

        return createMailFragment(
                folderId,
                folderType,
                messageAccountId,
                mailId,
                timeReceived,
                mailSubject,
                remoteMailId,
                remoteFolderId
        );
    }

    @Override
    protected void finishScreen() {
        // When no other activity in the task lies below this one, the inbox is opened before the
        // task is removed. super.finishScreen runs in both branches.
        if (isTaskRoot()) {
            openInbox();
            finishAndRemoveTask();
        } else {
            finish();
        }
        super.finishScreen();
    }

    @Override
    protected int getLayoutId() {
        return com.bravolio.mobile.oxmail.R.layout.activity_mail;
    }

    /**
     * folderType picks the builder. Every value other than OUTBOX takes the default branch.
     */
    MailFragment createMailFragment(long accountId, Folder.FolderType folderType, long messageAccountId, long mailId, long timeReceived, String mailSubject, String remoteMailId, String remoteFolderId) {
        // OUTBOX mails get their fragment from OutboxMailFragmentBuilder; every other folder type goes
        // through MailFragmentBuilder. Both receive the same arguments in the same order, which
        // differs from the parameter order here.
        switch (folderType) {
            case OUTBOX:
                return new OutboxMailFragmentBuilder(
                        messageAccountId,
                        accountId,
                        mailId,
                        timeReceived,
                        remoteFolderId,
                        remoteMailId,
                        mailSubject
                ).build();
            default:
                return new MailFragmentBuilder(
                        messageAccountId,
                        accountId,
                        mailId,
                        timeReceived,
                        remoteFolderId,
                        remoteMailId,
                        mailSubject
                ).build();
        }
    }


    @Override
    protected int getNavigationIcon() {
        return com.bravolio.mobile.oxmail.R.drawable.ic_up_light;
    }
}
