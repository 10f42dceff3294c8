/*
 * Wraps the list of known providers under the single JSON key providers, the top-level shape that
 * its mapper reads.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
public class AccountProviders {
  List<AccountProvider> providers;
}
