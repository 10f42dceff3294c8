/*
 * Drop-down adapter for recipient autocomplete. Its filter reads the participant input's text,
 * asks the listener for matching contacts and publishes them as the list, and the listener also
 * binds each row. Entries flagged favorite are shown but disabled, and findFirstEnabled skips
 * them.
 */
package com.bravolio.mail.compose;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bravolio.mobile.oxmail.R;

import java.util.List;

public class RecipientSuggestionAdapter extends BaseAdapter implements Filterable {
    private List<ContactEntry> items;
    private ParticipantInput input;
    /**
     * Created with no arguments, so it uses the looper of the thread that constructs the adapter,
     * and the delayed refreshes run on that thread.
     */
    private Handler handler = new Handler();
    private AutocompleteListener presenter;

    public RecipientSuggestionAdapter(AutocompleteListener presenter, ParticipantInput input) {
        this.presenter = presenter;
        this.input = input;
    }

    public ContactEntry findFirstEnabled() {
        // Returns null both when the list is empty or unset and when every entry is a favorite.
        if(items == null || items.size() == 0) return null;
        for(ContactEntry entry : items) {
            if(!entry.isFavorite()) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // items stays null until a filter first publishes a non-empty result.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // The constraint argument is not used; the query comes from the input's current
                // text. Fewer than 3 characters give an empty result with count 0.
                String search = input.getText().toString();
                if (search.length() >= 3) {
                    List<ContactEntry> contacts = presenter.filterContacts(search);
                    if (contacts != null) {
                        filterResults.values = contacts;
                        filterResults.count = contacts.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A result with count 0 leaves items unchanged and only invalidates, so typing
                // "ab" keeps the previous list. A non-empty result replaces the list and triggers
                // two refreshes, one now and one after the posted delay.
                if (results != null && results.count > 0) {
                    items = (List<ContactEntry>) results.values;
                    notifyDataSetChanged();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 310);
                } else {
                    notifyDataSetInvalidated();
                }


            }
        };
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_compose_dropdown_item, parent, false) :
                convertView;
        // A new holder wraps the view on every call, recycled views included.
        AutocompleteViewHolder holder = new AutocompleteViewHolder(view);
        presenter.bindViewHolder(holder, items.get(position));
        return holder.getRootView();
    }

    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).isFavorite();
    }
}
