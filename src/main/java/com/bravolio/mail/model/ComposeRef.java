/*
 * Holds an identifier, a label and a ContactSource, set only in the constructor here and read back
 * through getters.
 */
package com.bravolio.mail.model;

import com.bravolio.mail.compose.ContactSource;

public class ComposeRef {

	String uid;
	String label;
	ContactSource composer;


	public ComposeRef (String uid,  String label, ContactSource composer) {
		super();

		this.uid = uid;
		this.label = label;
		this.composer = composer;
	}

	public ContactSource getComposer() {
		return composer;
	}

	public String getLabel() {
		return label;
	}

	public String getUid() {
		return uid;
	}


}
