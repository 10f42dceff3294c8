/*
 * Shows a list of domain suggestions in a RecyclerView, each row prefixed with "@", and reports a
 * tapped row to a DomainSelectionListener. Callers hand over the list and the listener together
 * through setEntries, which refreshes the whole list; until then the list is empty and the
 * listener is null.
 */
package app.autocomplete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mobile.oxmail.R;

import java.util.ArrayList;
import java.util.List;

public class DomainAutocompleteAdapter extends RecyclerView.Adapter<DomainAutocompleteAdapter.DomainViewHolder> {

    List<String> entries = new ArrayList<>();
    DomainSelectionListener listener;

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override public void onBindViewHolder(final DomainViewHolder holder, int position)  {
        holder.bindEntry(entries.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onDomainSelected(holder.label.getText().toString());
            }
        });
    }

    @Override
    public DomainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_autocomplete_domain,
                        parent, false);
        return new DomainViewHolder(view);
    }

    public void setEntries(List<String> entries, DomainSelectionListener listener) {
        this.entries = entries;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public class DomainViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public DomainViewHolder(final View itemView) {
            super(itemView);
            label = itemView.findViewById(butterknife.R.id.text);
        }

        void bindEntry(String entry) {
            label.setText("@" + entry);
        }
    }
}
