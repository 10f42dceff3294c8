/*
 * Lists folders for editing: the presenter delivers ActionViews that are added to a ScrollView,
 * choosing a folder leads to FolderUpdateActivity, and the add button leads to
 * FolderCreateActivity, both with request code 1. The presenter is built and started in
 * onViewCreated and stopped in onPause and onDestroy. After a pause, or when a child screen
 * returns RESULT_OK, the scroll content is cleared and the presenter is started again, so the list
 * is rebuilt from nothing instead of being appended to.
 */
package com.bravolio.mail.folder.edit;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.bravolio.mail.action.ActionView;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mobile.oxmail.R;


import java.io.Serializable;
import java.util.List;

public class FolderEditSelectFragment extends Fragment implements FolderEditSelectView {

    FolderEditSelectPresenter presenter;

    /**
     * Tells onResume whether the presenter was stopped; it is false on the first resume because
     * onViewCreated has already started the presenter.
     */
    boolean paused;

    @BindView(R.id.folder_edit_select_scroll) ScrollView scrollView;
    @BindView(R.id.folder_edit_select_progress_layout) RelativeLayout progressBar;
    @BindView(R.id.fab_folder_add) FloatingActionButton fab_folder_add;
    @BindView(R.id.folder_edit_select_container_load) RelativeLayout   errorLayout;

    /**
     * Given to each ActionView in onActionResult: attaching forwards the view to the presenter,
     * choosing a folder asks for its descendant ids, and clearing does nothing.
     */
    ActionView.Listener folderListener = new ActionView.Listener () {
        @Override
        public void onViewAttached (ActionView actionView) {
            presenter.handleActionResult (actionView);
        }

        @Override
        public void onFolderCleared (Long folderId) {
        }

        @Override
        public void onFolderChosen (Long folderId) {
            presenter.loadDescendantIds (folderId);
        }
    };

    @Override
    public void showProgress() {
        // Only hides the error layout; the progress overlay itself is shown by close().
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // onActivityResult runs before onResume, so resetting paused here stops onResume from
            // reloading a second time; with RESULT_CANCELED, paused stays true and onResume
            // reloads instead.
            scrollView.removeAllViews ();
            presenter.start ();
            paused = false;
        }
    }

    @Override
    public void onFoldersDeleted (Long folderId,
                                  List<Long> ids) {
        Intent intent = new Intent (getActivity (), FolderUpdateActivity.class);
        intent.putExtra ("FOLDER_ID", folderId);
        // The cast assumes the presenter's list implementation is Serializable.
        intent.putExtra ("CHILD_FOLDER_IDS", (Serializable) ids);
        startActivityForResult (intent, 1);
    }

    @Override
    public void onIdsLoaded (List<Long> ids) {
        Intent intent = new Intent (getActivity (), FolderCreateActivity.class);
        // FolderCreateFragment reads this extra in readChildFolderIds and passes it on to the
        // folder picker.
        intent.putExtra ("CHILD_FOLDER_IDS", (Serializable) ids);
        startActivityForResult (intent, 1);
    }

    @Override
    public void showResults (List<AccountDto> accounts) {
        // Only hands the accounts to the presenter; nothing in the view changes here.
        presenter.moveToTrash (accounts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.fragment_folder_edit_select,
                                               null,
                                               false);
        ButterKnife.bind (this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        // stop also runs in onPause, so it can be called twice before the fragment is gone.
        presenter.stop ();
    }

    @Override
    public void hideProgress () {
        progressBar.setVisibility (View.GONE);
    }

    @Override
    public void onActionResult (ActionView actionView) {
        // The listener is set before the view is created, and each call appends another view to
        // the scroll view.
        actionView.setListener (folderListener);
        scrollView.addView (actionView.createView (getContext ()));
    }

    @Override
    public void showWarning () {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder (getActivity ());
        dialogBuilder.title(R.string.no_network_connection_error_title);
        dialogBuilder.content(R.string.no_network_error_content);
        dialogBuilder.positiveText(R.string.continue_anyway);
        dialogBuilder.negativeText(R.string.cancel);
        dialogBuilder.cancelable(true);
        // Continue only closes the dialog, while cancel closes the whole screen.
        dialogBuilder.onPositive((dialog, which) -> dialog.dismiss ());
        dialogBuilder.onNegative((dialog, which) -> getActivity ().finish ());
        dialogBuilder.build ().show ();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop ();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            // The old views are removed first so the restarted presenter does not add a second
            // copy of the list.
            scrollView.removeAllViews ();
            presenter.start ();
        }
    }

    @Override
    public void close() {
        // Shows the progress overlay and hides the add button together.
        progressBar.setVisibility (View.VISIBLE);
        fab_folder_add.setVisibility (View.GONE);
    }

    @Override
    public void onViewCreated (View view,
                               Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        // Created here rather than in onCreateView, after binding, so that view callbacks
        // triggered by start find the bound views ready.
        presenter = new FolderEditSelectPresenter (this);
        presenter.start ();
    }

    @Override
    public void setInputEnabled (boolean enabled) {
        if (enabled) {
            fab_folder_add.setVisibility (View.VISIBLE);
        } else {
            fab_folder_add.setVisibility (View.GONE);
        }
    }

    @OnClick (R.id.fab_folder_add)
    public void onCreateClicked () {
        // The ids come back through onIdsLoaded, which then opens the create screen.
        presenter.loadFolderIds ();
    }

    @OnClick (R.id.folder_edit_select_error_button)
    void onTryAgainClick () {
        // The retry button on the error layout calls cancelSync on the presenter.
        presenter.cancelSync ();
    }

    @Override
    public void showError() {
        // Reverses showProgress.
        errorLayout.setVisibility (View.VISIBLE);
    }
}
