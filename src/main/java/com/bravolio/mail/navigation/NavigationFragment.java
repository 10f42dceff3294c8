/*
 * Drawer fragment that shows the header, account list and folder list, and acts as the view for
 * two presenters created in onActivityCreated. onCreateView injects dependencies and binds views;
 * the presenters then drive the screen through the NavigationScreen and NavigationView callbacks,
 * which mostly toggle visibility of loading, error, menu and header views. The selected account
 * and folder ids survive recreation through the saved-state bundle. The detailsExpanded flag is
 * shared by the details toggle, account selection, add-account and the delayed settings close, and
 * each of these collapses an open panel first.
 */
package com.bravolio.mail.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.di.ServiceLocator;
import app.text.title.TitleCaser;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidadvance.topsnackbar.TSnackbar;
import com.bravolio.mail.account.AccountAddActivity;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mail.folder.EnvelopeChangeListener;
import com.bravolio.mail.folder.FolderChangeListener;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Profile;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mobile.oxmail.R;

import java.util.List;
import java.util.Objects;

public class NavigationFragment extends Fragment implements NavigationScreen, NavigationView {
    /**
     * Assigned in onActivityCreated. It holds the selected account and folder ids that
     * onSaveInstanceState writes out.
     */
    NavigationModel accountPresenter;
    NavigationController navigationPresenter;
    /**
     * Supplied from outside through setDrawerLayout and used only by openSettingsDelayed. The
     * separate drawer field is looked up in showAccounts for lock-mode changes.
     */
    DrawerLayout drawerLayout;
    /**
     * Stays null until showAccounts creates it, which is why refresh and hideAddButton check for
     * null.
     */
    NavigationAdapter folderAdapter;
    StringTransformer nameFormatter;
    TitleCaser accountStore;
    com.squareup.picasso.Picasso eventBus;

    @BindView(R.id.account_list_container)
    View accountContainer;
    @BindView(R.id.navigation_header_username)
    TextView usernameView;
    @BindView(R.id.header)
    View headerView;
    @BindView(R.id.navigation_folder_list)
    View navigationFolderView;
    @BindView(R.id.navigation_header_mail)
    TextView mailView;
    @BindView(R.id.account_refresh_progress)
    ProgressBar progressBar;
    @BindView(R.id.navigation_details)
    ImageView showDetailsIcon;
    @BindView(R.id.navigation_details_container)
    View showDetailsContainer;
    @BindView(R.id.navigation_details_close_text)
    TextView showDetailsText;
    @BindView(com.google.android.material.R.id.container)
    RelativeLayout container;
    @BindView(R.id.custom_menu)
    RelativeLayout menuCustom;
    @BindView(R.id.menu_standard)
    RelativeLayout menuStandard;
    @BindView(R.id.navigation_settings_text)
    TextView settingsText;
    @BindView(R.id.navigation_header_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.navigation_error_container_load)
    RelativeLayout loadingErrorView;
    @BindView(R.id.navigation_progress_container)
    RelativeLayout progressView;

    /**
     * When false, the folder list is visible and the account container wraps its content. When
     * true, the folder list is hidden and the account list fills the width. Only onDetailsClick
     * changes it.
     */
    boolean detailsExpanded = false;
    private DrawerLayout drawer;

    /**
     * Kept so onUserInteraction can dismiss the top error bar that onBack showed.
     */
    private TSnackbar snackbar;

    /**
     * Created lazily by getTouchListener and reused for every later call.
     */
    private View.OnTouchListener touchListener;

