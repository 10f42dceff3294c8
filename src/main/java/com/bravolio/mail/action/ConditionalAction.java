/*
 * ChangeMailsAction whose folder bookkeeping can be switched off: when disabled is true,
 * addAllToTargetFolders and removeAllFromFolders skip the parent's work. Both constructors pass
 * their other arguments straight to the matching parent constructor.
 */
package com.bravolio.mail.action;

public class ConditionalAction extends ChangeMailsAction {
	/**
	 * Not final, so code in this package can change it after construction; each override reads it
	 * at call time.
	 */
	boolean disabled;

	public ConditionalAction(Iterable<Long> conversationIds, ActionStep source, PendingAction action, ActionFilter persistent, DeleteMoveConversationsActionIndex index, Long targetFolder, boolean disabled) {
		super(conversationIds, source, action, persistent, index, targetFolder);
		this.disabled = disabled;
	}

	public ConditionalAction(int itemCount, ActionStep source, PendingAction action, ActionFilter persistent, DeleteMoveConversationsActionIndex index, Long targetFolder, boolean disabled) {
		super(itemCount, source, action, persistent, index, targetFolder);
		this.disabled = disabled;
	}

	@Override protected void addAllToTargetFolders() {
		if (!disabled) {
			super.addAllToTargetFolders();
		}
	}

	@Override protected void removeAllFromFolders() {
		if (!disabled) {
			super.removeAllFromFolders();
		}
	}
}
