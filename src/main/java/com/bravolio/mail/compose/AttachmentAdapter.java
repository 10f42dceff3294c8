/*
 * Shows a compose screen's attachments in a RecyclerView, inflating one attachment row per item
 * and handing each bind to the listener passed in, which fills the row. The list is replaced whole
 * through setItems, which also refreshes every row.
 */
package com.bravolio.mail.compose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mobile.oxmail.R;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MailAttachmentDto> items = new ArrayList<>();
    AutocompleteListener presenter;
    Context context;

    public AttachmentAdapter(AutocompleteListener presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to ComposeView, so every holder built by onCreateViewHolder must
        // implement it or binding fails with ClassCastException.
        presenter.onAttachmentClicked((ComposeView)holder, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_attachment_compose, parent, false);
        return new AttachmentViewHolder(view, presenter, context);
    }

    void setItems(List<MailAttachmentDto> items) {
        // Keeps the caller's list reference as the adapter's data; a null list would make
        // getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }
}
