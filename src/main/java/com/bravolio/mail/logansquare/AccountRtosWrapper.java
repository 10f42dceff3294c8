/*
 * Holds the account list for LoganSquare; Lombok @Data provides getAccountRtos and setAccountRtos,
 * which the mapper calls.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.rto.AccountRto;

import java.util.List;

import lombok.Data;

/**
 * Wraps the "accounts" JSON list.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class AccountRtosWrapper {
  @JsonField(name = "accounts")
  List<AccountRto> accountRtos;
}
