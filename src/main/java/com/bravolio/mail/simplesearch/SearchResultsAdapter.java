/*
 * Supplies search items to a HeaderAdapter as its section rows, each shown in a
 * HighlightViewHolder. Positions from the base class go through toMappedPosition before indexing
 * the item list. Stable ids are on, and each row's id is its mail's revision. Binding hands the
 * row content and state to the presenter and wires the click and long-click listeners back to it.
 * setItems replaces the whole list.
 */
package com.bravolio.mail.simplesearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.folder.EnvelopeViewHolder;
import com.bravolio.mobile.oxmail.R;

import app.adapter.HeaderAdapter;

import java.util.List;

public class SearchResultsAdapter extends HeaderAdapter {
    final SearchResultsPresenter presenter;
    List<SearchItem> items;

    public SearchResultsAdapter(SearchResultsPresenter presenter, RecyclerView recyclerView) {
        super(recyclerView);
        this.presenter = presenter;
        setHasStableIds(true);
    }

    @Override
    public long getSectionItemIdForPosition(int position) {
        // Maps the base-class position to an index in items before lookup.
        position = toMappedPosition(position);
        SearchItem item = items.get(position);
        return item.getMail().getRevision();
    }

    @Override
    public void bindSectionItem(RecyclerView.ViewHolder holder, int position) {
        position = toMappedPosition(position);
        SearchItem item = items.get(position);
        HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
        // Content is bound before state, and both before the listeners get the mail and the
        // presenter as callback.
        presenter.bindItem(item, highlightViewHolder);
        presenter.bindItemState(highlightViewHolder, item);
        highlightViewHolder.getContentClickListener().setItem(item.getMail());
        highlightViewHolder.getLongClickListener().setItem(item.getMail());
        highlightViewHolder.getContentClickListener().setCallback(presenter);
        highlightViewHolder.getLongClickListener().setCallback(presenter);
    }

    @Override
    public RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_envelope, parent, false);
        return new HighlightViewHolder(view);
    }

    @Override
    public int getSectionItemCount() {
        // Before the first setItems, or after a null list, there are zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onSectionItemRecycled(RecyclerView.ViewHolder viewHolder) {
        ((EnvelopeViewHolder) viewHolder).closeSwipes();
    }

    @Override
    public void onSectionItemDetached(RecyclerView.ViewHolder holder) {
        HighlightViewHolder viewHolder = (HighlightViewHolder) holder;
        // Reports the detached row's item back to the presenter.
        presenter.onValueReady(viewHolder.getSearchItem());
    }

    /**
     * Called by SearchFragment.setSearchResults. It refreshes every row with no diffing.
     */
    void setItems(List<SearchItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
