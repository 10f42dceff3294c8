package com.bravolio.mail.folder.content;

import com.bravolio.mail.folder.EnvelopeFolderActions;
import com.bravolio.mail.folder.FolderFragment;
import com.bravolio.mail.folder.FolderListController;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.folder.MailFolderPresenter;
import com.bravolio.mail.folder.ProgressView;

/**
 * The list of a virtual folder (unread, flagged, with attachments): the folder list whose
 * presenter takes its envelopes from a VirtualFolderManager (the account's mails that pass the
 * folder's filter, held in an EnvelopeCache) instead of a folder's controller, and whose progress
 * follows that cache (FolderStoreFactory, FolderLoader).
 */
public class VirtualFolderFragment extends FolderFragment {

    @Override
    protected MailFolderPresenter createPresenter() {
        return new EnvelopeFolderActions(this) {
            @Override
            protected FolderManager getListener() {
                return new VirtualFolderManager();
            }
        };
    }

    @Override
    protected FolderListController createProgressController(ProgressView progressView) {
        return new FolderStoreFactory(progressView);
    }
}
