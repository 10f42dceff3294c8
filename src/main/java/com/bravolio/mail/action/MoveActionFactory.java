/*
 * Converts move actions to and from the generic action record. data2 holds the comma-separated
 * conversation ids, data3 the destination folder and data4 the comma-separated mail ids. toDto
 * writes each id field only when its list is present. A record read back by createAction therefore
 * gives the same lists and folder, minus any null ids.
 */
package com.bravolio.mail.action;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.bravolio.mail.dto.ActionDto;

import app.util.ListUtils;

import java.util.List;

public class MoveActionFactory extends ActionPushConverter<MoveAction> {
  @Override
  public MoveAction createAction(ActionDto data) {
    Long pushId = data.getId();
    String idStr = data.getData2();
    // A null field means that list is absent. Example: "12,34" gives [12, 34]. Empty entries are
    // skipped; a non-numeric entry throws NumberFormatException.
    List<Long> conversationIds = (idStr == null) ? null : ListUtils.transformListElements(Splitter.on(',').omitEmptyStrings().splitToList(idStr), new Function<String, Long>() {
          @Override
          public Long apply(String i) {
            return Long.valueOf(Long.parseLong(i));
          }
        });
    String destinationFolder = data.getData3();
    idStr = data.getData4();
    // Same parsing as data2 above, written as a lambda.
    List<Long> mailIds = (idStr == null) ? null : ListUtils.transformListElements(Splitter.on(',').omitEmptyStrings().splitToList(idStr), i -> Long.parseLong(i));
    // getType() returns the MOVE type passed to the parent in the constructor. The stored push id
    // is copied so the action stays tied to its record.
    MoveAction action = new MoveAction(getType(), conversationIds, mailIds, destinationFolder);
    action.setPushId(pushId);
    return action;
  }

  public MoveActionFactory() {
    super(PendingAction.ActionType.MOVE);
  }

  @Override
  public ActionDto toDto(MoveAction action) {
    ActionDto data = new ActionDto();
    data.setType(PendingAction.ActionType.MOVE.name());
    List<Long> conversationIds = action.getConversationIds();
    if (conversationIds != null) {
      // skipNulls drops null entries, so [12, null, 34] becomes "12,34". An empty list yields an
      // empty string, which createAction reads back as an empty list.
      String idStr = Joiner.on(',').skipNulls().join(conversationIds);
      data.setData2(idStr);
    }
    data.setData3(action.getDestinationFolder());
    List<Long> mailIds = action.getMailIds();
    if (mailIds != null) {
      String idStr = Joiner.on(',').skipNulls().join(mailIds);
      data.setData4(idStr);
    }
    return data;
  }
}
