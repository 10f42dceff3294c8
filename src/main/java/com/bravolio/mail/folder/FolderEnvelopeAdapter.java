/*
 * Recycler adapter that shows a folder's envelope rows (FolderCounters) through HeaderAdapter's
 * section hooks, with positions translated by toMappedPosition, plus an optional footer after the
 * last row. Binding, clicks and detach events are handed to the FolderEnvelopePresenter, and swipe
 * backgrounds are reset on each bind. setFolders and setHasFooter replace state and trigger a full
 * rebind.
 */
package com.bravolio.mail.folder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.swipe.SwipeActions;
import com.bravolio.mobile.oxmail.R;

import app.adapter.HeaderAdapter;

import java.util.List;

public class FolderEnvelopeAdapter extends HeaderAdapter {
    /**
     * Long.MAX_VALUE is the footer's stable id, kept apart from the revisions used as ids for
     * envelope rows.
     */
    private static long FOOTER_ID = Long.MAX_VALUE;
    // view
    private final FolderEnvelopePresenter actions;
    // envelope list
    List<FolderCounters> folders;
    boolean hasFooter;
    boolean swipeEnabled = true;

    public FolderEnvelopeAdapter(FolderEnvelopePresenter actions, RecyclerView recyclerView) {
        super(recyclerView);
        this.actions = actions;

        // Stable ids rely on getSectionItemIdForPosition giving each row a lasting id: the
        // envelope's revision, or FOOTER_ID for the footer.
        setHasStableIds(true);
    }

    private void resetSwipeState(FolderEnvelopeViewHolder viewHolder) {
        //reset swipe backgrounds
        if (swipeEnabled) {
            SwipeActions.applyBackgrounds(viewHolder);
        } else {
            viewHolder.rightSwipeLayout.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.leftSwipeLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public long getSectionItemIdForPosition(int position) {
        // With hasFooter set, the last position is the footer and gets FOOTER_ID without reading
        // folders.
        if(hasFooter && position == getItemCount() - 1) {
            return FOOTER_ID;
        }

        position = toMappedPosition(position);

        return folders.get(position).getRevision();
    }

    @Override
    public void bindSectionItem(RecyclerView.ViewHolder holder, int position) {
        position = toMappedPosition(position);
        FolderEnvelopeViewHolder viewHolder = (FolderEnvelopeViewHolder) holder;
        // Swipe backgrounds are reset before binding because a reused holder may still carry the
        // previous row's colours.
        resetSwipeState(viewHolder);

        // A mapped position at or past the end of folders is the footer row. It is attached with a
        // null item and gets no click item or callback.
        if(position >= folders.size()) {
            //footer row
            this.actions.attach(viewHolder, null);
        } else{
            FolderCounters cv = folders.get(position);
            this.actions.bindItem(cv, viewHolder);
            this.actions.attach(viewHolder, cv);
            //swipe actions work on this envelope
            viewHolder.getContentClickListener().setItem(cv);
            viewHolder.getLongClickListener().setItem(cv);
            //update listeners
            viewHolder.getContentClickListener().setCallback(this.actions);
            viewHolder.getLongClickListener().setCallback(this.actions);
        }
    }

    @Override
    public RecyclerView.ViewHolder createSectionViewHolder(ViewGroup container, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View v = inflater.inflate(R.layout.view_item_envelope, container, false);

        return new FolderEnvelopeViewHolder(v);
    }

    @Override
    public void onSectionItemRecycled(RecyclerView.ViewHolder holder) {
        ((EnvelopeViewHolder) holder).closeSwipes();
    }

    @Override
    public void onSectionItemDetached(RecyclerView.ViewHolder holder) {
        FolderCounters item = ((EnvelopeViewHolder)holder).getItem();
       // Holders without an item are skipped, so only rows that carry an item reach onValueReady.
       if(item != null) {
           this.actions.onValueReady(item);
       }
    }

    void setHasFooter(boolean show){
        hasFooter = show;
        notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    void setFolders(List<FolderCounters> folders){
        // The list is kept by reference, so later changes the caller makes to it show up on the
        // next bind.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionItemCount() {
        // With no envelopes the count is 0 even when hasFooter is set, so the footer never shows
        // alone. Three envelopes plus a footer give 4.
        if(folders == null || folders.size() == 0) {
            return 0;
        }

        int count = folders.size();
        if(hasFooter){
            count = count + 1;
        }
        return count;
    }
}
