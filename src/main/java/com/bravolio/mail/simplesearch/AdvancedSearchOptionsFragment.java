/*
 * Lets the user edit advanced search options and hands them back to the caller as intent extras.
 * The six option fields are seeded from the fragment arguments and then overridden by any saved
 * state, which onSaveInstanceState writes with the same EXTRA_* keys as the result intent.
 * Checkbox listeners, the account and time dialogs, and the folder picker result update these
 * fields and their labels. A SearchPresenterImpl, created once the views exist, looks up folders
 * and reports account data back through the SearchView callbacks. The apply button sets RESULT_OK
 * with getResultIntent and finishes the activity.
 */
package com.bravolio.mail.simplesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the advanced search options (account, folder, unread, flagged, attachment, time period).
 * The values arrive as fragment arguments (AdvancedSearchOptionsFragmentBuilder) and go back to the
 * search screen as the EXTRA_* extras of the result intent. -11 means no account or folder is
 * chosen, 0 means no time period.
 */
public class AdvancedSearchOptionsFragment extends Fragment implements SearchView {

    /**
     * These fields are what getResultIntent returns and what onSaveInstanceState stores, so any
     * change of an option must land here and not only in a widget.
     */
    long accountId;
    long folderId;
    boolean onlyFlagged;
    boolean onlyUnread;
    boolean onlyWithAttachment;
    int timePeriod;

    SearchPresenter presenter;
    /**
     * Stays empty until the presenter calls showAccounts, so an account dialog opened before that
     * gets an empty list.
     */
    List<AccountDto> accounts = new ArrayList<>();

    View accountRow;
    TextView accountView;
    TextView folderView;
    TextView timeView;
    CheckBox unreadBox;
    CheckBox flaggedBox;
    CheckBox attachmentBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvancedSearchOptionsFragmentBuilder.injectArguments(this);
        // Saved values win over the arguments, and each missing key falls back to the value
        // injectArguments just set.
        if (savedInstanceState != null) {
            accountId = savedInstanceState.getLong("EXTRA_ACCOUNT_ID", accountId);
            folderId = savedInstanceState.getLong("EXTRA_FOLDER_ID", folderId);
            onlyUnread = savedInstanceState.getBoolean("EXTRA_UNREAD", onlyUnread);
            onlyFlagged = savedInstanceState.getBoolean("EXTRA_FLAGGED", onlyFlagged);
            onlyWithAttachment = savedInstanceState.getBoolean("EXTRA_ATTACHMENT", onlyWithAttachment);
            timePeriod = savedInstanceState.getInt("EXTRA_TIME_PERIOD", timePeriod);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced_search_options, container, false);
        accountRow = view.findViewById(R.id.search_options_account_row);
        accountView = view.findViewById(R.id.search_options_account);
        folderView = view.findViewById(R.id.search_options_folder);
        timeView = view.findViewById(R.id.search_options_time);
        unreadBox = view.findViewById(R.id.search_options_unread);
        flaggedBox = view.findViewById(R.id.search_options_flagged);
        attachmentBox = view.findViewById(R.id.search_options_attachment);

        unreadBox.setChecked(onlyUnread);
        flaggedBox.setChecked(onlyFlagged);
        attachmentBox.setChecked(onlyWithAttachment);
        // The listeners keep the fields in step with the boxes, so a rotation or the apply button
        // sees the latest ticks.
        unreadBox.setOnCheckedChangeListener((b, checked) -> onlyUnread = checked);
        flaggedBox.setOnCheckedChangeListener((b, checked) -> onlyFlagged = checked);
        attachmentBox.setOnCheckedChangeListener((b, checked) -> onlyWithAttachment = checked);

