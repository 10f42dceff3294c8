/*
 * Names the OAuth service for a provider and the label to show for it, mapped to the JSON keys
 * serviceId and displayName.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
public class AccountProviderOAuth {
  String serviceId;
  String displayName;
}
