/*
 * Carries a list of mail ids; @Data supplies the getter and setter its JSON mapper uses.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class DeleteMoveRto {
    /**
     * A array of emailIds
     */
    List<String> mailIds;
}
