/*
 * Hosts a mail folder list. onViewCreated builds a presenter, a folder loader and a progress
 * controller, wires the swipe-to-refresh layout and the RecyclerView adapter, then opens folderId.
 * The presenter and controllers call back through the FolderListView, FolderStatusView and
 * ProgressView methods. These callbacks toggle loading, empty and error views, show undo snackbars
 * and top error bars, and swap the secondary action bar used as the list header. The undo snackbar
 * lives in snackbarRef, which is shared with SnackbarHelper and read by isBusy, showHint and
 * showDone. Before search, compose or refresh, on resume and when emptying a folder, it posts an
 * event with the current folder and its system ancestor.
 */
package com.bravolio.mail.folder;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.androidadvance.topsnackbar.TSnackbar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.action.SpamActionPresenter;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.simplesearch.SearchActivity;
import com.bravolio.mobile.oxmail.R;

import app.ads.AdItemPolicy;
import app.ads.AdRecyclerDelegate;
import app.di.ServiceLocator;
import app.events.CopyFolders;
import app.events.FolderPair;
import app.events.FolderTransferRequest;
import app.events.MoveFolders;
import app.events.SourceTargetFolders;
import app.filter.FilterDialog;
import app.mail.envelope.EnvelopeListFragment;
import app.permission.PermissionUtils;
import app.snackbar.SnackbarHelper;
import d.j.a.view.MailView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

