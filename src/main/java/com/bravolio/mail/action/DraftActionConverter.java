/*
 * Converts between stored action records and SendDraftAction. data1 carries the draft id and data2
 * the folder id, both as decimal strings. createAction parses them back and keeps the record's id
 * as the push id.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ActionDto;

public class DraftActionConverter extends ActionPushConverter<SendDraftAction> {

	public DraftActionConverter() {
		super(PendingAction.ActionType.DRAFT);
	}

	@Override
	public SendDraftAction createAction(ActionDto draftPush) {
		Long pushId = draftPush.getId();
		String data1 = draftPush.getData1();
		String data2 = draftPush.getData2();
		
		// Long.valueOf throws NumberFormatException on a null or non-numeric field such as "12a".
		Long draftId = Long.valueOf(data1);
		Long folderId = Long.valueOf(data2);
		
		SendDraftAction action = new SendDraftAction(draftId,folderId);
		action.setPushId(pushId);
		
		return action;
	}

	@Override
	public ActionDto toDto(SendDraftAction action) {
		// No id is set on the record built here, only its type and the two data fields.
		ActionDto dto = new ActionDto();
		dto.setType(PendingAction.ActionType.DRAFT.name());
		dto.setData1(String.valueOf(action.getDraftId()));
		dto.setData2(String.valueOf(action.getFolderId()));
		return dto;
	}
}
