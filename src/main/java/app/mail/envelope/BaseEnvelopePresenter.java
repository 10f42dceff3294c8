/*
 * Tracks a multi-selection of envelopes in a ListSelection and runs list actions on either the
 * selected envelopes or a single one, then reports the result through the EnvelopeView and
 * refreshes the unread badge. Subclasses supply the envelope list, the current folder and the
 * actual delete, flag, read and move operations. This class decides which envelopes to pass to
 * them and which result message to show. Two counters follow the selection so the action-mode flag
 * and mark icons stay in step. pendingAction holds a swiped row until a move or spam toggle
 * finishes with it.
 */
package app.mail.envelope;

import android.content.Context;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.folder.ListSelection;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import app.events.FolderMessageRef;
import app.events.MessageLocation;
import app.util.IterableUtils;
import app.util.ListUtils;

import d.j.a.view.MailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base presenter for envelope lists. It keeps the multi-selection state with its unread and
 * unflagged counters and runs the list actions (move, delete, flag, mark read, spam) on the
 * selected or single envelopes.
 */
public abstract class BaseEnvelopePresenter implements EnvelopePresenter {
    UnreadBadgeUpdater notifier;
    SettingsPreferences mailSettings;
    FolderStore folderRepository;

    Context context;

    /**
     * Number of selected envelopes whose isPinned is true. selectEnvelope and deselectEnvelope
     * change it by one, and the mark icon is switched off when it falls to zero.
     */
    public int unreadCount = 0;
    /**
     * Number of selected envelopes whose isArchived is false. It is kept the same way as
     * unreadCount and drives the flag icon.
     */
    public int unflaggedCount = 0;

    EnvelopeView view;

    // item whose swipe action waits for the result of the folder picker or the spam move
    public MailView pendingAction;

    EventBus eventBus;

    /**
     * Keys are envelope revisions, each selected together with the envelope's getCount value.
     */
    public ListSelection selection;


    /**
     * notifier, mailSettings, eventBus and context are not assigned in this class;
     * BaseEnvelopePresenter_MembersInjector sets them. folderRepository and selection stay null
     * until init runs.
     */
    public BaseEnvelopePresenter(EnvelopeView view) {
        ServiceLocator.getInstance().injectNetworkTarget7(this);
        this.view = view;
    }

    /**
     * Returns true as soon as one item is not archived, and false for an empty iterable. The flag
     * toggles use the result to decide whether to flag every item.
     */
    private boolean hasUnflagged(Iterable<FolderCounters> items) {
        for (FolderCounters envelope : items) {
            if (!envelope.isArchived()) {
                return true;
            }
        }
        return false;
    }

    public abstract void openEnvelope(FolderCounters envelope);

    protected abstract List<FolderCounters> getEnvelopes();

    /**
     * Filters the subclass's current list by revision, so selected ids that are no longer in the
     * list are left out.
     */
    private Iterable<FolderCounters> getSelectedEnvelopes() {
        return IterableUtils.filterToList(getEnvelopes(), i -> {
            long id = i.getRevision();
            return selection.isItemSelected(id);
        });
    }

    /**
     * True when no item is pinned, including for an empty iterable. The read toggles pass this
     * result straight to setRead.
     */
    private boolean noneUnread(Iterable<FolderCounters> items) {
        for (FolderCounters envelope : items) {
            if (envelope.isPinned()) {
                return false;
            }
        }
        return true;
    }

    public abstract int deleteEnvelopes(Iterable<FolderCounters> items);

    protected abstract void setFlagged(Iterable<FolderCounters> items, boolean flag);

    protected abstract int setRead(Iterable<FolderCounters> envelopes, boolean read);

    @Override
    public String getSortOrder() {
        return mailSettings.getSwipeRight();
    }

    public abstract Folder getCurrentFolder();

    @Override
    public void moveSelected() {
        // Passes a null envelope id so the picker result moves the whole selection. -1 is passed
        // when there is no current folder.
        Folder folder = getCurrentFolder();
        if (folder != null) {
            view.moveEnvelopes(null, folder.getId());
        } else {
            view.moveEnvelopes(null, -1);
        }
    }

    @Override
    public void clearSelection() {
        // Both counters are zeroed with the selection, so the next selectEnvelope counts from
        // scratch.
        view.resetCounters();
        unreadCount = 0;
        unflaggedCount = 0;
        selection.clear();
    }


    /**
     * Move an envelope, Shows alert dialog to pick a folder.
     *
     * @param envelope A plain model object for the envelope
     */
    @Override
    public void moveEnvelope(FolderCounters envelope, MailView pendingAction) {
        // The swiped row is kept so runPendingAction or moveEnvelopes can finish with it once the
        // picker returns.
        this.pendingAction = pendingAction;
        view.resetSelectionView();
        Long folderId = view.getSelectedId();
        if (folderId != null) {
            view.moveEnvelopes(envelope.getRevision(), folderId);
        } else {
            view.moveEnvelopes(envelope.getRevision(), -1);
        }
    }

