/*
 * Delete/move conversation filter that keeps all of its parent's behaviour and only adds a
 * toString that wraps the parent's text in this subclass's name.
 */
package com.bravolio.mail.action;

public class DeleteMoveOriginConversationsActionFilter extends DeleteMoveConversationsActionFilter {
    public DeleteMoveOriginConversationsActionFilter(DeleteMoveConversationsActionIndex index) {
        super(index);
    }

    @Override
    public String toString() {
        return "DeleteMoveOriginConversationsActionFilter(super=" + super.toString() + ")";
    }
}
