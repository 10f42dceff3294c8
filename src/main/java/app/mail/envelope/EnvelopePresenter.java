/*
 * Contract between an envelope list view and its presenter. It covers single-envelope actions,
 * selection toggles, batch actions on the selection and spam or folder moves, plus queries the
 * view uses to build its action menu. BaseEnvelopePresenter implements every method declared here
 * except getCurrentFolderType.
 */
package app.mail.envelope;

import com.bravolio.mail.action.ActionCallback;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import d.j.a.view.MailView;

public interface EnvelopePresenter extends ActionCallback {

    void onEnvelopeClick(MailView itemView, FolderCounters envelope);
    void deleteEnvelope(FolderCounters envelope);

    void selectEnvelope(MailView itemView, FolderCounters envelope);
    void toggleEnvelopeSelection(MailView itemView, FolderCounters envelope);

    void deleteSelected();
    void toggleFlagEnvelope(FolderCounters envelope);
    void toggleFlagSelected();

    void moveSelected();
    void moveEnvelope(FolderCounters envelope, MailView pendingAction);
    /**
     * A null ids value means the current selection; the return value is the number of envelopes
     * moved.
     */
    int moveEnvelopes(Long ids, long folderId);


    void toggleReadEnvelope(FolderCounters envelope);
    boolean toggleReadById(Long id);
    void toggleReadSelected();

    Folder.FolderType getCurrentFolderType();

    void deselectEnvelope(MailView itemView, FolderCounters envelope);

    boolean isSpamEnabled();
    void toggleSpamEnvelope(FolderCounters envelope, MailView pendingAction);
    void moveSelectedToInbox();
    void moveSelectedToSpam();

    String getSortOrder();
    String getSortField();

    void runPendingAction(Runnable postAction);
    boolean isActionModeActive();
    void clearSelection();
}
