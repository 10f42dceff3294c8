/*
 * Drives a create-folder form in which the user types a name and picks a parent location, while a
 * FolderEditPresenter validates, saves and calls back the FolderEditView methods here to show
 * loading, errors or success. onActivityCreated injects dependencies, builds the presenter, reads
 * the child folder ids from the launching intent and then attaches the presenter. Location picking
 * starts FolderSelectActivity from showNoResults, and the picked folder or account id comes back
 * through onActivityResult into parentFolderId. The add menu item validates and saves, and the
 * retry dialogs call save again with the same parentFolderId and the current name text.
 */
package com.bravolio.mail.folder.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.compose.TopFeedbackBars;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.Serializable;
import java.util.List;

public class FolderCreateFragment extends Fragment implements FolderEditView {

    /**
     * Holds whichever id the location picker returned last, a folder id or an account id, and is
     * passed unchanged to presenter.save.
     */
    Long parentFolderId;
    /**
     * Set from the CHILD_FOLDER_IDS intent extra and forwarded to the picker as
     * DISABLED_FOLDER_CHILD_IDS.
     */
    List<Long> childFolderIds;
    Boolean hideStandardFolderChildren;
    /**
     * Holds the most recently built dialog; each new dialog replaces it, and showContent hides it
     * if it is still showing.
     */
    MaterialDialog     dialog;
    /**
     * Set by dismiss(); showContent dismisses it if it is visible.
     */
    TSnackbar     snackbar;
    FolderEditPresenter presenter;

    /**
     * Overlay made visible by showLoading and gone again by hideLoading.
     */
    @BindView(R.id.login_onboarding_progress_overlay) RelativeLayout progressBar;
    @BindView(R.id.folder_create_folder_location) TextView folder_location;
    @BindView(R.id.parent_insert_container) ViewGroup contentView;
    @BindView(R.id.folder_create_folder_name) TextInputEditText folder_name;
    @BindView(R.id.folder_create_input_folder_name) TextInputLayout text_input_folder_name;
    @BindView(R.id.folder_create_input_folder_location) TextInputLayout text_input_folder_location;

