/*
 * Builds and shows a single-choice account picker: an "all accounts" row followed by one row per
 * AccountDto, with the fragment's current account highlighted. Two helpers convert between row
 * positions and account ids using one convention: row 0 means all accounts, and row i + 1 means
 * dtos.get(i). The open dialog and its views are held in static fields, which the selection
 * listener uses to dismiss and the dismiss handler clears.
 */
package com.bravolio.mail.simplesearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mobile.oxmail.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountFilterDialog {

    static MaterialDialog dialog;
    static View dialogView;
    static AccountFilterAdapter adapter;
    static RecyclerView recyclerView;

    interface OnAccountSelectedListener {
        void onAccountSelected(int pos);
    }

    private static View createDialogView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.account_select_dialog, null, false);
    }

    /**
     * Maps an account id to its row. The id -11 and any unknown id give row 0, and a match at dtos
     * index i gives i + 1; with ids [5, 9], id 9 gives row 2.
     */
    private static int indexOfAccount(List<AccountDto> dtos, long id) {
        if (id == -11) {
            return 0;
        }
        for (int i = 0; i < dtos.size(); i++) {
            AccountDto dto = dtos.get(i);
            if (dto.getId() == id) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Inverse of indexOfAccount: with ids [5, 9], row 0 gives -11 and row 2 gives
     * dtos.get(1).getId(), which is 9.
     */
    private static long accountIdAt(List<AccountDto> dtos, int idx) {
        return idx == 0 ? -11 : dtos.get(idx - 1).getId();
    }

    public static void show(Context context, List<AccountDto> dtos, AdvancedSearchOptionsFragment fragment) {
        dialogView = createDialogView(context);
        List<String> names = new ArrayList<>();
        for (AccountDto dto : dtos) {
            String accountName = dto.getAccountName();
            if (accountName == null || accountName.isEmpty()) {
                accountName = dto.getUserName();
            }
            names.add(accountName);
        }
        // Inserted after the loop so that the names list lines up with the row numbering used by
        // indexOfAccount and accountIdAt.
        names.add(0,dialogView.getResources().getString(R.string.search_options_all));
        OnAccountSelectedListener listener = new OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(int pos) {
                fragment.selectAccount(accountIdAt(dtos, pos), true);
                AccountFilterDialog.dialog.dismiss();
            }
        };
        recyclerView = dialogView.findViewById(R.id.account_dialog_recycler);
        adapter = new AccountFilterAdapter(names, listener, indexOfAccount(dtos, fragment.getAccountId()));
        recyclerView.setAdapter(adapter);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.search_options_dialog_headline_account);
        builder.customView(dialogView, false);
        builder.negativeText(R.string.search_options_negative_button);
        builder.onNegative((dialog, view) -> dialog.dismiss());
        dialog = builder.build();
        dialog.setOnDismissListener(d -> {
            // Clears the statics only if they still belong to this dialog, so dismissing an older
            // dialog after a newer show cannot wipe the newer one.
            if (dialog == d) {
                dialog = null;
                dialogView = null;
                adapter = null;
                recyclerView = null;
            }
        });
        dialog.show();
    }
}