    /**
     * Passed to each NavigationAdapter built in showAccounts, so selecting an account in the list
     * comes back here.
     */
    private AccountSelectionListener accountListener = new AccountSelectionListener() {
        @Override
        public void onAccountSelected(Profile account) {
            if (detailsExpanded) {
                onDetailsClick();
            }
            // The details panel is closed first; the value of getActivity() must implement
            // EnvelopeChangeListener for the callback cast.
            accountPresenter.removeAccount(account, () -> ((EnvelopeChangeListener) getActivity()).onChange(account));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before inflation, so injected fields such as nameFormatter are set before
        // any bound view is used.
        ServiceLocator.getInstance().injectNavigationFragment(this);
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);

        // After this call the @BindView fields are non-null and the @OnClick methods are wired to
        // their views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenters are torn down first. Then the node views that onFolderMoved placed in
        // container and menuStandard are detached.
        accountPresenter.onDestroy();
        navigationPresenter.onDestroy();
        container.removeAllViews();
        menuStandard.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onFolderMoved(FolderNode firstNode, FolderNode secondNode) {
        // Each node's view is moved into its slot, replacing whatever that slot held before.
        replaceView(container, firstNode);
        replaceView(menuStandard, secondNode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both presenters take this fragment as their view, so their callbacks land on the methods
        // below.
        accountPresenter = new NavigationHostPresenter(this);
        navigationPresenter = new NavigationControllerImpl(this);

        Long accountId = null;
        Long folderId = null;
        if (savedInstanceState != null) {
            // containsKey is needed because getLong returns 0 for a missing key. Without it, a
            // fresh start would select account 0 instead of passing null.
            accountId = savedInstanceState.containsKey("BUNDLE_ACCOUNT_ID") ?
                    savedInstanceState.getLong("BUNDLE_ACCOUNT_ID") : null;

            folderId = savedInstanceState.containsKey("BUNDLE_FOLDER_ID") ?
                    savedInstanceState.getLong("BUNDLE_FOLDER_ID") : null;
        }

        // On first creation both ids are null, and selectFolder runs before
        // navigationPresenter.start.
        accountPresenter.selectFolder(accountId, folderId);
        navigationPresenter.start();
    }

    @Override
    public void onAddAccountClicked() {
        // Collapses the details panel before leaving, so the drawer is in its normal state when
        // the user returns.
        if (detailsExpanded) {
            onDetailsClick();
        }
        AccountAddActivity.start(getActivity());
    }

    @Override
    public void dismissLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMenu() {
        menuStandard.setVisibility(View.VISIBLE);
    }

    @Override
    public void openMailDetail(long mailId, String details, String subject, String from, String summary, boolean read) {
        // Only details and from are shown; the other arguments are ignored. A transformed name
        // that is null or blank, such as "  ", hides the username row instead of showing empty
        // text.
        String name = nameFormatter.transform(details);
        if (name != null && !name.trim().isEmpty()) {
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText(name);
        } else {
            usernameView.setVisibility(View.GONE);
        }
        mailView.setText(from);
    }

    @Override
    public void openSettings() {
        menuCustom.setVisibility(View.VISIBLE);
    }

    @Override
    public void openAbout() {
        menuCustom.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        // onSuccess shows the refresh progress bar and onFailure hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // Makes the adapter show its add button; nothing happens before showAccounts has created
        // the adapter.
        if (folderAdapter != null)
            folderAdapter.setShowAddButton(true);
    }

    @Override
    public void hideAddButton() {
        if (folderAdapter != null)
            folderAdapter.setShowAddButton(false);
    }

    @Override
    public void hideError() {
        loadingErrorView.setVisibility(View.GONE);
    }

    @OnClick
    void onRetryClick() {
        // A retry restarts accountPresenter; the error view itself stays visible until hideError
        // is called.
        accountPresenter.start();
    }

    @Override
    public void onBack() {
        // Stored in snackbar so the next user interaction can dismiss it.
        snackbar = TopFeedbackBars.makeErrorShort(getView(), R.string.login_error_connection);
        snackbar.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Ids are written only when non-null; this pairs with the containsKey checks in
        // onActivityCreated.
        Long accountId = accountPresenter.getAccountId();
        if (accountId != null) {
            outState.putLong("BUNDLE_ACCOUNT_ID", accountId);
        }

        Long folderId = accountPresenter.getFolderId();
        if (folderId != null) {
            outState.putLong("BUNDLE_FOLDER_ID", folderId);
        }
    }

    @Override
    public void closeDrawer() {
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public float getDrawerOffset() {
        // Returns the configured font scale, for example 1.0 at the default text size, or a larger
        // value when the user enlarges text.
        return getContext().getResources().getConfiguration().fontScale;
    }

    @Override
    public void showError() {
        loadingErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetailsButton() {
        showDetailsContainer.setVisibility(View.VISIBLE);
    }

    @OnClick
    void onSettingsClick() {
        openSettingsDelayed();
    }

    @OnClick
    void onDetailsClick() {
        // Collapsing undoes the expand branch. The icon is unmirrored, the extra texts are hidden,
        // the account container goes back to wrapping its width, and the folder list reappears.
        if (detailsExpanded) {
            detailsExpanded = false;
            showDetailsIcon.setScaleX(1);
            showDetailsText.setVisibility(View.GONE);
            settingsText.setVisibility(View.GONE);
            accountContainer.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            // notifyDataSetChanged makes rows that are already shown rebind with the new
            // account-actions flag.
            folderAdapter.setShowAccountActions(detailsExpanded);
            folderAdapter.notifyDataSetChanged();
            navigationFolderView.setVisibility(View.VISIBLE);
        } else {
            detailsExpanded = true;
            // A scaleX of -1 mirrors the icon horizontally, so it points the other way while the
            // panel is open.
            showDetailsIcon.setScaleX(-1);
            showDetailsText.setVisibility(View.VISIBLE);
            settingsText.setVisibility(View.VISIBLE);
            // The folder list is hidden, so the account container can take the full width next to
            // it.
            navigationFolderView.setVisibility(View.GONE);
            accountContainer.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            folderAdapter.setShowAccountActions(detailsExpanded);
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void showAccounts(List<Profile> accounts, Profile currentAccount, boolean showAllFolders) {
        // Throws NullPointerException if getActivity() returns null; drawer is needed later by the touch
        // listener.
        drawer = Objects.requireNonNull(getActivity()).findViewById(R.id.drawer);

        // A new adapter is built on each call and given the current detailsExpanded, so a list
        // rebuilt while the panel is open still shows account actions.
        folderAdapter = new NavigationAdapter(accounts, currentAccount, accountListener, drawer, detailsExpanded, showAllFolders, this);
        recyclerView.setAdapter(folderAdapter);
        // The same lazily created listener instance is reused across adapter rebuilds.
        recyclerView.setOnTouchListener(getTouchListener());
    }

    @Override
    public void openFolder(Folder folder) {
        // The folder id is stored before the activity is notified. The activity must implement
        // FolderChangeListener, or the cast throws ClassCastException.
        accountPresenter.setFolderId(folder.getId());
        ((FolderChangeListener) getActivity()).onFolderChanged(folder);
    }

    @Override
    public void showAccountName(String name) {
        // The dialog title names the account. The positive button goes to settings through the
        // same delayed path as onSettingsClick, and the negative button only dismisses.
        MaterialDialog.Builder alertDialogBuilder = new MaterialDialog.Builder(getActivity());
        alertDialogBuilder.title(formatAccountError(name));
        alertDialogBuilder.content(R.string.account_error_text);

        alertDialogBuilder.positiveText(R.string.account_error_positive_button);
        alertDialogBuilder.negativeText(R.string.account_error_negative_button);

        alertDialogBuilder.onPositive((dialog, which) -> openSettingsDelayed());
        alertDialogBuilder.onNegative((dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    @Override
    public void showAddAccountDialog() {
        menuStandard.setVisibility(View.GONE);
    }

    private String formatAccountError(String accountName) {
        // The string resource is used as a format pattern, with the account name as its only
        // argument.
        return String.format(getString(R.string.account_error_titel), accountName);
    }

    public void onUserInteraction() {
        // Clearing the field after dismissing means later interactions do nothing until onBack
        // shows a new bar.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public View.OnTouchListener getTouchListener() {
        if (touchListener == null) {
            touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // showAccounts assigns drawer before it installs this listener. Events other
                    // than down, up and cancel, such as moves, leave the lock mode unchanged.
                    switch (event.getAction()) {
                        // Keep the drawer open while the list is being touched.
                        case MotionEvent.ACTION_DOWN:
                            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Cancel is handled like up, so an interrupted gesture does not leave
                            // the drawer locked open.
                            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            break;
                    }
                    // Forwarding the event to the list keeps scrolling working, and its return
                    // value decides whether the event counts as consumed.
                    return recyclerView.onTouchEvent(event);
                }
            };
        }
        return touchListener;
    }

    private void openSettingsDelayed() {
        // The settings activity starts right away, while the drawer closes only after the medium
        // animation time. Closing without animation, and collapsing the details panel, therefore
        // happen behind the new screen.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // drawerLayout must already have been supplied through setDrawerLayout when this
                // runs.
                drawerLayout.closeDrawer(Gravity.START, false);
                if (detailsExpanded)
                    onDetailsClick();
            }
        }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
        Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(settingsIntent);
    }

    public void selectFolderId(Long folderId) {
        // Unlike openFolder, this only records the id and does not notify the activity.
        accountPresenter.setFolderId(folderId);
    }

    private void replaceView(ViewGroup parent, FolderNode node) {
        View nodeView = node.getView();
        // A view that still has a parent cannot be added to another ViewGroup; addView would throw
        // IllegalStateException, so the view is detached first.
        ViewGroup oldParentView = (ViewGroup) nodeView.getParent();
        if (oldParentView != null)
            oldParentView.removeView(nodeView);
        // The slot keeps only this node's view; any previous child is removed.
        parent.removeAllViews();
        parent.addView(nodeView);
    }
}
