/*
 * Converts flag actions to and from the generic action record. createAction reads the flag from
 * data1 and comma-separated conversation and mail ids from data3 and data4, and toDto writes the
 * flag and the mail ids back.
 */
package com.bravolio.mail.action;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.bravolio.mail.dto.ActionDto;

import app.util.ListUtils;

import java.util.List;

public class FlagActionFactory extends ActionPushConverter<FlagMailAction> {
  public FlagActionFactory() {
    super(PendingAction.ActionType.FLAG);
  }

  @Override
  public FlagMailAction createAction(ActionDto data) {
    Long pushId = data.getId();
    String flagged = data.getData1();
    // Boolean.parseBoolean yields true only for "true" in any letter case; any other value, null
    // included, means unflag.
    boolean flag = Boolean.parseBoolean(flagged);
    String idStr = data.getData3();
    // A null field means that list is absent. Empty entries are skipped; a non-numeric entry throws
    // NumberFormatException.
    List<Long> conversationIds = (idStr == null) ? null : ListUtils.transformListElements(Splitter.on(',').omitEmptyStrings().splitToList(idStr), new Function<String, Long>() {
          @Override
          public Long apply(String i) {
            return Long.valueOf(Long.parseLong(i));
          }
        });
    idStr = data.getData4();
    List<Long> mailIds = (idStr == null) ? null : ListUtils.transformListElements(Splitter.on(',').omitEmptyStrings().splitToList(idStr), new Function<String, Long>() {
          @Override
          public Long apply(String i) {
            return Long.valueOf(Long.parseLong(i));
          }
        });
    // The stored push id is copied onto the rebuilt action so it stays linked to its record.
    FlagMailAction action = new FlagMailAction(conversationIds, mailIds, flag);
    action.setPushId(pushId);
    return action;
  }

  @Override
  public ActionDto toDto(FlagMailAction action) {
    ActionDto data = new ActionDto();
    // The type is written as the enum constant's name.
    data.setType(PendingAction.ActionType.FLAG.name());
    data.setData1(Boolean.toString(action.isFlag()));
    List<Long> mailIds = action.getMailIds();
    // Without mail ids, data4 stays unset. skipNulls drops null entries, so [5, null, 7] is
    // written as "5,7".
    if (mailIds != null) {
      data.setData4(Joiner.on(',').skipNulls().join(mailIds).toString());
    }
    return data;
  }
}
