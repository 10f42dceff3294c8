/*
 * Converts between stored action records and MarkMailsAction. data1 holds the action's folder id,
 * and data2 holds its remote ids joined by commas.
 */
package com.bravolio.mail.action;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.bravolio.mail.dto.ActionDto;

import java.util.List;

public class MarkRemoteActionConverter extends ActionPushConverter<MarkMailsAction> {
	public MarkRemoteActionConverter() {
		super(PendingAction.ActionType.MARK_REMOTE);
	}
	
	@Override
	public MarkMailsAction createAction(ActionDto dto) {
		Long id = dto.getId();
		String local = dto.getData1();
		String remoteStr = dto.getData2();
		// A null data2 gives a null id list. Splitter keeps empty pieces, so "a,,b" yields ["a",
		// "", "b"].
		List<String> remoteIds = remoteStr!=null?Splitter.on(',').splitToList(remoteStr):null;
		MarkMailsAction action = new MarkMailsAction(local,remoteIds);
		action.setPushId(id);
		return action;
	}
	
	@Override
	public ActionDto toDto(MarkMailsAction action) {
		ActionDto dto = new ActionDto();
		dto.setType(PendingAction.ActionType.MARK_REMOTE.name());
		dto.setData1(action.getFolderId());
		List<String> ids = action.getRemoteIds();
		if (ids!=null) {
			// skipNulls drops null ids, so they do not survive a round trip. When the list is
			// null, data2 is left unset.
			dto.setData2(Joiner.on(',').skipNulls().join(ids));
		}
		return dto;
	}
}
