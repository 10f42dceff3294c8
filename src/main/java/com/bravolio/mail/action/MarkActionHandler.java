/*
 * Converts mark actions to and from stored ActionDto rows. data1 holds the unread flag as text,
 * and data3 and data4 hold comma-separated conversation and mail ids. createAction reverses toDto
 * and copies the row id over as the action's push id.
 */
package com.bravolio.mail.action;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.bravolio.mail.action.PendingAction.ActionType;
import com.bravolio.mail.dto.ActionDto;

import app.util.ListUtils;

import java.util.List;

public class MarkActionHandler extends ActionPushConverter<MarkMailsAction> {

	public MarkActionHandler() {
		super(ActionType.MARK);
	}

	@Override public MarkMailsAction createAction(ActionDto dto) {
		Long actionId = dto.getId();
		// Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
		// different value reads as false.
		boolean unread = Boolean.parseBoolean(dto.getData1());
		String cs = dto.getData3();
		// omitEmptyStrings drops blanks, so "4,,9" parses to [4, 9] and "" to an empty list. A
		// null field stays null, and a non-numeric piece makes Long.parseLong throw
		// NumberFormatException.
		List<Long> conversationIds = cs != null ? ListUtils.transformListElements(Splitter.on(',').omitEmptyStrings().splitToList(cs), new Function<String, Long>() {
			@Override public Long apply(String l) {
				return Long.parseLong(l);
			}
		}) : null;
		String is = dto.getData4();
		List<Long> mailIds = is != null ? ListUtils.transformListElements(Splitter.on(',').omitEmptyStrings().splitToList(is), new Function<String, Long>() {
			@Override public Long apply(String atom) {
				return Long.parseLong(atom);
			}
		}) : null;

		MarkMailsAction revision = new MarkMailsAction(conversationIds, mailIds, unread);
		// The push id ties the rebuilt action to its stored row, which RemoveActionTask deletes by
		// this id.
		revision.setPushId(actionId);

		return revision;
	}

	/**
	 * The flag, the conversation ids (data3) and the mail ids (data4) are written, as createAction
	 * reads them. Null ids leave the field unset. skipNulls drops
	 * null entries, so [1, null, 3] becomes "1,3".
	 */
	@Override public ActionDto toDto(MarkMailsAction action) {
		ActionDto dto = new ActionDto();
		dto.setType(ActionType.MARK.name());

		dto.setData1(Boolean.toString(action.isUnread()));

		List<Long> ids = action.getMailIds();

		if (action.getConversationIds() != null) {
			dto.setData3(Joiner.on(',').skipNulls().join(action.getConversationIds()));
		}

		if (ids != null) {
			dto.setData4(Joiner.on(',').skipNulls().join(ids).toString());
		}

		return dto;
	}
}
