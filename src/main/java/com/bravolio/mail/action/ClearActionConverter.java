package com.bravolio.mail.action;

import com.bravolio.mail.dto.ActionDto;

/**
 * Converts CLEAR actions to and from ActionDto records. Only data1 is used, and it holds the
 * folder id.
 */
public class ClearActionConverter extends ActionPushConverter<ClearFolderAction2> {

    public ClearActionConverter() {
        super(PendingAction.ActionType.CLEAR);
    }

    @Override
    public ClearFolderAction2 createAction(ActionDto actionDto) {
        Long recordId = actionDto.getId();
        String folderId = actionDto.getData1();
        ClearFolderAction2 action = new ClearFolderAction2(PendingAction.ActionType.CLEAR, folderId);
        // The stored record id is carried over to the restored action. toDto leaves the id unset.
        action.setPushId(recordId);
        return action;
    }

    @Override
    public ActionDto toDto(ClearFolderAction2 action) {
        ActionDto dto = new ActionDto();
        dto.setType(PendingAction.ActionType.CLEAR.name());
        String folderId = action.getFolderId();
        dto.setData1(folderId);
        return dto;
    }
}
