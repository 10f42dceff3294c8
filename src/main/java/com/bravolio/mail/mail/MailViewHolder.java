/*
 * Owns one MailBodyView built on the application instance, with the mail layout and then its
 * footer added as children, plus a lazily created MailJsBridge; destroyViews detaches and destroys
 * the view.
 */
package com.bravolio.mail.mail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mobile.oxmail.R;

import app.compose.MailBodyView;
import app.compose.MailJsBridge;

public class MailViewHolder {

	private MailBodyView mailView;

	public MailJsBridge viewBinder;
	
	public MailViewHolder() {
		final OxMail app = OxMail.getInstance();
		final LayoutInflater inflater = LayoutInflater.from(app);
		mailView = new MailBodyView(app);
		final View view = inflater.inflate(R.layout.view_mail, mailView, false);
		mailView.addView(view);
		final View footer = inflater.inflate(R.layout.view_mail_footer, mailView, false);
		mailView.addView(footer);
	}

	public MailJsBridge getBinder() {
		// Created on first request and again after destroyViews clears it.
		if (viewBinder == null) {
			viewBinder = new MailJsBridge(OxMail.getInstance());
		}
		return viewBinder;
	}

	public MailBodyView getMailView() {
		return mailView;
	}

	public void destroyViews() {
		final ViewGroup parent = (ViewGroup)mailView.getParent();
		if (parent != null) {
			parent.removeView(mailView);
		}
		mailView.destroy();
		// After this getMailView returns null, and a second destroyViews would throw
		// NullPointerException on mailView.
		mailView = null;
		viewBinder = null;
	}

}
