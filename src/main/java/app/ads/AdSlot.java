/*
 * Declares resume and pause hooks and view holder creation for an ad slot in a recycler list.
 */
package app.ads;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface AdSlot {

    void onResume();

    void onPause();

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