        accountRow.setOnClickListener(v -> AccountFilterDialog.show(getContext(), accounts, this));
        view.findViewById(R.id.search_options_folder_row).setOnClickListener(v -> openFolderPicker());
        view.findViewById(R.id.search_options_time_row).setOnClickListener(v ->
                TimeRangeDialog.show(getContext(), getResources().getStringArray(R.array.search_options_time_periods), this));
        view.findViewById(R.id.search_options_apply).setOnClickListener(v -> applyAndClose());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made only after the views exist, because selectAccount uses it at once
        // and showFolder writes to folderView. Passing false keeps a restored or passed-in folder
        // choice.
        presenter = new SearchPresenterImpl(this);
        selectAccount(accountId, false);
        showTimePeriod();
    }

    /**
     * userChoice: picked in the account dialog. A folder belongs to one account, so a newly picked
     * account resets the folder choice.
     */
    public void selectAccount(long accountId, boolean userChoice) {
        // For example, with account 5 and folder 12, picking account 7 sets the folder to -11,
        // while picking 5 again keeps 12.
        if (userChoice && accountId != this.accountId) {
            folderId = -11;
        }
        this.accountId = accountId;
        presenter.onMailSelected(accountId);
        showFolder();
    }

    public long getAccountId() {
        return accountId;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    /**
     * period is the position in search_options_time_periods; -1 (nothing checked) counts as no
     * period.
     */
    public void setTimePeriod(int period) {
        // For example, -1 becomes 0 and 3 stays 3.
        timePeriod = Math.max(period, 0);
        showTimePeriod();
    }

    private void showTimePeriod() {
        // Before onCreateView there is no label to update; onViewCreated shows the value later.
        if (timeView == null) return;
        String[] periods = getResources().getStringArray(R.array.search_options_time_periods);
        // An index past the array shows the first entry. For example, 7 with five entries shows
        // entry 0, while timePeriod itself stays 7 and is returned that way.
        timeView.setText(periods[timePeriod < periods.length ? timePeriod : 0]);
    }

    private void showFolder() {
        if (folderView == null) return;
        // -11 skips the lookup. An id the presenter can't resolve also shows the all label, but
        // folderId keeps that id.
        Folder folder = folderId == -11 ? null : presenter.getFolder(folderId);
        if (folder == null) {
            folderView.setText(R.string.search_options_all);
        } else {
            folderView.setText(folder.getName());
        }
    }

    private void openFolderPicker() {
        Intent select = new Intent(getActivity(), FolderSelectActivity.class);
        select.putExtra("EXTRA_FOLDER_ID", folderId);
        // Request code 1 is the one onActivityResult checks. The current folder id is passed in
        // EXTRA_FOLDER_ID.
        startActivityForResult(select, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the extra resets the folder to -11, the all-folders state.
            folderId = data.getLongExtra("EXTRA_FOLDER_ID", -11);
            showFolder();
        }
    }

    /**
     * The options as the search screen reads them back.
     */
    public Intent getResultIntent() {
        Intent data = new Intent();
        // These keys match the ones onCreate reads from saved state and
        // AdvancedSearchOptionsActivity reads from its intent.
        data.putExtra("EXTRA_FOLDER_ID", folderId);
        data.putExtra("EXTRA_ACCOUNT_ID", accountId);
        data.putExtra("EXTRA_UNREAD", onlyUnread);
        data.putExtra("EXTRA_FLAGGED", onlyFlagged);
        data.putExtra("EXTRA_ATTACHMENT", onlyWithAttachment);
        data.putExtra("EXTRA_TIME_PERIOD", timePeriod);
        return data;
    }

    private void applyAndClose() {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK, getResultIntent());
        activity.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reusing the result extras keeps the saved keys identical to the ones onCreate restores.
        outState.putAll(getResultIntent().getExtras());
    }

    @Override
    public void showAccounts(List<AccountDto> accounts) {
        this.accounts = accounts;
    }

    @Override
    public void hideAccountSelector() {
        accountRow.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String accountName) {
        accountView.setText(accountName);
    }

    @Override
    public void showDefaultTitle() {
        accountView.setText(R.string.search_options_all);
    }

    @Override
    public void showAccountSelector() {
        accountRow.setVisibility(View.VISIBLE);
    }
}
