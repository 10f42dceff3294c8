/*
 * Carries one outgoing message: address lists as lists of string lists, attachments, subject,
 * numeric options and nested headers. Lombok generates the accessors, builder and constructors,
 * and the package-private fields are all mapped under their own names.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy;

import java.util.List;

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
public class SendSto {
	
	List<List<String>> from ;
	List<List<String>> to ;
	List<List<String>> cc ;
	List<List<String>> bcc ;
	List<AttachmentSto> attachments ;
	String subject ;
	int priority ;

	// @Builder.Default makes the builder start from this initializer.
	@Builder.Default
	int vcard = 0 ;

	@Builder.Default
	int sendtype = 0 ;

	SendHeadersSto headers ;
	Integer flags ;
	String msgref ;
	@JsonField(name = "disp_notification_to") Boolean disp_notification_to ;
	
}
