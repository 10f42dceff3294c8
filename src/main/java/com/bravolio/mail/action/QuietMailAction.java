/*
 * Variant of the folder update action that skips both undoing additions and applying changes to
 * folders when silent is set; otherwise each call goes to the parent.
 */
package com.bravolio.mail.action;

public class QuietMailAction extends MailFolderUpdateAction {
  boolean silent;

  @Override
  protected void undoAdditions() {
    if (this.silent) {
      return;
    }
    super.undoAdditions();
  }

  @Override
  protected void applyAllToFolders() {
    if (this.silent) {
      return;
    }
    super.applyAllToFolders();
  }

  /**
   * The other arguments pass to the parent unchanged; only silent is kept here.
   */
  public QuietMailAction(Iterable items, ActionStep mode, PendingAction task, ActionFilter filter, ActionFilter oppositeFilter,
      DeleteMoveMailsIndex index, Long folderService, boolean silent) {
    super(items, mode, task, filter, oppositeFilter, index, folderService);
    this.silent = silent;
  }
}
