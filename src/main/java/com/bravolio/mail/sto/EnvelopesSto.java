/*
 * Carries one folder id and the list of mail ids in it; the mapper creates it with the no-argument
 * constructor and fills it through the Lombok setters.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Parameter Object for the envelopes of mails
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class EnvelopesSto {
	String folderId;
    List<String> mailIds;
}