    protected void resetActionMode() {
        view.closeActionMode();
        view.refreshView();
    }

    protected FolderCounters findEnvelope(long id) {
        // Linear search by revision; returns null when no envelope matches.
        return IterableUtils.findFirstMatch(getEnvelopes(), i -> i.getRevision() == id).orNull();
    }

    protected List<Long> toIds(Iterable<FolderCounters> envelopes) {
        return ListUtils.transformIterable(envelopes, c -> c.getRevision());
    }

    /**
     * Walks up from the folder's parent and returns the first ancestor whose type is not USER. If
     * there is none, it returns the topmost folder reached, or the folder itself when it has no
     * parent. The starting folder's own type is never checked. Example: C (USER) under B (USER)
     * under A (INBOX) returns A. If B's parent id does not resolve, the loop stops and returns B.
     */
    public Folder findSystemAncestor(Folder folder) {
        Folder ancestor = folder;
        Long parentId = folder.getParentId();
        while (parentId != null && folder != null) {
            folder = folderRepository.getFolder(parentId);
            if (folder != null) {
                if (folder.getFolderType() != Folder.FolderType.USER) {
                    ancestor = folder;
                    break;
                }
                ancestor = folder;
            }
            // The parent is read from ancestor, not folder, so the id is still valid after
            // getFolder returned null; the null folder then ends the loop.
            parentId = ancestor.getParentId();
        }
        return ancestor;
    }

    protected void init(FolderStore folderRepository) {
        this.folderRepository = folderRepository;
        // selection starts empty here, and setSelection can replace it later.
        selection = new ListSelection();
    }

    public void setSelection(ListSelection listSelection) {
        // Restores a saved selection together with its counters. Action mode and the icons are
        // switched on only when something is selected. A null argument leaves the current state as
        // it is.
        if (listSelection == null) {
            return;
        }
        this.selection = listSelection;
        unreadCount = selection.getUnreadCount();
        unflaggedCount = selection.getUnflaggedCount();
        if (selection.getCount() > 0) {
            enterActionMode();
            view.setSubtitle(String.valueOf(selection.getCount()));
            if (unreadCount > 0) {
                view.setMarkIcon(Boolean.TRUE);
            }
            if (unflaggedCount > 0) {
                view.setFlagIcon(Boolean.TRUE);
            }
        }
    }

    public ListSelection getSelection() {
        // The live counters are written into the selection first, so passing the result back to
        // setSelection restores the icons.
        selection.setUnreadCount(unreadCount);
        selection.setUnflaggedCount(unflaggedCount);
        return selection;
    }

    public void enterActionMode() {
        view.prepareActionMode();
        view.startActionMode();
        view.refreshView();
    }

    /**
     * Rebuilds the selection from the envelopes still present in the list, in list order, and
     * drops ids that vanished. Example: selected {1,2,3} and a list with revisions 2,3,4 leaves
     * {2,3} and subtitle "2".
     */
    protected void retainSelected(List<FolderCounters> list) {
        if (selection.isEmpty()) {
            return;
        }
        List<FolderCounters> newValues = new ArrayList<>();
        for (FolderCounters envelope : list) {
            long id = envelope.getRevision();
            if (selection.isItemSelected(id)) {
                newValues.add(envelope);
            }
        }
        // The selection is cleared before re-selecting, so stale ids cannot survive next to the
        // kept ones.
        selection.clear();
        for (FolderCounters value : newValues) {
            selection.select(value.getRevision(), value.getCount());
        }
        view.setSubtitle(String.valueOf(selection.getCount()));
    }

    @Override
    public boolean isActionModeActive() {
        return view.isActive();
    }

    protected abstract int moveEnvelopesToFolder(long pendingFolderId, Iterable<FolderCounters> items);

