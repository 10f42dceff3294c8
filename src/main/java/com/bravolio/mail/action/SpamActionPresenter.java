/*
 * Shows the outcome of the pending intent held by PendingActionManager and lets the user undo it
 * or carry it out. dispatchResult picks a view message from the intent's type, its count and the
 * types of its source and target folders. scheduleMove and onCancel lead to performIntent and
 * showDone, onStop undoes the intent and refreshes the unread badge, and onStart removes a move
 * that was posted but has not yet run. The injected handler carries the move, while a handler
 * created here carries the delayed hint.
 */
package com.bravolio.mail.action;

import android.content.Context;
import android.os.Handler;

import com.bravolio.mail.model.Folder;
import com.bravolio.mail.notification.UnreadBadgeUpdater;

import app.di.ServiceLocator;

import javax.inject.Inject;

public class SpamActionPresenter implements ActionStateCallback {

    @Inject
    Context context;

    @Inject
    PendingActionManager pendingActions;

    @Inject
    Handler handler;

    @Inject
    UnreadBadgeUpdater badgeUpdater;

    final ThreadActionView view;

    Handler delayHandler;

    Runnable hintRunnable;

    public SpamActionPresenter(ThreadActionView view) {
        ServiceLocator.getInstance().injectActionTarget32(this);
        this.view = view;
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be built on a thread that has one, such as the main thread.
        delayHandler = new Handler();
        hintRunnable = () -> view.showHint();
    }

    private Folder.FolderType getFolderType(long folderId) {
        Folder folder = pendingActions.findFolder(folderId);
        return folder.getFolderType();
    }

    /**
     * Kept as a single instance so that onStart removes exactly the callback scheduleMove posted.
     */
    Runnable moveRunnable = () -> runMove();

    private void runMove() {
        // Checked again at run time because the intent may be gone by the time a posted move runs.
        if (! pendingActions.hasIntent()) {
            return;
        }
        pendingActions.performIntent();
        view.showDone();
    }

    @Override
    public void onStart() {
        // Only a pending post is removed; a move that already ran is not undone.
        handler.removeCallbacks(moveRunnable);
    }

    @Override
    public void onStop() {
        if (! pendingActions.hasIntent()) {
            return;
        }
        // Undo happens only while an intent exists, and the badge is refreshed afterwards to
        // match.
        pendingActions.undo();
        badgeUpdater.refreshBadge();
    }

    @Override
    public void onDelay() {
        // Removing first stops repeated onDelay calls from stacking hints. Only the last one
        // fires, config_shortAnimTime milliseconds after it was posted.
        delayHandler.removeCallbacks(hintRunnable);
        int delay = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        delayHandler.postDelayed(hintRunnable, delay);
    }

    @Override
    public void onCancel() {
        // Performs the move at once on the calling thread instead of through the handler.
        runMove();
    }

    public void dispatchResult() {
        if (! pendingActions.hasIntent()) {
            return;
        }

        // A manager that is not idle presents the intent first, and the result message below is
        // still shown.
        if (! pendingActions.isIdle()) {
            pendingActions.presentIntent();
        }

        BatchAction action = pendingActions.getIntent();
        int mailsInThread = action.getCount();

        // Intents of any other BatchAction type show no message.
        if (action instanceof ConditionalAction || action instanceof QuietMailAction) {
            // A single mail shows showDeleted. Larger batches show the trash result with their
            // count.
            if (mailsInThread == 1) {
                view.showDeleted();
            } else {
                view.showTrash(mailsInThread);
            }
        } else if (action instanceof FolderScopedAction) {
            // A busy view gets no message for folder moves, although the intent may already have
            // been presented above.
            if (view.isBusy()) {
                return;
            }
            FolderScopedAction action2 = (FolderScopedAction) action;
            Folder.FolderType sourceType = getFolderType(action2.getFirstFolderId());
            // The first folder id is taken as the source. With a count of 2, a source of SPAM
            // shows showSpamResult(2) whatever the target is. Otherwise a TRASH target shows
            // showTrash(2), a SPAM target shows showSpam(2), and any other target shows
            // showMoved(2).
            if (sourceType.equals(Folder.FolderType.SPAM)) {
                view.showSpamResult(mailsInThread);
            } else {
                Folder.FolderType target = getFolderType(action2.getFolderId());
                switch (target) {
                    case SPAM:
                        view.showSpam(mailsInThread);
                        break;
                    case TRASH:
                        view.showTrash(mailsInThread);
                        break;
                    default:
                        view.showMoved(mailsInThread);
                }
            }
        }
    }

    public void scheduleMove() {
        if (! pendingActions.hasIntent()) {
            return;
        }
        // Posting rather than running lets the move happen on the handler's thread, and it can
        // still be removed by onStart before it runs.
        handler.post(moveRunnable);
    }
}
