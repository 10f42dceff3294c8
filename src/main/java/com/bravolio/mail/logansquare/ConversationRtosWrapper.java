/*
 * Only @Getter is generated, so the mapper writes threads directly; the field must stay visible
 * within this package.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.rto.ConversationRto;

import java.util.List;

import lombok.Getter;

/**
 * Wraps the "threads" JSON list.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Getter
public class ConversationRtosWrapper {
  @JsonField(name = "threads")
  List<ConversationRto> threads;
}
