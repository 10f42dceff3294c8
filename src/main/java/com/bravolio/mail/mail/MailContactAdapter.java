/*
 * RecyclerView adapter for mail contacts with one row type: onCreateViewHolder inflates
 * getItemLayoutId() into a MailContactViewHolder, and onBindViewHolder delegates each row's
 * content to the ContactListCallbacks listener. Subclasses change only the layout.
 */
package com.bravolio.mail.mail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mobile.oxmail.R;

import app.compose.MailBodyView;

import java.util.List;

public class MailContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final ContactListCallbacks listener;

	List<MailContactDto> contacts;

	final MailBodyView viewHolderFactory;

	public MailContactAdapter(ContactListCallbacks listener, MailBodyView viewFactory) {
		super();
		this.listener = listener;
		this.viewHolderFactory = viewFactory;
	}
	
	@Override
	public int getItemCount() {
		// No list set yet counts as empty, so no rows show before setContacts runs.
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder here builds only MailContactViewHolder rows.
		MailContactViewHolder contactHolder = (MailContactViewHolder) holder;
		MailContactDto contactItem = contacts.get(position);
		listener.bindContact(contactHolder, contactItem, position, getItemCount());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View contactView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
		return new MailContactViewHolder(contactView, viewHolderFactory);
	}
	
	public void setContacts(List<MailContactDto> item) {
		contacts = item;
		// The list reference is kept, not copied, and every row is rebound.
		notifyDataSetChanged();
	}

	protected int getItemLayoutId() {
		return R.layout.view_item_contact;
	}

}
