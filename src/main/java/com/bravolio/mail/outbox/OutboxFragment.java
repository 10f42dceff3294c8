/*
 * Shows the outbox list and forwards the user's actions to an OutboxScreenPresenter, which calls
 * back through the OutboxMailScreen methods. onCreateView inflates the layout and binds views.
 * onActivityCreated then injects dependencies, keeps the saved state, creates the presenter,
 * builds the RecyclerView and starts the presenter; the adapter needs the presenter, so that order
 * must hold. onSyncDone opens a selection action mode, which hideLoading ends. The list position
 * and selection are saved in onSaveInstanceState and restored once, when showItems first delivers
 * items.
 */
package com.bravolio.mail.outbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.EnvelopeListCallbacks;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.folder.ListSelection;
import com.bravolio.mail.folder.SwipeItemAnimator;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mobile.oxmail.R;

import app.ads.AdItemPolicy;
import app.di.ServiceLocator;
import app.events.TextHolder;
import app.permission.PermissionUtils;

import java.util.List;

public class OutboxFragment extends Fragment implements OutboxMailScreen, EnvelopeListCallbacks {
    /**
     * presenter
     */
    OutboxScreenPresenter presenter;
    /**
     * Adapter for the {@link RecyclerView}
     */
    OutboxAdapter outboxAdapter;

