/*
 * RecyclerView adapter for outbox mails, built on HeaderAdapter. Section positions are mapped to
 * list indexes, and each row is inflated as an OutboxMailViewHolder. Binding hands the mail to the
 * OutboxItemActions callback and points the row's click and long-click listeners at that mail and
 * callback. setItems swaps the backing list and redraws every row.
 */
package com.bravolio.mail.outbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mobile.oxmail.R;

import app.adapter.HeaderAdapter;

import java.util.List;

public class OutboxAdapter
	extends HeaderAdapter
{

	final OutboxItemActions callback;

	public OutboxAdapter(OutboxItemActions callback, RecyclerView listView) {
		super(listView);
		this.callback = callback;
	}

	private boolean isSwipeLocked(OutboxMailViewHolder holder) {
		return holder.getSwipeListener().isDragLocked();
	}

	/**
	 * Null until setItems is called; until then getSectionItemCount reports zero rows.
	 */
	List<MailDto> items;

	@Override
	public void bindSectionItem(RecyclerView.ViewHolder cardHolder, int idx) {
		// idx is a section position; toMappedPosition turns it into the index used on items.
		int folderIndex = toMappedPosition(idx);
		OutboxMailViewHolder holder = (OutboxMailViewHolder) cardHolder;

		// A row whose swipe is not drag-locked is closed without animation, so a reused holder
		// does not keep another mail's open state.
		final boolean isLocked = isSwipeLocked(holder);
		if(isLocked) {
		} else {
			holder.swipeRevealLayout.close(false);
		}

		MailDto mailDto = items.get(folderIndex);
		callback.onBindItem(holder, mailDto);
		holder.getContentClickListener()
			.setItem(mailDto);
		holder.getLongClickListener()
			.setItem(mailDto);

		// The callback is set on both listeners at every bind, along with the item, so each click
		// reaches the current handler with the current mail.
		holder.getContentClickListener()
			.setCallback(callback);
		holder.getLongClickListener()
			.setCallback(callback);
	}

	@Override
	public RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
			.from(parent.getContext())
			.inflate(R.layout.view_item_mail_outbox, parent, false);
		return new OutboxMailViewHolder(view);
	}


	void refresh() {
		notifyDataSetChanged();
	}

	void setItems(List<MailDto> items) {
		this.items = items;
		refresh();
	}

	@Override
	public int getSectionItemCount() {
		if(items
			== null) {
			return 0;
		}
		return items
			.size();
	}
}
