/*
 * Batch action base that adds folder identity. Both constructors pass straight through to
 * BatchAction, and subclasses must report a primitive first folder id and a boxed folder id.
 */
package com.bravolio.mail.action;

import java.util.List;

public abstract class FolderScopedAction extends BatchAction {
    public FolderScopedAction(Iterable mails, ActionStep cb, PendingAction targetRemove, List<ActionFilter> targetBuckets) {
        super(mails, cb, targetRemove, targetBuckets);
    }

    public FolderScopedAction(int stepSize, ActionStep cb, PendingAction targetRemove, List<ActionFilter> targetBuckets) {
        super(stepSize, cb, targetRemove, targetBuckets);
    }

    public abstract long getFirstFolderId();
    public abstract Long getFolderId();
}
