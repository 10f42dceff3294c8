/*
 * RecyclerView adapter for a mail's attachment list. Each row is inflated from one layout and
 * wrapped in a MailAttachmentViewHolder that gets both the action view and the callback. Filling a
 * row is left to the MailViewCallback, which receives the holder, the attachment, its position and
 * the list size. setItems swaps the whole list and redraws every row, and the list is empty until
 * it is first called.
 */
package com.bravolio.mail.mail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mobile.oxmail.R;

import app.compose.MailBodyView;

import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MailViewCallback attachmentBinder;
    final MailBodyView attachmentActions;
    List<MailAttachmentDto> items;

    public AttachmentAdapter(MailViewCallback attachmentBinder, MailBodyView attachmentActions) {
        this.attachmentBinder = attachmentBinder;
        this.attachmentActions = attachmentActions;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MailAttachmentViewHolder.
        MailAttachmentViewHolder mailHolder = (MailAttachmentViewHolder) holder;
        MailAttachmentDto item = items.get(position);
        // The callback also gets items.size(), so it can tell where this row sits in the whole
        // list.
        attachmentBinder.onBodyLoaded(mailHolder, item, position, items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.view_item_attachment, parent, false);
        return new MailAttachmentViewHolder(root, attachmentActions, attachmentBinder);
    }

    public void setItems(List<MailAttachmentDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
