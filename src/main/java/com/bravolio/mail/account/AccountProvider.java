/*
 * Holds one mail provider entry: an id, a display name, and optional preset and OAuth settings.
 * Lombok supplies the accessors, equals, hashCode and toString.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * NONPRIVATE_FIELDS makes each package-private field a JSON key under its own field name.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
public class AccountProvider {
  String id;
  String name;

  AccountProviderPreset preset;
  AccountProviderOAuth oauth;

  // neither a preset nor an OAuth configuration is attached
  public boolean isPlainProvider() {
    return !hasPreset() && !hasOauth();
  }

  public boolean hasOauth() {
    return oauth != null;
  }

  public boolean hasPreset() {
    return preset != null;
  }
}