public class FolderFragment extends EnvelopeListFragment implements FolderListView, FolderStatusView, ProgressView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_button)
    Button tryAgainButton;
    @BindView(R.id.error_container_no_mails)
    RelativeLayout noMailsErrorView;
    @BindView(R.id.error_container_load)
    RelativeLayout loadingErrorView;
    @BindView(R.id.compose)
    View composeView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.folder_refresh_progress_item)
    ProgressBar implicitRefreshProgressBar;
    @BindView(R.id.folder_progress_container)
    RelativeLayout progressView;
    @BindView(R.id.folder_progress_filter)
    View filterProgressView;
    /**
     * Created in onViewCreated, so it is null until then.
     */
    SingleFolderController folderLoader;
    FolderListController progressController;
    FolderEnvelopeAdapter adapter;
    SpamActionPresenter spamActionPresenter;
    /**
     * Null until onViewCreated runs; onDestroy relies on this to skip cleanup.
     */
    MailFolderPresenter folderPresenter;
    View filterIconView;
    View filterResetView;
    View disabledActionBarView;
    View secondaryActionBar;
    /**
     * The bundle given to onViewCreated, kept until showEnvelopes restores scroll position and
     * selection from it, then cleared so only the first load restores.
     */
    Bundle savedState;
    /**
     * The latest top error bar. Each show method replaces this reference, and onUserInteraction
     * dismisses only the bar it holds.
     */
    TSnackbar snackbar;
    /**
     * Holder passed to SnackbarHelper.show. A non-null value makes isBusy true until showDone
     * dismisses and clears it.
     */
    AtomicReference<Snackbar> snackbarRef = new AtomicReference<>();
    /**
     * Null selects defaultFolderSource in setupRecyclerView and is left out of the saved bundle;
     * any set value selects filteredFolderSource.
     */
    public Long folderId;
    /**
     * Both policies are filled by ServiceLocator in onViewCreated, which must happen before
     * setupRecyclerView reads them.
     */
    @Inject
    AdItemPolicy defaultFolderSource;
    @Inject
    AdItemPolicy filteredFolderSource;

    /**
     * Starts an explicit reload: the progress controller's indicator is hidden while the swipe
     * spinner runs, and onFinished reverses both. A current folder is required, since its id is
     * read without a null check.
     */
    private void reloadFolderContent() {
        progressController.setVisible(false);
        refreshLayout.setRefreshing(true);
        long folderId = folderPresenter.getCurrentFolder().getId();
        folderLoader.loadFolder(folderId);
    }

    /**
     * Used by setupList, which passes empty_trash or empty_spam as the label.
     */
    private void setupEmptyFolderButton(View actionbarView, int labelRes) {
        Button button = actionbarView.findViewById(R.id.empty_folder_button);
        button.setText(labelRes);
        button.setOnClickListener(view -> folderPresenter.updateCount());
    }

    /**
     * Keeps the reset and icon views in fields, so showFilterActive, showFilterInactive,
     * showFilterReset and hideFilterReset work only after a filter bar has been built here. The
     * dialog is seeded with the presenter's current filters and hands the chosen ones back to it.
     */
    private void setupFilterButtons(View actionbarView) {
        filterResetView = actionbarView.findViewById(R.id.filter_reset);
        filterResetView.setOnClickListener(view -> folderPresenter.clearFilters());

        filterIconView = actionbarView.findViewById(R.id.filter_icon);
        filterIconView.setOnClickListener(view -> FilterDialog.show(getContext(), folderPresenter.getFilters(), filters -> {
            folderPresenter.applyFilters(filters);
        }));
    }

    private void setupRecyclerView() {
        // Predictive item animations are turned off, so adapter changes run only simple
        // animations.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        adapter = new FolderEnvelopeAdapter(folderPresenter, recyclerView);

        // A null folderId uses the default ad policy and a set id uses the filtered one. In both
        // cases the adapter becomes the delegate's type resolver only when the policy has a
        // delegate.
        if (folderId == null) {
            adapter.setSectionMapper(defaultFolderSource);
            AdRecyclerDelegate delegate = defaultFolderSource.getDelegate();
            if (delegate != null) {
                delegate.setTypeResolver(adapter);
            }
        } else {
            adapter.setSectionMapper(filteredFolderSource);
            AdRecyclerDelegate delegate = filteredFolderSource.getDelegate();
            if (delegate != null) {
                delegate.setTypeResolver(adapter);
            }
        }
        // With no view cache, views scrolled off screen go straight to the recycled pool, whose
        // limit for view type 0 is lifted below so all of them are kept.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(adapter);

        // Change animations are off so notifyItemChanged from onPositionChanged rebinds a row in
        // place without a crossfade.
        SimpleItemAnimator itemAnimator = getListSelectionHelper();
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                folderPresenter.onScrollStateChanged(newState);

                // Rows can be swiped only while the list is idle; any drag or fling turns swiping
                // off until the list settles.
                adapter.setSwipeEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
                //refresh on idle
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, Integer.MAX_VALUE);
    }

    /**
     * Swiping starts disabled; enableRefresh turns it on and disableRefresh turns it off again. A
     * pull posts MoveFolders for the current folder, if there is one, before reloading.
     */
    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(() -> {
            Folder folder = folderPresenter.getCurrentFolder();
            if (folder != null) {
                eventBus.post(new MoveFolders(folder, folderPresenter.findSystemAncestor(folder)));
            }
            reloadFolderContent();
        });
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.progress_refresh));
        refreshLayout.setEnabled(false);
    }

    private View createClearActionBar(RecyclerView recyclerView) {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_secondaryactionbar_clear, recyclerView, false);
    }

    private View createFilterActionBar(RecyclerView recyclerView) {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_secondaryactionbar_filter, recyclerView, false);
    }

    /**
     * TRASH gives the trash title and every other folder type gives empty_spam, so a SPAM folder
     * and an ordinary folder both get the spam title.
     */
    private int getEmptyFolderMessageRes() {
        switch (folderPresenter.getCurrentFolderType()) {
            case TRASH:
                return R.string.empty_trash;
            default:
                return R.string.empty_spam;
        }
    }

    /**
     * Busy means an undo snackbar is held in snackbarRef.
     */
    @Override
    public boolean isBusy() {
        return snackbarRef.get() != null;
    }

    /**
     * A zero height hides the bar while it stays the list header. requestLayout is needed because
     * changing LayoutParams alone does not trigger a new layout. Requires a bar built by setupList
     * or showFilterActionBar.
     */
    @Override
    public void collapseSecondaryActionBar() {
        secondaryActionBar.getLayoutParams().height = 0;
        secondaryActionBar.requestLayout();
    }

    @Override
    public void resetSelectionView() {
        listSelectionHelper.markSwipePending();
    }

    /**
     * Refresh state is shown as an adapter footer row, not through the swipe spinner.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        adapter.setHasFooter(refreshing);
    }

    @Override
    public void onSwipeDismissed() {
        folderPresenter.runPendingAction();
    }

    /**
     * Builds a fresh filter bar and makes it the adapter header, dropping any clear bar set
     * earlier.
     */
    @Override
    public void showFilterActionBar() {
        secondaryActionBar = createFilterActionBar(recyclerView);
        setupFilterButtons(secondaryActionBar);
        adapter.setHeaderView(secondaryActionBar);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showNoMailsView() {
        noMailsErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Shows a fixed moved text with a move undo action, without a count.
     */
    @Override
    public void showLoading() {
        String text = getString(R.string.moved);
        SnackbarHelper.show(getView(), text, R.string.move_undo, spamActionPresenter, snackbarRef);
    }

    /**
     * getQuantityString picks the plural form for count and formats count into it; for example, 3
     * selects the form for 3 and fills in 3.
     */
    @Override
    public void showSpamResult(int count) {
        String text = getResources().getQuantityString(R.plurals.moved_from_spam, count, count);
        SnackbarHelper.show(getView(), text, R.string.move_undo, spamActionPresenter, snackbarRef);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_folder, menu);
    }

    /**
     * The host activity must implement FolderItemCallback or the cast throws ClassCastException.
     */
    @Override
    public void showEnvelope(Folder folder, FolderCounters envelope) {
        timber.log.Timber.v("onEnvelopeClick: " + envelope);
        ((FolderItemCallback) getActivity()).onItemChanged(folder, envelope);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_folder, container, false);
        ButterKnife.bind(this, ret);
        return ret;
    }


    @Override
    public void onPositionChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * The null check skips cleanup when onViewCreated never ran. The presenter is told whether the
     * activity is being recreated for a configuration change.
     */
    @Override
    public void onDestroy() {
        if (folderPresenter != null) {
            folderPresenter.close(getActivity().isChangingConfigurations());
            folderLoader.release();
            progressController.release();
            adapter.detachHandler();
        }
        super.onDestroy();
    }

    /**
     * Builds the clear bar layout on the passed list and sets it as the passed adapter's header.
     * The label comes from the presenter's folder type: TRASH gets empty_trash and anything else
     * gets empty_spam.
     */
    @Override
    public void setupList(Folder.FolderType type, RecyclerView recyclerView, FolderEnvelopeAdapter adapter) {
        switch (folderPresenter.getCurrentFolderType()) {
            case TRASH:
                secondaryActionBar = createClearActionBar(recyclerView);
                setupEmptyFolderButton(secondaryActionBar, R.string.empty_trash);
                break;
            default:
                secondaryActionBar = createClearActionBar(recyclerView);
                setupEmptyFolderButton(secondaryActionBar, R.string.empty_spam);
                break;
        }
        adapter.setHeaderView(secondaryActionBar);
    }

    /**
     * The view is made visible first, then faded in over the platform's long animation time;
     * hideFilterProgress hides it at once with no fade.
     */
    @Override
    public void showFilterProgress() {
        filterProgressView.setVisibility(View.VISIBLE);
        int duration = getResources().getInteger(android.R.integer.config_longAnimTime);
        YoYo.with(Techniques.FadeIn)
                .duration(duration)
                .playOn(filterProgressView);
    }

    /**
     * The presenter is told first, while the views still exist. Nulling secondaryActionBar makes
     * hasSecondaryActionBar false until setupList or showFilterActionBar builds a new bar.
     */
    @Override
    public void onDestroyView() {
        folderPresenter.onViewDestroyed();
        folderLoader.release();
        progressController.release();
        adapter.detachHandler();
        secondaryActionBar = null;
        super.onDestroyView();
    }

    /**
     * The host activity must implement FolderCountsListener; start and end pass through unchanged.
     */
    @Override
    public void showRange(Folder folder, long start, long end) {
        ((FolderCountsListener) getActivity()).onCountsChanged(folder, start, end);
    }

    @Override
    public FolderEnvelopeAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Dismissing and clearing the reference ends the busy state reported by isBusy.
     */
    @Override
    public void showDone() {
        if (snackbarRef.get() != null) {
            snackbarRef.get().dismiss();
            snackbarRef.set(null);
        }
    }

    @Override
    public void showFilterInactive() {
        filterIconView.setActivated(false);
    }

    /**
     * Stops and locks the swipe spinner and hands progress display back to the progress
     * controller.
     */
    @Override
    public void disableRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        progressController.setVisible(true);
    }

    @Override
    public void enableRefresh() {
        refreshLayout.setEnabled(true);
    }

    /**
     * Every item is reported as handled by returning true. Search posts CopyFolders for the
     * current folder, if there is one, before opening SearchActivity; any other item id only shows
     * a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                // Open search activity
                Folder folder = folderPresenter.getCurrentFolder();
                if (folder != null) {
                    eventBus.post(new CopyFolders(folder, folderPresenter.findSystemAncestor(folder)));
                }
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            default:
                Toast.makeText(getActivity(), R.string.tobeimplemented, Toast.LENGTH_SHORT).show();
        }
        return true;
    }


    @Override
    public void showComposeButton() {
        composeView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the full-screen loading container and lets the progress controller's indicator show
     * instead; showLoadingView does the reverse.
     */
    @Override
    public void hideLoading() {
        //loading... view
        progressView.setVisibility(View.GONE);
        progressController.setVisible(true);
    }

    @Override
    public void hideFilterProgress() {
        filterProgressView.setVisibility(View.GONE);
    }

    /**
     * Pauses the adapter's handler, which onResume resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseHandler();
    }

    @Override
    public void showLoadingView() {
        progressController.setVisible(false);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingError() {
        loadingErrorView.setVisibility(View.GONE);
    }

    @Override
    public boolean hasSecondaryActionBar() {
        return secondaryActionBar != null;
    }

    /**
     * Shows a short connection-error top bar and keeps it in snackbar so onUserInteraction can
     * dismiss it. showError, showContent, showOffline and showRetry do the same with other
     * messages.
     */
    @Override
    public void showEmpty() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.error_connection);
        snackbar.show();
    }

    @Override
    public void showMoved(int count) {
        String text = getResources().getQuantityString(R.plurals.moved, count, count);
        SnackbarHelper.show(getView(), text, R.string.move_undo, spamActionPresenter, snackbarRef);
    }

    @Override
    public void showError() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.error_generic);
        snackbar.show();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder, and
     * the cast passes null through. A holder of another type throws ClassCastException.
     */
    @Override
    public MailView getItem(int position) {
        return (MailView) recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Override
    public void showContent() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.maintenance);
        snackbar.show();
    }

    @Override
    public void showDeleted() {
        String text = getString(R.string.deleted);
        SnackbarHelper.show(getView(), text, R.string.delete_undo, spamActionPresenter, snackbarRef);
    }

    @Override
    public void showFilterActive() {
        filterIconView.setActivated(true);
    }

    @Override
    public void scrollToPosition(final int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void showSpam(int count) {
        String text = getResources().getQuantityString(R.plurals.moved_to_spam, count, count);
        SnackbarHelper.show(getView(), text, R.string.move_undo, spamActionPresenter, snackbarRef);
    }

    /**
     * The options menu is enabled on each resume. FolderPair is posted for the current folder, if
     * there is one, before the adapter's handler resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        Folder folder = folderPresenter.getCurrentFolder();
        if (folder != null) {
            eventBus.post(new FolderPair(folder, folderPresenter.findSystemAncestor(folder)));
        }
        adapter.resumeHandler();
    }

    /**
     * May be null when no folder id was set.
     */
    @Override
    public Long getSelectedId() {
        return folderId;
    }

    @Override
    public void hideList() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterReset() {
        filterResetView.setVisibility(View.GONE);
    }

    /**
     * recyclerView is null before onCreateView binds it, so list state is saved only once the view
     * exists. The layout manager's scroll state and the presenter's selection, wrapped with
     * Parceler, go under keys that showEnvelopes reads back. A null folderId is not stored, so
     * onViewStateRestored leaves the field alone.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (recyclerView != null) {
            outState.putParcelable("BUNDLE_LIST_POSITION", recyclerView.getLayoutManager().onSaveInstanceState());
            outState.putParcelable("BUNDLE_LIST_SELECTION", org.parceler.Parcels.wrap(folderPresenter.getSelection()));
        }
        if (folderId != null) {
            outState.putLong("BUNDLE_FOLDER_ID", folderId);
        }
    }

    @Override
    public void showOffline() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.error_offline);
        snackbar.show();
    }

    @Override
    public boolean hasContactsPermission() {
        return PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS);
    }

    /**
     * The host must be a FolderActivity, which handles the invalid account.
     */
    @Override
    public void dismiss() {
        ((FolderActivity) getActivity()).onAccountInvalid();
    }

    /**
     * Also shows the list, which hideList may have hidden.
     */
    @Override
    public void hideNoMailsView() {
        noMailsErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        implicitRefreshProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here. Service and argument injection run before setupRecyclerView reads the ad
     * policies and folderId, and the presenter must exist before setupRecyclerView gives it to the
     * adapter. A presenter left from an earlier view is set aside and closed with false only after
     * the new one is open.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ServiceLocator.getInstance().injectFolderFragment(this);
        FolderFragmentBuilder.injectArguments(this);
        savedState = savedInstanceState;
        MailFolderPresenter oldPresenter2 = folderPresenter;
        spamActionPresenter = new SpamActionPresenter(this);
        folderPresenter = createPresenter();
        folderLoader = createFolderLoader(this);
        progressController = createProgressController(this);
        setupRefreshLayout();
        setupRecyclerView();
        progressController.loadAccount(folderId);
        folderPresenter.open(folderId);
        if (oldPresenter2 != null) {
            oldPresenter2.close(false);
        }
    }

    /**
     * The host must be an AppCompatActivity with its support action bar set, since that bar is
     * used without a null check.
     */
    @Override
    public void showMessage(final String message) {
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(message);
    }

    @Override
    public void showTrash(int count) {
        String text = getResources().getQuantityString(R.plurals.deleted, count, count);
        SnackbarHelper.show(getView(), text, R.string.delete_undo, spamActionPresenter, snackbarRef);
    }

    /**
     * Fragments receive this after onViewCreated, so a restored id reaches later reads such as
     * getSelectedId and onSaveInstanceState, not the open call already made. The containsKey check
     * keeps an absent key from becoming getLong's default 0.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_FOLDER_ID")) {
            folderId = savedInstanceState.getLong("BUNDLE_FOLDER_ID");
        }
    }

    /**
     * getDimension returns pixels as a float, which is truncated to int here;
     * collapseSecondaryActionBar sets the height back to zero.
     */
    @Override
    public void expandSecondaryActionBar() {
        secondaryActionBar.getLayoutParams().height = (int) getResources().getDimension(R.dimen.height_secondaryactionbar);
        secondaryActionBar.requestLayout();
    }

    @Override
    public void showRetry() {
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.error_server);
        snackbar.show();
    }

    /**
     * findDisabledActionBar must have run first, since the view is used without a null check.
     */
    @Override
    public void resetCounters() {
        disabledActionBarView.setVisibility(View.GONE);
    }

    /**
     * The folderId parameter shadows the field and names the folder to disable in the picker. The
     * result comes back under request code 2.
     */
    @Override
    public void moveEnvelopes(Long envelopeId, long folderId) {
        Intent intent = new Intent(getActivity(), FolderSelectActivity.class);
        intent.putExtra("DISABLED_FOLDER_ID", folderId);
        intent.putExtra("EXTRA_ENVELOPE_ID", envelopeId);
        startActivityForResult(intent, 2);
    }

    /**
     * Unlocks the drawer that onActionModeCreated locked closed.
     */
    @Override
    public void onActionModeHidden() {
        ((FolderActivity) getActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Scroll position is restored after setFolders so the layout manager has items to place.
     * savedState is then cleared, so later loads keep the current position and selection.
     */
    @Override
    public void showEnvelopes(List<FolderCounters> envelopes) {
        adapter.setFolders(envelopes);

        if (savedState != null) {
            Parcelable listSavedState = savedState.getParcelable("BUNDLE_LIST_POSITION");
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            layoutManager.onRestoreInstanceState(listSavedState);

            Parcelable listSelection = savedState.getParcelable("BUNDLE_LIST_SELECTION");
            folderPresenter.setSelection(org.parceler.Parcels.unwrap(listSelection));
            savedState = null;
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        //explicit spam action dispatching
        if (spamActionPresenter != null) {
            spamActionPresenter.dispatchResult();
        }
    }

    /**
     * Each touch first lets the spam presenter schedule its move, then dismisses any top error
     * bar. The undo snackbar in snackbarRef is left alone here.
     */
    @Override
    public void onUserInteraction() {
        // dismiss explicitly set snackbar when user touches the screen
        if (spamActionPresenter != null) {
            spamActionPresenter.scheduleMove();
        }

        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Skipped while recyclerView is unbound, which is the case before onCreateView.
     */
    @Override
    public void refreshView() {
        if (recyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reload() {
        ((FolderActivity) getActivity()).onFolderInvalid();
    }

    @Override
    public void showTitle(String title) {
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    public void onActionModeCreated() {
        ((FolderActivity) getActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Bound as a debounced click by FolderFragment_ViewBinding. Posts SourceTargetFolders for the
     * current folder, if there is one, before opening ComposeActivity.
     */
    @OnClick(R.id.compose)
    void startCompose() {
        Folder folder = folderPresenter.getCurrentFolder();
        if (folder != null) {
            eventBus.post(new SourceTargetFolders(folder, folderPresenter.findSystemAncestor(folder)));
        }
        startActivity(new Intent(getActivity(), ComposeActivity.class));
    }

    /**
     * Shows the held undo snackbar again; does nothing when none is held.
     */
    @Override
    public void showHint() {
        if (snackbarRef.get() != null) {
            snackbarRef.get().show();
        }
    }

    /**
     * Bound as a debounced click on the error button by FolderFragment_ViewBinding.
     */
    @OnClick(R.id.error_button)
    void tryAgain() {
        folderPresenter.startLoading();
    }

    @Override
    public int getPosition(int id) {
        return adapter.toAdapterPosition(id);
    }

    @Override
    public void showLoadingError() {
        loadingErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a reload started by reloadFolderContent: stops the spinner and shows the progress
     * controller's indicator again.
     */
    @Override
    public void onFinished() {
        refreshLayout.setRefreshing(false);
        progressController.setVisible(true);
    }

    /**
     * Like createPresenter and createFolderLoader, called once per onViewCreated; a subclass can
     * override these factories to supply other implementations.
     */
    protected FolderListController createProgressController(ProgressView progressView) {
        return new FolderListController(progressView);
    }

    @Override
    public void hideProgress() {
        implicitRefreshProgressBar.setVisibility(View.GONE);
    }

    protected MailFolderPresenter createPresenter() {
        return new EnvelopeFolderActions(this);
    }

    /**
     * Swiping is reported as enabled exactly when the host FolderActivity's drawer is open.
     */
    @Override
    public boolean isSwipeEnabled() {
        return ((FolderActivity) getActivity()).isDrawerOpen();
    }

    protected SingleFolderController createFolderLoader(FolderStatusView view) {
        return new SingleFolderController(view);
    }

    /**
     * Requires a secondary action bar. The view found here is what prepareActionMode shows and
     * resetCounters hides.
     */
    @Override
    public void findDisabledActionBar() {
        disabledActionBarView = secondaryActionBar.findViewById(R.id.secondaryactionbar_disabled);
    }

    /**
     * count fills the dialog text's format argument. Confirming asks the presenter to refresh
     * folder state and posts FolderTransferRequest with the delete-origin label for the current
     * folder, if there is one. Cancelling only closes the dialog.
     */
    @Override
    public void showEmptyFolderDialog(int count) {
        MaterialDialog.Builder adb = new MaterialDialog.Builder(getActivity());
        adb.title(getEmptyFolderMessageRes());
        adb.content(R.string.empty_folder_dialog_text, count);
        adb.positiveText(R.string.empty_folder_dialog_confirm_button);
        adb.negativeText(R.string.empty_folder_dialog_cancel_button);
        adb.onPositive((dialog, which) -> {
            folderPresenter.refreshFolderState();

            Folder folder = folderPresenter.getCurrentFolder();
            if (folder != null) {
                eventBus.post(new FolderTransferRequest(
                        getString(R.string.localytics_events_email_action_delete_origin_button),
                        folder,
                        folderPresenter.findSystemAncestor(folder)));
            }

        });
        adb.onNegative((dialog, which) -> {
            dialog.dismiss();
        });

        adb.show();
    }

    @Override
    public void showFilterReset() {
        filterResetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void prepareActionMode() {
        disabledActionBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads back null for an absent key and stores nothing for a null value, so null survives a
     * save and restore as distinct from 0. The bundle itself must not be null.
     */
    public static class LongBundleHelper {
        public Long getLongFromBundle(final String key, final Bundle savedInstanceState) {
            if (!savedInstanceState.containsKey(key)) {
                return null;
            }

            return savedInstanceState.getLong(key);
        }

        public void putLongInBundle(final String key, final Long value, final Bundle saveBundle) {
            if (value != null) {
                saveBundle.putLong(key, value);
            }
        }
    }

    /**
     * Stores the nullable folder id argument: a null id leaves the key out, so it reads back as
     * null instead of getLong's default 0.
     */
    public static class BundleLongHelper {
        public void putLongInBundle(String key, Long value, Bundle bundle) {
            if (value != null) {
                bundle.putLong(key, value);
            }
        }

        public Long getLongFromBundle(String key, Bundle bundle) {
            return bundle.containsKey(key) ? bundle.getLong(key) : null;
        }
    }
}
