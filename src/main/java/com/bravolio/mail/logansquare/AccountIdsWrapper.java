/*
 * Holds the account id list for LoganSquare; Lombok @Data supplies the getIds and setIds that the
 * mapper calls.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.Data;

/**
 * Wraps the "accountIds" JSON list.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class AccountIdsWrapper {
  @JsonField(name = "accountIds")
  List<String> ids;
}
