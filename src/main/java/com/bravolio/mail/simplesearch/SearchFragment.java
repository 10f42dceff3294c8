/*
 * Search results screen. It takes the query from the host activity's search field and sends it,
 * with the chosen filter and advanced options, to SearchResultsPresenterImpl. It then shows
 * progress, results, counts and undo snackbars as the presenter calls back through SearchScreen.
 * Advanced options go to AdvancedSearchOptionsActivity and come back as intent extras under
 * request code 1, and they are saved and restored through the instance-state Bundle together with
 * list position and selection. The value -11 means no account or folder chosen and 0 means no time
 * period. The host activity must implement SearchFieldHost and MessageSelectionListener, because
 * getActivity() is cast to both.
 */
package com.bravolio.mail.simplesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.bravolio.mail.action.SpamActionPresenter;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.ListSelection;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import app.ads.AdItemPolicy;
import app.di.ServiceLocator;
import app.mail.envelope.EnvelopeListFragment;
import app.events.NumberHolder;
import app.analytics.SendSearchEvent;
import app.permission.PermissionUtils;
import app.snackbar.SnackbarHelper;
import app.util.KeyboardUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SearchFragment extends EnvelopeListFragment implements SearchScreen {
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progress_container) ConstraintLayout progressView;
    @BindView(R.id.ready_container) ConstraintLayout readyView;
    @BindView(R.id.number_box) TextView numberBox;
    @BindView(R.id.status) TextView status;
    @BindView(com.karumi.dexter.R.id.image) ImageView statusImage;
    @BindView(R.id.progress_filter) View filterProgressView;
    @BindView(R.id.filter_icon) ImageView filterIconView;
    @BindView(R.id.filter_all) Button filterAllView;
    @BindView(R.id.filter_from) Button filterFromView;
    @BindView(R.id.filter_to) Button filterToView;
    @BindView(R.id.filter_subject) Button filterSubjectView;
    @BindView(R.id.filterbar_disabled) View disabledView;

    /**
     * Saved state kept from onViewCreated until the first results arrive. setSearchResults applies
     * the list position and selection from it once, then clears it, so later result sets do not
     * jump back.
     */
    Bundle pendingState;

    /**
     * Passed as the action handler to every snackbar; onUserInteraction and
     * onEnterAnimationComplete forward to it.
     */
    SpamActionPresenter inactivityTimer;
    /**
     * Created in onViewCreated; every search from this screen goes through it.
     */
    SearchResultsPresenterImpl searchPresenter;
    AdItemPolicy adItemPolicy;
    SearchResultsAdapter resultsAdapter;
    EventBus eventBus;

    /**
     * Holds the snackbar currently shown, or null. isBusy, showDone and showHint read it, and
     * every SnackbarHelper call receives it.
     */
    AtomicReference<Snackbar> snackbarRef = new AtomicReference<>();

    /**
     * Null until onActivityCreated restores it or setupFilterButtons defaults it to ALL.
     */
    SearchModel.FilterType filterType;
    /**
     * -11 means no account restriction. The same sentinel is the default in onActivityResult and
     * is the value updateFilterIconState tests against.
     */
    long accountId = -11;
    long folderId = -11;
    boolean onlyUnread = false;
    boolean onlyFlagged = false;
    boolean onlyWithAttachment = false;
    /**
     * 0 means no time restriction; any other value activates the filter icon.
     */
    int timePeriod = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before setupRecyclerView reads adItemPolicy and before any
        // search posts to eventBus.
        ServiceLocator.getInstance().injectSearchFragment(this);
        inactivityTimer = new SpamActionPresenter(this);
        // Both presenters must exist before setupRecyclerView, which hands searchPresenter to the
        // adapter.
        searchPresenter = new SearchResultsPresenterImpl(this);
        setupSearchField();
        setupRecyclerView();
        // Only stored here; the saved state is applied when results arrive in setSearchResults.
        pendingState = savedInstanceState;
        searchPresenter.registerListeners();
        KeyboardUtils.toggleSoftInput(getActivity().getWindow().getDecorView().getRootView());
    }

    // Restores the filter options and reruns the search when no results are kept.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without saved state, the field initialisers stay in effect. The search reruns only when
        // the presenter's getItems returns null, so a presenter that still holds results is not
        // queried again.
        if (savedInstanceState != null) {
            filterType = (SearchModel.FilterType) savedInstanceState.getSerializable("BUNDLE_FILTER_SELECTION");
            onlyFlagged = savedInstanceState.getBoolean("EXTRA_FLAGGED");
            onlyWithAttachment = savedInstanceState.getBoolean("EXTRA_ATTACHMENT");
            onlyUnread = savedInstanceState.getBoolean("EXTRA_UNREAD");
            timePeriod = savedInstanceState.getInt("EXTRA_TIME_PERIOD");
            accountId = savedInstanceState.getLong("EXTRA_ACCOUNT_ID");
            folderId = savedInstanceState.getLong("EXTRA_FOLDER_ID");
            if (searchPresenter.getItems() == null) {
                // Uses the field text that onSaveInstanceState stored, not the live field.
                runSearch(savedInstanceState.getString("BUNDLE_SEARCH_FIELD_CONTENT"));
            }
        }
        // Runs with or without saved state, so the buttons always get listeners and a filter (ALL
        // by default) is highlighted.
        setupFilterButtons();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        resultsAdapter = new SearchResultsAdapter(searchPresenter, recyclerView);
        resultsAdapter.setSectionMapper(adItemPolicy);
        // With no view cache, rows leaving the screen go straight to the recycled pool, which has
        // no size limit for view type 0, and are rebound when shown again.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(resultsAdapter);
        SimpleItemAnimator animator = getListSelectionHelper();
        // Without change animations, notifyItemChanged rebinds a row in place instead of
        // cross-fading two copies.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards the raw RecyclerView scroll state constant to the presenter.
                searchPresenter.notifyItemChanged(newState);
            }
        });
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, Integer.MAX_VALUE);
    }

    private void setupSearchField() {
        ((SearchFieldHost) getActivity()).getSearchField().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever its actionId, starts a search and is consumed.
                runSearchFromField();
                return true;
            }
        });
    }

    /**
     * Same as runSearchFromField, except the query comes from the caller; used when restoring
     * state.
     */
    private void runSearch(String query) {
        postSearchEvent(query);
        searchPresenter.searchWithOptions(query, accountId, folderId, onlyUnread, onlyFlagged, onlyWithAttachment, timePeriod, filterType);
    }

    /**
     * Counts space characters, not words: "a b c" gives 2, "hello" gives 0, "a  b" gives 2, and an
     * empty query gives 0.
     */
    private void postSearchEvent(String query) {
        int wordCount = 0;
        for (int i = 0; i < query.length(); i++) {
            if (query.charAt(i) == ' ') wordCount++;
        }
        eventBus.post(new SendSearchEvent(query, wordCount));
    }

    private void postResultCountEvent(int count) {
        eventBus.post(new NumberHolder(count));
    }

    /**
     * Highlights the button and stores the type first. It searches only when the field is
     * non-empty, and this call passes just the query and filter type, without the advanced options
     * or an analytics event.
     */
    private void onFilterSelected(SearchModel.FilterType filterType, Button button) {
        selectFilterButton(filterType, button);
        this.filterType = filterType;
        String query = ((SearchFieldHost) getActivity()).getSearchField().getText().toString();
        if (!query.isEmpty())
            searchPresenter.search(query, filterType);
    }

    private void setupFilterButtons() {
        // The default also guards the switch below, which would throw on a null enum.
        if (filterType == null)
            filterType = SearchModel.FilterType.ALL;
        switch (filterType) {
            case ALL:
                selectFilterButton(SearchModel.FilterType.ALL, filterAllView);
                break;
            case TO:
                selectFilterButton(SearchModel.FilterType.TO, filterToView);
                break;
            case FROM:
                selectFilterButton(SearchModel.FilterType.FROM, filterFromView);
                break;
            case SUBJECT:
                selectFilterButton(SearchModel.FilterType.SUBJECT, filterSubjectView);
                break;
        }
        filterAllView.setOnClickListener(v -> onFilterSelected(SearchModel.FilterType.ALL, filterAllView));
        filterFromView.setOnClickListener(v -> onFilterSelected(SearchModel.FilterType.FROM, filterFromView));
        filterToView.setOnClickListener(v -> onFilterSelected(SearchModel.FilterType.TO, filterToView));
        filterSubjectView.setOnClickListener(v -> onFilterSelected(SearchModel.FilterType.SUBJECT, filterSubjectView));
        // Reflects options restored from saved state or left from earlier.
        updateFilterIconState();
        filterIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Sends the current options under the same EXTRA_ keys used for saved state;
                // request code 1 is matched in onActivityResult.
                Intent intent = new Intent(getActivity(), AdvancedSearchOptionsActivity.class);
                intent.putExtra("EXTRA_FOLDER_ID", folderId);
                intent.putExtra("EXTRA_ACCOUNT_ID", accountId);
                intent.putExtra("EXTRA_UNREAD", onlyUnread);
                intent.putExtra("EXTRA_FLAGGED", onlyFlagged);
                intent.putExtra("EXTRA_ATTACHMENT", onlyWithAttachment);
                intent.putExtra("EXTRA_TIME_PERIOD", timePeriod);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Highlights the given button, then resets the other three. Buttons are compared by reference,
     * so the chosen one is skipped.
     */
    private void selectFilterButton(SearchModel.FilterType type, Button button) {
        button.setBackground(getResources().getDrawable(R.drawable.search_filter_selected_background));
        button.setTextColor(getResources().getColor(R.color.text_button));
        deselectFilterButton(button, filterAllView);
        deselectFilterButton(button, filterToView);
        deselectFilterButton(button, filterFromView);
        deselectFilterButton(button, filterSubjectView);
    }

    private void deselectFilterButton(Button selectedButton, Button button) {
        if (selectedButton != button) {
            button.setBackground(getResources().getDrawable(R.drawable.search_filter_unselected_background));
            button.setTextColor(getResources().getColor(R.color.text_primary));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before the icon update below, so the icon keeps its state.
        if (resultCode == Activity.RESULT_CANCELED) return;
        if (requestCode == 1) {
            // A result for request code 1 replaces all six options. An option absent from the
            // extras falls back to -11, false or 0, which clears it. The search then reruns with
            // the field text.
            folderId = data.getLongExtra("EXTRA_FOLDER_ID", -11);
            accountId = data.getLongExtra("EXTRA_ACCOUNT_ID", -11);
            onlyUnread = data.getBooleanExtra("EXTRA_UNREAD", false);
            onlyFlagged = data.getBooleanExtra("EXTRA_FLAGGED", false);
            onlyWithAttachment = data.getBooleanExtra("EXTRA_ATTACHMENT", false);
            timePeriod = data.getIntExtra("EXTRA_TIME_PERIOD", 0);
            runSearchFromField();
        }
        updateFilterIconState();
    }

    private void updateFilterIconState() {
        // Active if any one option differs from its default. Example: only onlyUnread true gives
        // true; all defaults give false.
        if (folderId != -11 || accountId != -11 || onlyUnread || onlyFlagged || onlyWithAttachment || timePeriod != 0)
            filterIconView.setActivated(true);
        else
            filterIconView.setActivated(false);
    }

    /**
     * Reads the field at call time; used by the editor action and after options return from the
     * advanced screen.
     */
    public void runSearchFromField() {
        String query = ((SearchFieldHost) getActivity()).getSearchField().getText().toString();
        postSearchEvent(query);
        searchPresenter.searchWithOptions(query, accountId, folderId, onlyUnread, onlyFlagged, onlyWithAttachment, timePeriod, filterType);
    }

    @Override
    public void setSearchResults(List<SearchItem> items) {
        // Items are set before the saved layout state is restored, so the layout manager has rows
        // to position against.
        resultsAdapter.setItems(items);
        if (pendingState != null) {
            Parcelable layoutState = pendingState.getParcelable("BUNDLE_LIST_POSITION");
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
            Parcelable selectionState = pendingState.getParcelable("BUNDLE_LIST_SELECTION");
            searchPresenter.setSelection((ListSelection) Parcels.unwrap(selectionState));
            pendingState = null;
        }
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardInFragment(this);
    }

    @Override
    public void showTrash(int count) {
        // count is both the plural quantity and the format argument; for example 3 picks the
        // matching plural form with 3 inserted.
        String msg = getResources().getQuantityString(R.plurals.deleted, count, count);
        SnackbarHelper.show(getView(), msg, R.string.delete_undo, inactivityTimer, snackbarRef);
    }

    @Override
    public void showNoResults() {
        postResultCountEvent(0);
        status.setText(getResources().getString(R.string.search_view_no_results));
        statusImage.setImageResource(R.drawable.no_results);
        readyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Tells the presenter whether the activity is only being recreated for a configuration
        // change.
        searchPresenter.unregisterListeners(getActivity().isChangingConfigurations());
        super.onDestroyView();
    }

    @Override
    public void resetCounters() {
        disabledView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        readyView.setVisibility(View.GONE);
    }

    @Override
    public void hideReadyView() {
        readyView.setVisibility(View.GONE);
    }

    @Override
    public void showMoved(int count) {
        String msg = getResources().getQuantityString(R.plurals.moved, count, count);
        SnackbarHelper.show(getView(), msg, R.string.move_undo, inactivityTimer, snackbarRef);
    }

    @Override
    public Long getSelectedId() {
        // Always the -11 sentinel; this screen has no single selected id.
        return -11L;
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void hideResultCount() {
        numberBox.setVisibility(View.GONE);
    }

    @Override
    public void showResultCount(int size) {
        postResultCountEvent(size);
        // Picks the plural form for size, then String.format inserts size into it.
        String resultCount = String.format(getResources().getQuantityString(R.plurals.search_view_result_number, size), size);
        numberBox.setText(resultCount);
        numberBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshItem(int position) {
        resultsAdapter.notifyItemChanged(position);
    }

    @Override
    public void refreshView() {
        // Skips the refresh when the view is not bound.
        if (recyclerView != null)
            resultsAdapter.notifyDataSetChanged();
    }

    @Override
    public void openMessage(MailDto mail, long accountId, Folder.FolderType type, long id) {
        ((MessageSelectionListener) getActivity()).onMessageSelected(accountId, type.ordinal(), id, mail.getRevision(), mail.getTitle(), mail.getTimestamp());
    }

    @Override
    public void onStart() {
        super.onStart();
        setHasOptionsMenu(true);
    }

    @Override
    public boolean hasContactsPermission() {
        return PermissionUtils.isPermissionGranted(getContext(), "android.permission.READ_CONTACTS");
    }

    @Override
    public int getItemPosition(int position) {
        return resultsAdapter.toAdapterPosition(position);
    }

    @Override
    public boolean isBusy() {
        // Busy exactly while a snackbar reference is held.
        return snackbarRef.get() != null;
    }

    @Override
    public void showDone() {
        // Dismisses the snackbar and clears the reference, so isBusy turns false.
        if (snackbarRef.get() != null) {
            snackbarRef.get().dismiss();
            snackbarRef.set(null);
        }
    }

    @Override
    public void showHint() {
        // Shows the held snackbar again, or does nothing if none is held.
        if (snackbarRef.get() != null) {
            snackbarRef.get().show();
        }
    }

    @Override
    public void showSpamResult(int count) {
        String msg = getResources().getQuantityString(R.plurals.moved_from_spam, count, count);
        SnackbarHelper.show(getView(), msg, R.string.move_undo, inactivityTimer, snackbarRef);
    }

    @Override
    public void showSpam(int count) {
        String msg = getResources().getQuantityString(R.plurals.moved_to_spam, count, count);
        SnackbarHelper.show(getView(), msg, R.string.move_undo, inactivityTimer, snackbarRef);
    }

    @Override
    public void showDeleted() {
        SnackbarHelper.showResource(getView(), R.string.deleted, R.string.delete_undo, inactivityTimer, snackbarRef);
    }

    @Override
    public void showLoading() {
        SnackbarHelper.showResource(getView(), R.string.moved, R.string.move_undo, inactivityTimer, snackbarRef);
    }

    @Override
    public void prepareActionMode() {
        disabledView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionModeHidden() {

    }

    @Override
    public void onActionModeCreated() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the reads in onActivityCreated (filter and options) and
        // setSearchResults (list position and selection).
        outState.putParcelable("BUNDLE_LIST_POSITION", recyclerView.getLayoutManager().onSaveInstanceState());
        outState.putParcelable("BUNDLE_LIST_SELECTION", Parcels.wrap(searchPresenter.getSelection()));
        outState.putSerializable("BUNDLE_FILTER_SELECTION", filterType);
        outState.putBoolean("EXTRA_FLAGGED", onlyFlagged);
        outState.putBoolean("EXTRA_ATTACHMENT", onlyWithAttachment);
        outState.putBoolean("EXTRA_UNREAD", onlyUnread);
        outState.putInt("EXTRA_TIME_PERIOD", timePeriod);
        outState.putLong("EXTRA_ACCOUNT_ID", accountId);
        outState.putLong("EXTRA_FOLDER_ID", folderId);
        outState.putString("BUNDLE_SEARCH_FIELD_CONTENT", ((SearchFieldHost) getActivity()).getSearchField().getText().toString());
    }

    @Override
    public void onEnterAnimationComplete() {
        inactivityTimer.dispatchResult();
    }

    @Override
    public void onUserInteraction() {
        // inactivityTimer is null until onViewCreated, so an early call is ignored.
        if (inactivityTimer != null) inactivityTimer.scheduleMove();
    }

    @Override
    public void onDestroy() {
        // The adapter is released in onDestroy rather than onDestroyView.
        resultsAdapter.detachHandler();
        super.onDestroy();
    }
}
