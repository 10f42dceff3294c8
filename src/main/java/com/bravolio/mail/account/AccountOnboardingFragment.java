/*
 * The account step of onboarding. It shows a short account list, a show-all button with the count,
 * an error panel with a retry button, and buttons to add an account or finish. onCreateView
 * injects preferences and binds the views. onViewCreated then creates
 * AccountOnboardingPresenterImpl and the adapter that uses it, and the presenter updates the
 * screen through the AccountListView callbacks. The step is skipped once "ADDED_ACCOUNT_RESULT" is
 * true in shared preferences, which setUp stores. Adding an account opens AccountAddActivity with
 * request code 1, and a non-cancelled result changes the finish button's label.
 */
package com.bravolio.mail.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.di.ServiceLocator;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.login.setup.SetupFragment;
import com.bravolio.mobile.oxmail.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import javax.inject.Inject;

public class AccountOnboardingFragment extends SetupFragment implements AccountListView {

    @BindView(R.id.login_onboarding_progress_overlay)
    RelativeLayout progressOverlayView;

    @BindView(R.id.account_onboarding_information)
    TextView informationView;

    @Inject
    SharedPreferences preferences;

    @BindView(R.id.account_onboarding_title)
    TextView titleView;

    @BindView(R.id.account_onboarding_subtitle)
    TextView subtitleView;

    @BindView(R.id.account_onboarding_add)
    Button addButton;

    @BindView(R.id.account_onboarding_finish)
    Button finishButton;

    /**
     * Assigned in onViewCreated and null before that, which is why onDestroyView checks it.
     */
    AccountLifecycle presenter;

    @BindView(R.id.account_onboarding_accounts)
    RecyclerView recyclerView;


    @BindView(R.id.account_onboarding_error_holder)
    ConstraintLayout errorContainer;

    @BindView(R.id.account_onboarding_showall)
    Button showAllButton;

    AccountListAdapter accountAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ServiceLocator.getInstance().injectAccountOnboardingFragment(this);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onboarding_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void hideProgress() {
        progressOverlayView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressOverlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before setupRecyclerView, which passes it to the adapter.
        this.presenter = new AccountOnboardingPresenterImpl(this);
        setupRecyclerView();
        presenter.stop();
    }

    private void setupRecyclerView() {
        // Returning true makes the RecyclerView measure itself around its rows.
        RecyclerView.LayoutManager accountLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        recyclerView.setLayoutManager(accountLayoutManager);
        // The inline list passes 3 here. The show-all dialog passes Integer.MAX_VALUE with the
        // same presenter and layout.
        accountAdapter = new AccountListAdapter(
                presenter,
                3,
                R.layout.view_item_account);
        // A cache size of 0 sends off-screen rows straight to the pool. The pool for view type 0
        // is given no limit.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(accountAdapter);
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        pool.setMaxRecycledViews(0, Integer.MAX_VALUE);
    }

    @Override
    public boolean shouldSkip(Context context) {
        // Injects here as well, because the check reads preferences and that field is otherwise
        // set only in onCreateView.
        ServiceLocator.getInstance().injectAccountOnboardingFragment(this);
        // Check whether an account was added before
        return this.preferences.getBoolean("ADDED_ACCOUNT_RESULT", false);
    }

    /**
     * Stores the flag that shouldSkip reads, so later runs skip this step.
     */
    @Override
    protected void setUp() {
        // Save result
        preferences.edit().putBoolean("ADDED_ACCOUNT_RESULT", true).apply();
    }

    @OnClick(R.id.account_onboarding_add)
    public void onAddClicked(View view) {
        // Request code 1 is the value onActivityResult checks.
        startActivityForResult(new Intent(requireActivity(), AccountAddActivity.class), 1);
    }

    @OnClick(R.id.account_onboarding_finish)
    public void onFinishClicked(View view) {
        completeStep();
    }

    @OnClick(R.id.account_onboarding_showall)
    public void onShowAll(View view) {
        showAllAccountsDialog();
    }

    @Override
    public void showEmptyAccounts() {
        showAllButton.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        recyclerView.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAccounts(List<AccountDto> accounts) {
        accountAdapter.setAccounts(accounts);
    }

    @Override
    public void showAccountCount(int count) {
        showAllButton.setText(getContext().getString(R.string.account_onboarding_showall, count));
        showAllButton.setVisibility(View.VISIBLE);
    }

    public void showAccountList() {
        recyclerView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves the finish button's text as it was.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Change button text if account was added
        if (requestCode == 1) {
            finishButton.setText(R.string.account_onboarding_next);
        }
    }

    public void showAllAccountsDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(requireActivity());
        builder.title(R.string.account_onboarding_showall_dialog_title);
        builder.customView(R.layout.view_show_all_accounts_custom_dialog, false);
        builder.positiveText(R.string.ok);
        // The positive button only closes the dialog.
        builder.onPositive((dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        MaterialDialog dialog = builder.build();

        // The root of view_show_all_accounts_custom_dialog, which holds the dialog's own account
        // list.
        final View toolbar = dialog.getCustomView();

        RecyclerView.LayoutManager accountLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        RecyclerView accountsView = toolbar.findViewById(R.id.account_onboarding_accounts);
        accountsView.setLayoutManager(accountLayoutManager);
        // A separate adapter on the same presenter, passing Integer.MAX_VALUE where the inline
        // list passes 3.
        accountsView.setAdapter(new AccountListAdapter(
                presenter,
                Integer.MAX_VALUE,
                R.layout.view_item_account));

        dialog.show();
    }

    @OnClick(R.id.error_button)
    void tryAgain() {
        // Restores the list, hides the error panel and shows the overlay, all before the presenter
        // starts again.
        showAccountList();
        showProgress();
        presenter.start();
    }
}
