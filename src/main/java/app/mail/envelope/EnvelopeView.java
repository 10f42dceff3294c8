package app.mail.envelope;

import com.bravolio.mail.action.ThreadActionView;

import app.callbacks.Activatable;

/*
View of an envelope list: shows the selection action mode and its state
(subtitle, flag and mark icons) and opens the folder picker for moves.
*/

public interface EnvelopeView extends Activatable, ThreadActionView {
    void startActionMode();

    void closeActionMode();

    void refreshView();

    @Override
    boolean isActive();

    void setSubtitle(String text);

    /**
     * TRUE while the selection holds at least one item that counts toward the unread counter.
     */
    void setMarkIcon(Boolean allSeen);

    /**
     * Opens the folder picker; items is one envelope ID, or null to move the selection.
     */
    void moveEnvelopes(Long items, long pendingFolderId);

    void resetCounters();

    Long getSelectedId();

    void resetSelectionView();

    void setFlagIcon(Boolean allFlagged);

    void prepareActionMode();
}
