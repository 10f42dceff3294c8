/*
 * Holds the list of mail bodies that appears under the JSON key "mails"; Lombok's @Data supplies
 * the getter and setter that the mapper calls.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.rto.MailBodyRto;

import java.util.List;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MailBodyRtosWrapper {
    @JsonField(name = "mails")
    List<MailBodyRto> mailBodyRtos = null;
}
