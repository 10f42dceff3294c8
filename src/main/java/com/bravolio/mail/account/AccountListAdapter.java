/*
 * Feeds a RecyclerView from a list of account DTOs, capped at a fixed maximum, inflating one
 * configurable layout for every row. Binding is passed on to the listener: the adapter wires a
 * click that reports the account and its position, then hands the holder to listener.bindAccount
 * to fill in the row. Until setAccounts supplies a list, the count is zero and nothing is bound.
 */
package com.bravolio.mail.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.dto.AccountDto;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AccountDto> accounts;
    private int layoutId;
    /**
     * Upper bound on visible rows; accounts past this index are never shown.
     */
    private int maxItems;
    AccountListener listener;

    public AccountListAdapter(AccountListener listener, int maxItems, int lytId) {
        super();
        this.listener = listener;
        this.layoutId = lytId;
        this.maxItems = maxItems;
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        // With 7 accounts and maxItems 5 this returns 5; with 3 accounts it returns 3; a null or
        // empty list gives 0.
        return (accounts == null || accounts.size() == 0) ? 0 : (accounts.size() >= maxItems ?
                maxItems : accounts.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the layout resource id as its view type, so after setLayoutId new rows
        // get a different type from holders made with the old layout.
        return layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always builds an AccountItemViewHolder.
        AccountItemViewHolder accountHolder = (AccountItemViewHolder) holder;

        final AccountDto account = accounts.get(position);

        // The lambda captures the position of this bind; it stays as it is until the row is bound
        // again.
        accountHolder.itemView.setOnClickListener(view -> {
            listener.onAccountSelected(account, position);
        });

        listener.bindAccount(accountHolder, account, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AccountItemViewHolder(itemView);
    }

    /**
     * Does not notify the adapter; the new layout applies to holders created afterwards, for
     * example after setAccounts refreshes the list.
     */
    public void setLayoutId(int lytId) {
        this.layoutId = lytId;
    }

    public void setAccounts(List<AccountDto> accountSets) {
        this.accounts = accountSets;
        notifyDataSetChanged();
    }
}
