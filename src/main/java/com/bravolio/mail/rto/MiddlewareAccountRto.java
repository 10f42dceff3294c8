package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.Getter;

/**
 * Wraps a mailbox's account data, serialized using LoganSquare.
 */
@Getter
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@lombok.Setter
@Data
public class MiddlewareAccountRto {
    MiddlewareAccountDataRto data;
}
