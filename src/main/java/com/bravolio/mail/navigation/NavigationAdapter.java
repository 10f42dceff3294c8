package com.bravolio.mail.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.model.Profile;
import com.bravolio.mobile.oxmail.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The drawer's account column: one row per account (the current one marked as selected), and
 * while the add button is shown a last row that starts adding an account. With the account actions
 * shown, each row also shows the account's name next to its address.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.AccountHolder> {

    static final int TYPE_ACCOUNT = 0;
    static final int TYPE_ADD = 1;

    final List<Profile> accounts;
    final Profile currentAccount;
    final AccountSelectionListener listener;
    final DrawerLayout drawer;
    final NavigationScreen view;
    boolean showAccountActions;
    boolean showAddButton;

    public NavigationAdapter(List<Profile> accounts, Profile currentAccount, AccountSelectionListener listener,
                             DrawerLayout drawer, boolean showAccountActions, boolean showAddButton, NavigationScreen view) {
        this.accounts = accounts;
        this.currentAccount = currentAccount;
        this.listener = listener;
        this.drawer = drawer;
        this.showAccountActions = showAccountActions;
        this.showAddButton = showAddButton;
        this.view = view;
    }

    public void setShowAddButton(boolean showAddButton) {
        if (this.showAddButton != showAddButton) {
            this.showAddButton = showAddButton;
            notifyDataSetChanged();
        }
    }

    public void setShowAccountActions(boolean showAccountActions) {
        this.showAccountActions = showAccountActions;
    }

    @Override
    public int getItemCount() {
        int count = accounts == null ? 0 : accounts.size();
        return showAddButton ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return accounts != null && position < accounts.size() ? TYPE_ACCOUNT : TYPE_ADD;
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_account, parent, false);
        return new AccountHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AccountHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.address.setText("+");
            holder.type.setVisibility(showAccountActions ? View.VISIBLE : View.GONE);
            holder.type.setText(R.string.settings_account_add);
            holder.initials.setText("+");
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.drawable.profile_placeholder);
            holder.itemView.setSelected(false);
            holder.itemView.setOnClickListener(v -> view.onAddAccountClicked());
            return;
        }
        Profile account = accounts.get(position);
        holder.address.setText(account.getMail());
        holder.type.setText(account.getName() != null ? account.getName() : account.getAccountName());
        holder.type.setVisibility(showAccountActions ? View.VISIBLE : View.GONE);
        holder.initials.setText(initials(account));
        if (account.getImage() != null) {
            Picasso.with(holder.itemView.getContext()).load(account.getImage()).into(holder.icon);
        } else {
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.drawable.profile_placeholder);
        }
        holder.itemView.setSelected(currentAccount != null && currentAccount.getId() == account.getId());
        holder.itemView.setOnClickListener(v -> {
            if (currentAccount == null || currentAccount.getId() != account.getId()) {
                listener.onAccountSelected(account);
            }
            if (drawer != null && !showAccountActions) {
                drawer.closeDrawers();
            }
        });
    }

    /** The first letter of the account's name or address, upper case. */
    static String initials(Profile account) {
        String text = account.getName() != null && !account.getName().trim().isEmpty() ? account.getName() : account.getMail();
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        return text.trim().substring(0, 1).toUpperCase();
    }

    static class AccountHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView initials;
        final TextView address;
        final TextView type;

        AccountHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.account_icon);
            initials = itemView.findViewById(R.id.account_icon_initials);
            address = itemView.findViewById(R.id.account_address);
            type = itemView.findViewById(R.id.account_type);
        }
    }
}
