/*
 * Shows a list of account names as RecyclerView rows. The row at selectedIndex gets a separate
 * background colour, and a click on a row is reported to an OnAccountSelectedListener by its
 * position. The constructor relies on member injection to fill context before it resolves both
 * background colours. Every view holder sends its clicks to the adapter's single listener.
 */
package com.bravolio.mail.simplesearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;

import java.util.List;

public class AccountFilterAdapter extends RecyclerView.Adapter<AccountFilterAdapter.AccountViewHolder> {

    List<String> accounts;
    AccountFilterDialog.OnAccountSelectedListener listener;
    Context context;
    int selectedIndex;
    private final int selectedColor;
    private final int normalColor;

    public AccountFilterAdapter(List<String> names, AccountFilterDialog.OnAccountSelectedListener listener, int selectedIndex) {
        // The colour lookups below read context, which this class never assigns itself.
        // AccountFilterAdapterFactory sets it during injection, so this call has to run before
        // them.
        ServiceLocator.getInstance().injectSearchTarget11(this);
        this.accounts = names;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        selectedColor = ContextCompat.getColor(context, R.color.bg_item_selected);
        normalColor = ContextCompat.getColor(context, R.color.bg_item);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int pos) {
        holder.nameView.setText(accounts.get(pos));
        // Only one row is highlighted. Rows are rebound when recycled, so the else branch resets a
        // view that last showed the selected colour.
        if (pos == selectedIndex) {
            holder.filterView.setBackgroundColor(selectedColor);
        } else {
            holder.filterView.setBackgroundColor(normalColor);
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_account_filter, parent, false);
        return new AccountViewHolder(view);
    }

    /**
     * Non-static so the click handler can reach the adapter's listener field.
     */
    public class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        View filterView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            filterView = itemView.findViewById(R.id.account_filter_item);
            filterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current adapter position, so the index matches the
                    // names list even after rows have been recycled.
                    listener.onAccountSelected(getAdapterPosition());
                }
            });
        }
    }
}
