/*
 * Base for converting one kind of pending action to and from an ActionDto; each subclass is tied
 * to the action type passed to its constructor.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ActionDto;

public abstract class ActionPushConverter<ActionPushType extends PendingAction> {
    final PendingAction.ActionType type;
    public ActionPushConverter(PendingAction.ActionType type) {
        this.type = type;
    }

    public abstract ActionDto toDto(ActionPushType action);
    public abstract ActionPushType createAction(ActionDto dto);
    public PendingAction.ActionType getType() {
        return type;
    }
}
