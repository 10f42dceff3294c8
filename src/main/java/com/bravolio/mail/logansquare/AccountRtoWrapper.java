/*
 * Carries one AccountRto under the JSON key "account"; Lombok @Data generates the accessors that
 * the mapper uses.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.rto.AccountRto;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class AccountRtoWrapper {
  @JsonField(name = "account")
  AccountRto accountRto;
}