    /**
     * Handle move action
     *
     * @param pendingEnvelopeId pending mail, or null for the selected mails
     * @param pendingFolderId   target folder
     */
    @Override
    public int moveEnvelopes(Long pendingEnvelopeId, long pendingFolderId) {
        Iterable<FolderCounters> items;
        // A null id takes the selected envelopes; otherwise only the one found by revision is
        // moved. An empty set returns 0 without touching the view or the badge.
        if (pendingEnvelopeId == null) {
            items = getSelectedEnvelopes();
        } else {
            items = Arrays.asList(findEnvelope(pendingEnvelopeId));
        }
        if (Iterables.isEmpty(items)) {
            return 0;
        }

        int moved = moveEnvelopesToFolder(pendingFolderId, items);

        resetActionMode();
        // When the list itself is the spam folder, every move is reported with showSpamResult.
        // Otherwise the target folder's type picks the spam, trash or generic moved message.
        Folder folder = getCurrentFolder();
        if (folder != null && Folder.FolderType.SPAM.equals(folder.getFolderType())) {
            view.showSpamResult(moved);
        } else {
            switch (folderRepository.getFolderType(pendingFolderId)) {
                case SPAM:
                    view.showSpam(moved);
                    break;
                case TRASH:
                    view.showTrash(moved);
                    break;
                default:
                    view.showMoved(moved);
                    break;
            }
        }
        notifier.refreshBadge();
        // The swiped row is released here without its postAction being run.
        pendingAction = null;
        return moved;
    }


    /**
     * Toggle flag for selected mails.
     * <p/>
     * If any is unflagged, all of them turn flagged, otherwise they all
     * turn unflagged
     */
    @Override
    public void toggleFlagSelected() {
        Iterable<FolderCounters> envelopes = getSelectedEnvelopes();
        if (Iterables.isEmpty(envelopes)) {
            return;
        }

        // If any selected envelope is not archived, all get flag true; otherwise all get false.
        // Example: three selected with one not archived gives true, so all three are flagged.
        boolean flag = hasUnflagged(envelopes);
        if (flag) {
            unflaggedCount = IterableUtils.sizeOf(envelopes);
        } else {
            unflaggedCount = 0;
        }
        setFlagged(envelopes, flag);
        // After flagging, the menu entry offers to remove the flag, and after unflagging it offers
        // to flag.
        view.setFlagIcon(!flag);
        view.closeActionMode();
    }

    @Override
    public void moveSelectedToInbox() {
        // Goes through moveEnvelopes, so the result message, badge refresh and action-mode reset
        // are shared with the other moves.
        moveEnvelopes(null, folderRepository.getFolderId(Folder.FolderType.INBOX));
    }


    /**
     * Deletes the selected mails.
     */
    @Override
    public void deleteSelected() {

        Iterable<FolderCounters> items = getSelectedEnvelopes();
        // An empty selection returns without deleting anything or closing action mode.
        if (Iterables.isEmpty(items)) {
            return;
        }

        int deleted = deleteEnvelopes(items);
        resetActionMode();
        view.showTrash(deleted);
        notifier.refreshBadge();

        // The event carries the deleted count, the multiselect origin string, the folder and its
        // system ancestor. It is posted only when the current folder is known.
        Folder folder = getCurrentFolder();
        if (folder != null) {
            String origin = context.getString(R.string.localytics_events_email_action_delete_origin_multiselect);
            eventBus.post(new FolderMessageRef(deleted, origin, folder, findSystemAncestor(folder)));
        }
    }

    @Override
    public void toggleReadEnvelope(FolderCounters envelope) {
        List<FolderCounters> items = Lists.newArrayList(envelope);
        // Passes true to setRead when the envelope is not pinned, and false when it is. No
        // selection counters change.
        boolean unread = noneUnread(items);
        setRead(items, unread);
        notifier.refreshBadge();
    }


    @Override
    public void runPendingAction(Runnable postAction) {
        // Either hands postAction to the pending row's postAction or runs it at once; with neither
        // present, nothing happens. pendingAction is cleared so a later call cannot reuse the row.
        if (pendingAction != null) {
            pendingAction.postAction(postAction);
            pendingAction = null;
        } else if (postAction != null) {
            postAction.run();
        }
    }


    @Override
    public void deselectEnvelope(MailView itemView, FolderCounters envelope) {

        // counts is what selection.deselect returns; at 0 or below, action mode is closed through
        // resetActionMode.
        int counts = selection.deselect(envelope.getRevision(), envelope.getCount());
        // The counters go down only for the properties that raised them in selectEnvelope, so a
        // select and deselect pair cancels out.
        if (envelope.isPinned()) {
            if (--unreadCount == 0) {
                view.setMarkIcon(Boolean.FALSE);
            }
        }
        if (!envelope.isArchived()) {
            if (--unflaggedCount == 0) {
                view.setFlagIcon(Boolean.FALSE);
            }
        }

        itemView.setItemChecked(view, false);
        view.setSubtitle(String.valueOf(selection.getCount()));
        if (counts <= 0) {
            resetActionMode();
        }
    }


    @Override
    public String getSortField() {
        return mailSettings.getSwipeLeft();
    }

