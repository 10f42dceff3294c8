/*
 * Holds a folder id and a threaded flag; Lombok supplies the isThreaded getter and the setters the
 * mapper uses.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonObject (
		fieldDetectionPolicy = FieldDetectionPolicy.NONPRIVATE_FIELDS
)
public class StubsSto {
	
	String folderId ;
	// The initializer also runs in the no-argument constructor that parse calls.
	boolean threaded = true ;

}
