/*
 * Converts DeleteAction to and from ActionDto. Id lists are stored as comma-joined strings in
 * data2 and data5, the destination folder in data3, and the deleteOnly flag in data4 as text.
 */
package com.bravolio.mail.action;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.bravolio.mail.dto.ActionDto;

import app.util.ListUtils;

import java.util.List;

public class DeleteActionConverter extends ActionPushConverter<DeleteAction> {

    public DeleteActionConverter() {
        super(PendingAction.ActionType.DELETE);
    }

    @Override
    public DeleteAction createAction(ActionDto actionDto) {
        Long recordId = actionDto.getId();
        String ids = actionDto.getData2();
        // A null field leaves the list null. Empty pieces are skipped; each remaining piece goes through
        // Long.parseLong, which throws NumberFormatException on non-numeric text.
        List<Long> mailIds = (ids != null)
            ? ListUtils.transformIterable(Splitter.on(',').omitEmptyStrings().splitToList(ids), s -> Long.parseLong(s))
            : null;
        String destination = actionDto.getData3();
        // Boolean.parseBoolean gives false for null and for any text other than a case-insensitive
        // "true", so a missing data4 means deleteOnly is false.
        boolean deleteOnly = Boolean.parseBoolean(actionDto.getData4());
        String conversationIdsString = actionDto.getData5();

        // Parsed like the first list: a null field stays null and empty pieces are dropped.
        List<Long> conversationIds = (conversationIdsString != null)
            ? ListUtils.transformIterable(Splitter.on(',').omitEmptyStrings().splitToList(conversationIdsString), s -> Long.parseLong(s))
            : null;

        DeleteAction action = new DeleteAction(mailIds, conversationIds, destination, deleteOnly);
        // Only this reading side sets the push id, because toDto writes no id field.
        action.setPushId(recordId);
        return action;
    }

    @Override
    public ActionDto toDto(DeleteAction action) {
        ActionDto dto = new ActionDto();
        dto.setType(PendingAction.ActionType.DELETE.name());
        List<Long> conversationIds = action.getConversationIds();
        if (conversationIds != null) {
            // skipNulls drops null entries. For example, [3, null, 7] becomes "3,7", and a list of
            // only nulls becomes "", which later parses to an empty list rather than null because
            // empty pieces are omitted.
            String ids = Joiner.on(',').skipNulls().join(conversationIds);
            dto.setData2(ids);
        }
        dto.setData3(action.getDestinationFolder());
        // Written as "true" or "false", which parseBoolean reads back to the same value.
        dto.setData4(Boolean.toString(action.isDeleteOnly()));
        List<Long> mailIds = action.getMailIds();
        // A null list leaves data5 unset, and a non-null one is joined the same way as above.
        if (mailIds != null) {
            String ids = Joiner.on(',').skipNulls().join(mailIds);
            dto.setData5(ids);
        }
        return dto;
    }
}