    /**
     * Kept from onCreateOptionsMenu so showEmptyState and showNetworkError can swap the add item's
     * icon; it is null until the menu is created, and both of those methods return early in that
     * case.
     */
    private Menu menu;
    /**
     * Builds a single-button dialog and keeps it in dialog so showContent can hide it later.
     */
    private void showErrorDialog(String errorMessage) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder (getActivity ());
        dialogBuilder.title(R.string.error_server_title);
        dialogBuilder.content(errorMessage);
        dialogBuilder.positiveText(R.string.ok);
        dialogBuilder.cancelable(true);
        dialogBuilder.onPositive((dialog, which) -> dialog.dismiss ());
        dialog = dialogBuilder.build ();
        dialog.show ();
    }

    /**
     * Runs before each validation so that messages from an earlier attempt do not stay on screen.
     */
    private void clearInputErrors () {
        text_input_folder_name.setError (null);
        text_input_folder_location.setError (null);
    }

    private void readChildFolderIds () {
        // Unchecked cast of the serializable extra; when the extra is absent getSerializableExtra
        // returns null, and that null is what the picker then receives.
        childFolderIds = (List<Long>) getActivity().getIntent().getSerializableExtra("CHILD_FOLDER_IDS");
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the window token of this fragment's root view, so it needs the view to exist.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ServiceLocator.getInstance().injectFolderCreateFragment(this);
        // Injection and binding come first, then the presenter and childFolderIds are set, and
        // attach runs last so any view callbacks it triggers find them ready.
        ButterKnife.bind (getActivity ());

        presenter = new FolderEditPresenter (this);
        readChildFolderIds ();
        presenter.attach ();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any RESULT_OK result is handled here; -1 is the default
        // that marks a missing extra.
        if (resultCode == Activity.RESULT_OK) {
            long folderId = data.getLongExtra("EXTRA_FOLDER_ID", -1);
            long accountId = data.getLongExtra("EXTRA_ACCOUNT_ID", -1);
            if (folderId != -1) {
                presenter.parentIsFolder = true;
                parentFolderId = folderId;
                presenter.onFolderSelected (folderId);
            }
            // Runs after the folder branch, so if both ids came back, parentFolderId ends up as
            // the account id and both presenter flags are true; with only folder 42,
            // parentIsFolder becomes true and parentFolderId becomes 42.
            if (accountId != -1) {
                presenter.parentIsAccount = true;
                parentFolderId = accountId;
                presenter.onAccountSelected (accountId);
            }
        }
    }

    @Override
    public void showServerError (String errorMessage) {
        // Inserts the server's text into the localized server-error message.
        String message = getResources ().getString (R.string.error_folder_server_message, errorMessage);
        showErrorDialog (message);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_folder_add, menu);
        this.menu = menu;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view, and bind
        // fills the annotated fields from it.
        View view = inflater.inflate (R.layout.fragment_folder_create, null, false);
        ButterKnife.bind (this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Passes true while the activity is being recreated for a configuration change and false
        // on a real teardown.
        presenter.setListening(getActivity ().isChangingConfigurations());
        super.onDestroy();
    }

    @Override
    public void showDuplicateName (String errorMessage) {
        // The text from the presenter is inserted into the duplicate-name message.
        errorMessage = getResources ().getString (R.string.error_folder_duplicate_name_message, errorMessage);
        showErrorDialog (errorMessage);
    }

    @Override
    public void showEmptyState() {
        if (menu == null) {
            return;
        }
        
        MenuItem item = menu.findItem(R.id.menu_folder_add_item);
        // showNetworkError sets the tinted variant of this icon.
        item.setIcon(R.drawable.folder_edit_selector);
    }

    @Override
    public void showContent() {
        if (dialog != null &&  dialog.isShowing ()) {
            // hide() keeps the dialog instance, unlike the dismiss() used on the snackbar.
            dialog.hide ();
        }
        if (snackbar != null &&  snackbar.isShown ()) {
            snackbar.dismiss ();
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Only true clears the name error; false leaves it as it is.
        if (refresh) {
            text_input_folder_name.setError(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click is consumed even when checkValid fails, so it never reaches the superclass.
        if (item.getItemId() == R.id.menu_folder_add_item) {
            clearInputErrors ();
            if (presenter.checkValid ()) {
                presenter.save (parentFolderId, folder_name.getText ().toString ());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideLoading() {
        // Undoes the FLAG_NOT_TOUCHABLE set in showLoading; without this the window stays unresponsive
        // to touch.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError() {
        // Retry calls save again with the same parent and the current name without running
        // checkValid first.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder (getActivity ());
        dialogBuilder.title(R.string.error);
        dialogBuilder.content(R.string.create_folder_connection_timeout_error_message);
        dialogBuilder.positiveText(R.string.retry);
        dialogBuilder.negativeText(R.string.cancel);
        dialogBuilder.cancelable(true);
        dialogBuilder.onPositive((dialog, which) -> presenter.save (parentFolderId, folder_name.getText ().toString ()));
        dialogBuilder.onNegative((dialog, which) -> dialog.dismiss ());
        dialogBuilder.onNegative((dialog, which) -> hideLoading ());
        dialog = dialogBuilder.build ();
        dialog.show ();
    }

    @Override
    public void showLoading() {
        // Blocks touch on the whole window while saving; hideLoading must clear the flag again.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveSuccess() {
        // Reads the name field at the time of success to build the toast text.
        String text = getResources ().getString (R.string.folder_create_success, folder_name.getText ().toString ());
        Toast.makeText (getActivity (), text, Toast.LENGTH_SHORT).show ();
        Intent intent = new Intent ();
        // RESULT_OK makes FolderEditSelectFragment clear and reload its list when it gets the
        // result.
        getActivity ().setResult (Activity.RESULT_OK, intent);
        getActivity ().finish ();
    }
    
    @Override
    public void dismiss() {
        // Shows a short generic error snackbar on contentView and keeps it so showContent can
        // remove it.
        snackbar = TopFeedbackBars.makeErrorShort (contentView, R.string.error_generic);
        snackbar.show ();
    }
    
    @Override
    public void showNetworkError() {
        if (menu == null) {
            return;
        }
        
        MenuItem item = menu.findItem(R.id.menu_folder_add_item);
        item.setIcon(R.drawable.folder_edit_selector_tinted);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enabling the options menu here means onCreateOptionsMenu runs after the first resume,
        // and menu stays null until then.
        setHasOptionsMenu(true);
    }

    @Override
    public void showNoNetworkError() {
        // Same retry and cancel wiring as showLoadError, but with the no-network texts.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder (getActivity ());
        dialogBuilder.title(R.string.no_network_connection_error_title);
        dialogBuilder.content(R.string.error_folder_no_network_connection_message);
        dialogBuilder.positiveText(R.string.retry);
        dialogBuilder.negativeText(R.string.cancel);
        dialogBuilder.cancelable(true);
        dialogBuilder.onPositive((dialog, which) -> presenter.save (parentFolderId, folder_name.getText ().toString ()));
        dialogBuilder.onNegative((dialog, which) -> dialog.dismiss ());
        dialogBuilder.onNegative((dialog, which) -> hideLoading ());
        dialog = dialogBuilder.build ();
        dialog.show ();
    }

    @Override
    public void showNoResults() {
        // Opens the location picker with account clicks enabled, which is why onActivityResult
        // handles either a folder id or an account id coming back.
        Intent intent = new Intent (getContext (), FolderSelectActivity.class);
        intent.putExtra ("PICKED_ACCOUNT_ID", -11L);
        intent.putExtra ("IS_RESET_BUTTON_ENABLED", false);
        intent.putExtra ("IS_ACCOUNT_CLICK_ENABLED", true);
        intent.putExtra ("DISABLED_FOLDER_ID", 0L);
        intent.putExtra ("DISABLED_FOLDER_CHILD_IDS",
                         (Serializable) childFolderIds);
        intent.putExtra ("EXTRA_DIALOG_TITLE_ID",
                         R.string.search_options_dialog_headline_folder);
        intent.putExtra ("SHOULD_HIDE_STANDARD_FOLDER_CHILDREN",
                hideStandardFolderChildren);
        // Request code 2; onActivityResult does not check it.
        startActivityForResult (intent, 2);
    }

    /**
     * FolderCreateActivity uses this to decide whether to show the discard confirmation.
     */
    public Boolean hasUnsavedChanges() {
        return presenter.hasChanges ();
    }

    /**
     * While the presenter is saving, FolderCreateActivity ignores back and finishScreen
     * completely.
     */
    public boolean isBusy() {
        return presenter.isSaving ();
    }

    @Override
    public void setLocationName(String folderName) {
        folder_location.setText(folderName);
    }

    /**
     * The generated binding wires this to a tap on folder_create_folder_location.
     */
    @OnClick
    public void onFolderLocationClicked() {
        presenter.onLocationClicked ();
    }

    @OnTextChanged
    public void onFolderNameChanged() {
        // Called on every edit through the binding's TextWatcher and always passes the full
        // current text, not just the change.
        presenter.onNameChanged (folder_name.getText().toString ());
    }

    @Override
    public void showSuccess () {
        // Puts the empty-name validation message on the name input; clearInputErrors or
        // setRefreshing(true) remove it.
        CharSequence errorMessage = getString (R.string.folder_add_input_validation_empty_folder_name_message);
        text_input_folder_name.setError (errorMessage);
    }

    @Override
    public void setLocationSelected (boolean enabled) {
        // Only true clears the location error.
        if (enabled) {
            text_input_folder_location.setError (null);
        }
    }

    public void confirmDiscardChanges() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
        dialogBuilder.title(R.string.warning_data_lost_title);
        dialogBuilder.content(R.string.warning_data_lost_content);
        dialogBuilder.positiveText(R.string.ok);
        dialogBuilder.negativeText(R.string.cancel);
        dialogBuilder.cancelable(true);
        // finish() is called directly here, so the activity guard that showed this dialog is not
        // entered again.
        dialogBuilder.onPositive((dialog, which) -> getActivity ().finish ());
        dialogBuilder.onNegative((dialog, which) -> dialog.dismiss ());
        dialog = dialogBuilder.build ();
        dialog.show ();
    }

    @Override
    public void showLocationMissing() {
        // Cleared again by clearInputErrors or by setLocationSelected(true).
        CharSequence errorMessage = getString (R.string.folder_add_input_validation_empty_folder_location_message);
        text_input_folder_location.setError (errorMessage);
    }
}
