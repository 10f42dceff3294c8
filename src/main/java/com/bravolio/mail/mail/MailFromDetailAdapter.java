/*
 * MailContactAdapter that renders the same contact rows and callbacks with the
 * view_item_contact_from_detail layout instead.
 */
package com.bravolio.mail.mail;

import com.bravolio.mobile.oxmail.R;

import app.compose.MailBodyView;

public class MailFromDetailAdapter extends MailContactAdapter {

	public MailFromDetailAdapter(ContactListCallbacks listener, MailBodyView viewFactory) {
		super(listener, viewFactory);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.view_item_contact_from_detail;
	}
	
}
