/*
 * Converts between ClearAction and its stored ActionDto and keeps the folder id in data1. Only the
 * reading side copies a record id, as the push id.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ActionDto;

public class ClearActionConverter extends ActionPushConverter<ClearAction> {

    public ClearActionConverter() {
        super(PendingAction.ActionType.CLEAR);
    }

    @Override
    public ClearAction createAction(ActionDto actionDto) {
        Long recordId = actionDto.getId();
        String folderId = actionDto.getData1();
        // Calls the protected constructor directly, which runs injection just as create does, and
        // then attaches the stored record id.
        ClearAction action = new ClearAction(PendingAction.ActionType.CLEAR, folderId);
        action.setPushId(recordId);
        return action;
    }

    @Override
    public ActionDto toDto(ClearAction action) {
        ActionDto dto = new ActionDto();
        dto.setType(PendingAction.ActionType.CLEAR.name());
        String folderId = action.getFolderId();
        dto.setData1(folderId);
        return dto;
    }
}
