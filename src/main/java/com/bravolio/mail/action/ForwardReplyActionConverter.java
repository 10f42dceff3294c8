/*
 * Converter for ForwardReplyAction that stores only the type name.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ActionDto;

public class ForwardReplyActionConverter extends ActionPushConverter<ForwardReplyAction> {

    public ForwardReplyActionConverter() {
        super(PendingAction.ActionType.FORWARD_REPLY);
    }

    @Override
    public ForwardReplyAction createAction(ActionDto actionDto) {
        // The dto is ignored entirely, so no push id or other data is restored.
        return new ForwardReplyAction();
    }

    @Override
    public ActionDto toDto(ForwardReplyAction action) {
        ActionDto dto = new ActionDto();
        dto.setType(PendingAction.ActionType.FORWARD_REPLY.name());
        return dto;
    }
}
