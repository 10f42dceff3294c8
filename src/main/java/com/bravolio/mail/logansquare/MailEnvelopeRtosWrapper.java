/*
 * Carries the list of mail envelopes found under the JSON key "mails"; Lombok's @Data generates
 * the accessors that the mapper uses.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.rto.MailEnvelopeRto;

import java.util.List;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MailEnvelopeRtosWrapper {
    @JsonField(name = "mails")
    List<MailEnvelopeRto> mailEnvelopeRtos = null;
}