    @Override
    public void toggleSpamEnvelope(FolderCounters envelope, MailView pendingAction) {
        this.pendingAction = pendingAction;
        view.resetSelectionView();
        List<FolderCounters> targets = Lists.newArrayList(envelope);
        Folder folder = folderRepository.getFolder(envelope.getDate());
        Long targetFolderId;
        // An envelope already in a spam folder is sent to the inbox; any other is sent to spam.
        if (folder.getFolderType() == Folder.FolderType.SPAM) {
            targetFolderId = folderRepository.getFolderId(Folder.FolderType.INBOX);
        } else {
            targetFolderId = folderRepository.getFolderId(Folder.FolderType.SPAM);
        }
        int moved = moveEnvelopesToFolder(targetFolderId, targets);
        // A move into spam shows showSpam and a move out shows showSpamResult. Action mode is left
        // as it is, and pendingAction stays set for runPendingAction.
        switch (folderRepository.getFolderType(targetFolderId)) {
            case SPAM:
                view.showSpam(moved);
                break;
            default:
                view.showSpamResult(moved);
                break;
        }
        notifier.refreshBadge();
    }

    @Override
    public void moveSelectedToSpam() {
        moveEnvelopes(null, folderRepository.getFolderId(Folder.FolderType.SPAM));
    }


    @Override
    public void toggleFlagEnvelope(FolderCounters envelope) {
        List<FolderCounters> items = Lists.newArrayList(envelope);
        // Uses the same not-archived rule as toggleFlagSelected for one envelope, without touching
        // counters or icons.
        boolean hasUnflagged = hasUnflagged(items);
        setFlagged(items, hasUnflagged);
    }

    @Override
    public boolean isSpamEnabled() {
        return folderRepository.hasSpamFolder();
    }

    @Override
    public void onEnvelopeClick(MailView itemView, FolderCounters envelope) {
        // With nothing selected, a tap opens the envelope; once a selection exists, taps toggle
        // membership instead.
        if (selection.isEmpty()) {
            openEnvelope(envelope);
        } else if (selection.isItemSelected(envelope.getRevision())) {
            deselectEnvelope(itemView, envelope);
        } else {
            selectEnvelope(itemView, envelope);
        }

    }

    @Override
    public void toggleReadSelected() {
        Iterable<FolderCounters> items = getSelectedEnvelopes();
        // markRead is true when no selected envelope is pinned. The counter is rewritten only
        // while action mode is active, and the icon update and closing also need an active mode.
        boolean markRead = noneUnread(items);
        if (isActionModeActive()) {
            if (markRead) {
                unreadCount = IterableUtils.sizeOf(items);
            } else {
                unreadCount = 0;
            }
        }
        int marked = setRead(items, markRead);
        if (view.isActive()) {
            view.setMarkIcon(markRead);
            view.closeActionMode();
        }
        // The event is posted only when setRead reports at least one change and the current folder
        // is known.
        if (marked > 0) {
            Folder folder = getCurrentFolder();
            if (folder != null) {
                String origin = context.getString(R.string.localytics_events_email_action_mark_origin_multiselect);
                eventBus.post(new MessageLocation(marked, origin, folder, findSystemAncestor(folder)));
            }
        }
        notifier.refreshBadge();
    }

    @Override
    public void deleteEnvelope(FolderCounters envelope) {
        List<FolderCounters> target = Lists.newArrayList(envelope);
        view.resetSelectionView();
        deleteEnvelopes(target);
        notifier.refreshBadge();
        // The trash message shows envelope.getCount() rather than the value deleteEnvelopes
        // returns. Action mode and the selection are left as they are.
        view.showTrash(envelope.getCount());
    }

    @Override
    public void selectEnvelope(MailView itemView, FolderCounters envelope) {
        selection.select(envelope.getRevision(), envelope.getCount());
        itemView.setItemChecked(view, true);
        // enterActionMode runs on every select; the view's startActionMode creates a mode only
        // when none is running.
        enterActionMode();
        view.setSubtitle(String.valueOf(selection.getCount()));

        // Icons are only switched on here; deselectEnvelope switches them off when a counter
        // reaches zero.
        if (envelope.isPinned()) {
            view.setMarkIcon(Boolean.TRUE);
            unreadCount++;
        }
        if (!envelope.isArchived()) {
            view.setFlagIcon(Boolean.TRUE);
            unflaggedCount++;
        }
    }

    @Override
    public void toggleEnvelopeSelection(MailView itemView, FolderCounters envelope) {
        // Same toggle as onEnvelopeClick, but it never opens the envelope.
        if (selection.isItemSelected(envelope.getRevision())) {
            deselectEnvelope(itemView, envelope);
        } else {
            selectEnvelope(itemView, envelope);
        }
    }

    @Override
    public boolean toggleReadById(Long revision) {
        FolderCounters envelope = findEnvelope(revision);
        boolean isUnread = !envelope.isArchived();
        setFlagged(Lists.newArrayList(envelope), isUnread);
        return isUnread;
    }
}
