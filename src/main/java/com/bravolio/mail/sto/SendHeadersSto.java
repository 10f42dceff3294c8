/*
 * Holds the two reply-threading header values; Lombok supplies the accessors the mapper calls, and
 * the JsonField names fix the JSON keys.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonObject (
		fieldDetectionPolicy = FieldDetectionPolicy.NONPRIVATE_FIELDS
)
public class SendHeadersSto {
	
	@JsonField(name = "References") String references;
	// Stored under the key "In-Reply-To", not "replyTo".
	@JsonField(name = "In-Reply-To") String replyTo;
	
}
