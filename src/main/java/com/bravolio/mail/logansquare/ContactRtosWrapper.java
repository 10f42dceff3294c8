/*
 * Only @Getter is generated, so the mapper sets contacts directly; the field must stay visible
 * within this package.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.rto.ContactRto;

import java.util.List;

import lombok.Getter;

/**
 * Wraps the "contacts" JSON list.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Getter
public class ContactRtosWrapper {
  @JsonField(name = "contacts")
  List<ContactRto> contacts;
}
