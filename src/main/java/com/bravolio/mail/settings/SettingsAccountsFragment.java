/*
 * Shows the account list and drives it through a SettingsPresenterImpl created with this view.
 * Injection happens in onCreate. onCreateView finds the progress view, add button and list, and
 * wires the button. onViewCreated then builds the presenter and adapter and starts loading, so the
 * presenter that calls the view methods below exists only from onViewCreated on. onDestroyView
 * hands the end of the view's life to the presenter, and a new presenter is made if the view is
 * created again.
 */
package com.bravolio.mail.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.account.AccountAddActivity;
import com.bravolio.mail.account.AccountEditActivity;
import com.bravolio.mail.account.AccountListAdapter;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mobile.oxmail.R;
import com.squareup.picasso.Picasso;

import app.di.ServiceLocator;

import java.util.List;

/**
 * The accounts list at the top of the settings screen, driven by SettingsPresenterImpl: a tap on
 * an account opens AccountEditActivity, an account that is not set up yet opens the account setup
 * (online) or a notice (offline); "add account" shows only when several accounts are allowed.
 */
public class SettingsAccountsFragment extends Fragment implements SettingsView {

    Picasso eventBus;
    StringTransformer stringTransformer;

    SettingsPresenter presenter;
    AccountListAdapter adapter;
    View progress;
    View addButton;
    RecyclerView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateView and onViewCreated, so the injected fields are set
        // before any view is built.
        ServiceLocator.getInstance().injectSettingsAccountsFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_accounts, container, false);
        progress = view.findViewById(R.id.settings_accounts_progress);
        addButton = view.findViewById(R.id.settings_account_add);
        list = view.findViewById(R.id.settings_accounts_list);
        // The add button and the presenter's not-set-up case both lead to openAccountSetup.
        addButton.setOnClickListener(v -> openAccountSetup());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SettingsPresenterImpl settingsPresenter = new SettingsPresenterImpl(this);
        presenter = settingsPresenter;
        // The adapter gets the concrete SettingsPresenterImpl, the same instance stored as
        // presenter, so the adapter and the fragment share one presenter.
        adapter = new AccountListAdapter(settingsPresenter, Integer.MAX_VALUE, R.layout.view_item_account);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Called last, once the adapter is attached, so the accounts the presenter delivers
        // through showAccounts land in the list.
        presenter.loadAccounts();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the views still exist.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void showAccounts(List<AccountDto> accounts) {
        // the presenter shows the loading state just before the loaded accounts
        progress.setVisibility(View.GONE);
        // Undoes hideAccountList, so a later load shows the list again.
        list.setVisibility(View.VISIBLE);
        adapter.setAccounts(accounts);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void openAccountSetup() {
        startActivity(new Intent(getActivity(), AccountAddActivity.class));
    }

    @Override
    public void showAccountNotReady() {
        Toast.makeText(getContext(), R.string.settings_account_not_ready, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openAccount(AccountDto accountDto, int position) {
        AccountEditActivity.start(getActivity(), accountDto.getId(), accountDto.getParentId() != null, position); // getParentId() holds mailOAuth
    }

    @Override
    public void showSingleAccountMode() {
        addButton.setVisibility(View.GONE);
    }

    @Override
    public void showMultipleAccountsOption() {
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAccountList() {
        list.setVisibility(View.GONE);
    }

    @Override
    public void resetView() {
        // Passes null to the adapter and leaves the progress and list visibility unchanged.
        adapter.setAccounts(null);
    }
}