    /**
     * to store saved state when view is recreated
     */
    Bundle savedState;
    /**
     * Item animator of the list.
     */
    SwipeItemAnimator itemAnimator;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_container_no_mails)
    RelativeLayout noMailsErrorView;
    @BindView(R.id.progress_container)
    RelativeLayout progressView;

    /**
     * {@link androidx.appcompat.view.ActionMode} presented when items in the overview are in
     * edit mode. Will be destroyed when no longer used.
     */
    androidx.appcompat.view.ActionMode actionMode;

    /**
     * Callback of the {@link androidx.appcompat.view.ActionMode} used to select items
     */
    private androidx.appcompat.view.ActionMode.Callback actionModeCallback = new androidx.appcompat.view.ActionMode.Callback() {
        // Locks the drawer closed. onDestroyActionMode() below unlocks it, so the two must stay paired.
        @Override
        public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
            ((FolderActivity) getActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Returning true lets the action mode start with the outbox menu.
            inflateActionMenu(mode, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
            // Every item is reported as handled, even ids that handleMenuItem ignores.
            handleMenuItem(item);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, android.view.Menu menu) {
            // false tells the action mode that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
            ((FolderActivity) getActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // Clears the selection and drops the actionMode reference, so onSyncDone can start a
            // new mode later.
            closeActionMode();

        }
    };

    /**
     * The one snackbar showSnackbar tracks. setCount's snackbar is not stored here.
     */
    Snackbar snackbar;

    protected org.greenrobot.eventbus.EventBus eventBus;

    AdItemPolicy selectionBinder;

    private void handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            // Trash is the only action in the outbox menu that does anything.
            case R.id.trash:
                deleteSelectedMessages();
                break;
            default:
                break;
        }
    }

    private void inflateActionMenu(androidx.appcompat.view.ActionMode mode, android.view.Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_action_outbox, menu);
    }

    private void deleteSelectedMessages() {
        presenter.deleteSelected();
    }

    @Override
    public void refreshList() {
        itemAnimator.markSwipePending();
    }

    private void initHandler() {
        new Handler();
    }

    private void setupRecyclerView() {
        // Predictive item animations are turned off so that only the SwipeItemAnimator drives
        // changes.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes the presenter, so setupRecyclerView must run after the presenter is
        // created.
        outboxAdapter = new OutboxAdapter(presenter, recyclerView);
        outboxAdapter.setSectionMapper(selectionBinder);
        // With no view cache, views that scroll off go straight to the recycled pool. The pool for
        // view type 0 has no upper limit.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(outboxAdapter);
        itemAnimator = new SwipeItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, Integer.MAX_VALUE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ServiceLocator.getInstance().injectOutboxFragment(this);
        // Items arrive later through showItems, so the bundle is kept until then.
        savedState = savedInstanceState;
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.outbox);

        // The presenter is created before setupRecyclerView and started after it, so that calls
        // from start find the adapter ready.
        presenter = new OutboxScreenPresenter(this);
        setupRecyclerView();
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_outbox, container, false);
        ButterKnife.bind(this, rootView);
        initHandler();
        return rootView;
    }

    private void showSnackbar(String message) {
        // Only one snackbar is tracked. Any earlier one is dismissed before it is replaced.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        // getView must not be null, so this works only while the fragment has a view.
        snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onDestroy() {
        // Guards against onActivityCreated never having created the presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        // Needs the presenter, so it only works after onActivityCreated.
        presenter.onRefresh();
    }

    @Override
    public void setCount(int count) {
        // count is passed twice: once to pick the plural form and once as the format argument. A
        // count of 1 selects the singular text showing 1.
        String toastString = getResources().getQuantityString(R.plurals.outbox_delete_error_sending, count, count);
        Snackbar.make(getView(), toastString, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSendProgress() {
        progressView.setVisibility(View.GONE);
    }


    @Override
    public void hideSendProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgress(final int count) {
        // Goes through showSnackbar, so it replaces any tracked snackbar.
        showSnackbar(getResources().getQuantityString(R.plurals.deleted, count, count));
    }

    @Override
    public void finishScreen() {
        showSnackbar(getString(R.string.deleted));
    }

    public void closeActionMode() {
        presenter.clearSelection();
        // Redraws every row so none still shows as selected.
        outboxAdapter.notifyDataSetChanged();
        actionMode = null;
    }

    @Override
    public void showTitle(String title) {
        if (actionMode != null) {
            // Without an active action mode the title is dropped.
            actionMode.setTitle(title);
        }
    }

    @Override
    public void hideLoading() {
        if (actionMode != null) {
            // finish makes the callback's onDestroyActionMode run, which unlocks the drawer and
            // calls closeActionMode.
            actionMode.finish();
        }
    }

    @Override
    public void openItem(MailDto item) {
        ((OutboxItemCallbacks) getActivity()).onItemUpdated(item);
    }

    @Override
    public void removeItem(MailDto item) {
        ((OutboxItemCallbacks) getActivity()).onItemRemoved(item);
    }

    @Override
    public void showItems(List<MailDto> mailDtos) {
        // Scroll state is restored after the items are set, so the layout manager applies it to a
        // filled list.
        outboxAdapter.setItems(mailDtos);

        if (savedState != null) {
            Parcelable listposition = savedState.getParcelable(BUNDLE_LIST_POSITION);
            recyclerView.getLayoutManager().onRestoreInstanceState(listposition);

            Parcelable listselection = savedState.getParcelable(BUNDLE_LIST_SELECTION);
            // The selection was stored through Parcels.wrap in onSaveInstanceState and is read back here through
            // Parcels.unwrap. The keys and this pair of calls must stay matched.
            presenter.setSelection((ListSelection) org.parceler.Parcels.unwrap(listselection));

            // Nulled so that later item updates do not jump back to the saved position or
            // selection.
            savedState = null;
        }
    }

    @Override
    public void showRetry() {
        // showRetry and showEmptyState flip the same two views in opposite ways.
        noMailsErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteDialog() {
        outboxAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        noMailsErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSyncDone() {
        if (actionMode == null) {
            // Starts the mode once. startSupportActionMode calls onCreateActionMode, which locks
            // the drawer and inflates the menu.
            actionMode = ((androidx.appcompat.app.AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys are shared with showItems, which reads both values back.
        outState.putParcelable(BUNDLE_LIST_POSITION, recyclerView.getLayoutManager().onSaveInstanceState());
        outState.putParcelable(BUNDLE_LIST_SELECTION, org.parceler.Parcels.wrap(presenter.getSelection()));
    }

    @Override
    public void onSwipeDismissed() {
        presenter.runPendingAction();
    }

    @Override
    public boolean isSwipeEnabled() {
        FolderActivity activity = (FolderActivity) getActivity();
        // A detached fragment has no activity, so it returns false then.
        return activity != null && activity.isDrawerOpen();
    }

    @OnClick
    void startCompose() {
        Intent composeIntent = new Intent(getActivity(), ComposeActivity.class);
        startActivity(composeIntent);
    }

    @Override
    public boolean isActive() {
        // True exactly while an action mode is open; closeActionMode resets this.
        return actionMode != null;
    }

    @Override
    public Long getSelectedId() {
        // The selected id here is always the outbox folder's id, not a list item's id.
        return FolderMapper.getOutboxFolder(getContext()).getId();
    }

    @Override
    public void clearSelection() {
        // Nulled after dismissal so that showSnackbar does not dismiss it a second time.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public void onEnterAnimationComplete() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // eventBus must be set by injection before the fragment resumes; the event carries the
        // screen name.
        eventBus.post(new TextHolder("OutboxListView"));
    }

    @Override
    public boolean isSending() {
        return PermissionUtils.isPermissionGranted(getContext(), "android.permission.READ_CONTACTS");
    }

    private static final String BUNDLE_LIST_POSITION = "BUNDLE_LIST_POSITION";
    private static final String BUNDLE_LIST_SELECTION = "BUNDLE_LIST_SELECTION";
}
