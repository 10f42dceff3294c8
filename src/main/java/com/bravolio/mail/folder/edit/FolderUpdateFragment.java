/*
 * On activity creation the fragment is injected, builds its FolderUpdatePresenter, reads FOLDER_ID
 * and CHILD_FOLDER_IDS from the activity intent and asks the presenter to load that folder.
 * showUpdatedFolder then fills the name, the location path and pickedId. Choosing a location
 * starts FolderSelectActivity, and its result replaces pickedId with a picked folder or account.
 * The menu item submits folderId, pickedId and the typed name once the name check and the change
 * check both pass. Presenter results arrive as view calls that show dialogs, snackbars or toasts,
 * and the three connection dialogs resubmit on retry.
 */
package com.bravolio.mail.folder.edit;

import android.app.Activity;
import android.content.Context;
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

/**
 * Screen for editing an existing folder: rename it, move it under a picked folder or account, or
 * delete it. It receives the FolderUpdateView callbacks from FolderUpdatePresenter.
 */
public class FolderUpdateFragment extends Fragment implements FolderUpdateView {

    TSnackbar snackbar;
    MaterialDialog dialog;

    FolderUpdatePresenter presenter;

    /**
     * Target parent passed to every submit: first set by showUpdatedFolder, then overwritten by a
     * folder or account id from the picker.
     */
    Long pickedId;

    /**
     * Set in onCreateOptionsMenu; the icon methods return early while it is null.
     */
    private Menu menu;

    /**
     * Read from the intent; -1 when FOLDER_ID is absent.
     */
    Long folderId;
    /**
     * Sent to the picker as DISABLED_FOLDER_CHILD_IDS; null when the extra is absent.
     */
    List<Long> childFolderIds;

    /**
     * Not assigned in this class; forwarded to the picker as SHOULD_HIDE_STANDARD_FOLDER_CHILDREN.
     */
    Boolean shouldHideStandardFolderChildren;

    @BindView(R.id.parent_insert_container) ViewGroup contentView;
    @BindView(R.id.folder_update_folder_name) TextInputEditText folder_name;
    @BindView(R.id.folder_update_folder_location) TextView folder_location;
    @BindView(R.id.folder_update_input_folder_name) TextInputLayout text_input_folder_name;
    @BindView(R.id.folder_update_input_folder_location) TextInputLayout text_input_folder_location;
    @BindView(R.id.login_onboarding_progress_overlay) RelativeLayout progressBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before execute and loadFolder, and readIntentExtras must set
        // folderId before loadFolder uses it.
        ServiceLocator.getInstance().injectFolderUpdateFragment(this);
        ButterKnife.bind(getActivity());
        this.presenter = new FolderUpdatePresenter(this);

        readIntentExtras();

        presenter.execute();
        presenter.loadFolder(folderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, for any request code. Both extras default to -1; if
        // both are present the account branch runs last, so the account wins and movingAsChild
        // ends false. Example: EXTRA_FOLDER_ID 42 with no account id sets pickedId to 42 and calls
        // prepareMove(42).
        if (resultCode == Activity.RESULT_OK) {
            final long targetId = data.getLongExtra("EXTRA_FOLDER_ID", -1);
            final long newAccountId = data.getLongExtra("EXTRA_ACCOUNT_ID", -1);
            if (targetId != -1) {
                presenter.movingAsChild = true;
                pickedId = targetId;
                presenter.prepareMove(targetId);
            }
            if (newAccountId != -1) {
                presenter.movingAsChild = false;
                pickedId = newAccountId;
                presenter.prepareCopy(newAccountId);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_folder_update, menu);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and bound to this fragment, which fills the bound fields and
        // wires the name watcher and click handlers.
        View view = inflater.inflate(R.layout.fragment_folder_update, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setEnabled receives true only when the view is destroyed for a configuration change.
        this.presenter.setEnabled(getActivity().isChangingConfigurations());
    }

    private void readIntentExtras() {
        folderId = getActivity().getIntent().getLongExtra("FOLDER_ID", -1);
        childFolderIds = (List<Long>) getActivity().getIntent().getSerializableExtra("CHILD_FOLDER_IDS");
    }

    @Override
    public void showNetworkError() {
        // Before the options menu exists there is no item to update, so the call is ignored.
        if (menu == null) {
            return;
        }

        menu.findItem(R.id.menu_folder_update_item).setIcon(R.drawable.folder_edit_selector_tinted);
    }

    private void clearInputErrors() {
        text_input_folder_name.setError(null);
        text_input_folder_location.setError(null);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the fragment's root view, so it needs a created view.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void showCancelled() {
        // Shows the update toast with the current name, returns RESULT_OK with an empty intent and
        // finishes the activity.
        Toast.makeText(getActivity(), getResources().getString(R.string.folder_update_success, folder_name.getText().toString()), Toast.LENGTH_SHORT).show();
        final Intent result = new Intent();
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void showFolderPath(String folderName) {
        showErrorDialog(getResources().getString(R.string.error_folder_duplicate_name_message, folderName));
    }

    @Override
    public void showFolderNameError(String message) {
        showErrorDialog(getResources().getString(R.string.error_folder_server_message, message));
    }

    @Override
    public void showTargetFolder(String message, String folderName) {
        showErrorDialog(getResources().getString(R.string.error_folder_delete_server_message, folderName, message));
    }

    /**
     * Each call builds a new dialog and stores it in dialog, which showContent dismisses; a dialog
     * already on screen is not dismissed here.
     */
    private void showErrorDialog(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.error_server_title);
        builder.content(message);
        builder.positiveText(R.string.ok);
        builder.cancelable(true);
        builder.onPositive((dialog, which) -> dialog.dismiss());

        dialog = builder.build();
        dialog.show();
    }

    @Override
    public void showSuccess() {
        // Marks the name field with the empty-name validation error; setRefreshing(true) or
        // clearInputErrors removes it.
        text_input_folder_name.setError(getString(R.string.folder_add_input_validation_empty_folder_name_message));
    }

    @Override
    public void showSaving() {
        // Toast with the delete message and folder name, then RESULT_OK and finish, the same exit
        // as showCancelled.
        Toast.makeText(getActivity(), getResources().getString(R.string.folder_delete_success, folder_name.getText().toString()), Toast.LENGTH_SHORT).show();
        final Intent result = new Intent();
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void showSaved() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.no_network_connection_error_title);
        builder.content(R.string.error_folder_delete_no_network_connection_message);
        builder.positiveText(R.string.retry);
        builder.negativeText(R.string.cancel);
        builder.cancelable(true);
        // Retry reads folderId, pickedId and the name inside the lambda, so it sends the values
        // current when tapped.
        builder.onPositive((dialog, which) -> presenter.submit(folderId, pickedId, folder_name.getText().toString()));
        builder.onNegative((dialog, which) -> dialog.dismiss());
        builder.onNegative((dialog, which) -> hideLoading());

        dialog = builder.build();
        dialog.show();
    }

    @Override
    public void setRefreshing(boolean valid) {
        // Only clears the name error; false leaves an existing error in place.
        if(valid) {
            text_input_folder_name.setError(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_folder_update_item) {
            // Errors are cleared first so only errors from this check remain; the click is
            // consumed whether or not submit runs.
            clearInputErrors();
            if (presenter.checkNameValid() && presenter.hasChanges()) {
                presenter.submit(folderId, pickedId, folder_name.getText().toString());
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showUpdatedFolder(String name, String path, Long id) {
        // Stores the given id as pickedId, so a submit without a new pick sends this id.
        this.pickedId = id;

        folder_name.setText(name);
        folder_location.setText(path);
    }

    @Override
    public void dismissDialog() {
        // Same retry dialog as showSaved, with the general no-connection message instead of the
        // delete one.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.no_network_connection_error_title);
        builder.content(R.string.error_folder_no_network_connection_message);
        builder.positiveText(R.string.retry);
        builder.negativeText(R.string.cancel);
        builder.cancelable(true);
        builder.onPositive((dialog, which) -> presenter.submit(folderId, pickedId, folder_name.getText().toString()));
        builder.onNegative((dialog, which) -> dialog.dismiss());
        builder.onNegative((dialog, which) -> hideLoading());

        dialog = builder.build();
        dialog.show();
    }

    @Override
    public void dismiss() {
        // Short error snackbar at the top of contentView, kept in snackbar so showContent can
        // dismiss it.
        snackbar = TopFeedbackBars.makeErrorShort(contentView, R.string.error_generic);
        snackbar.show();
    }

    @OnClick(R.id.folder_delete)
    public void onFolderDeleteClicked() {
        presenter.selectFolder(folderId);
    }

    @OnClick(R.id.folder_update_folder_location)
    public void onFolderLocationClicked() {
        presenter.startBuild();
    }

    @OnTextChanged(R.id.folder_update_folder_name)
    public void onFolderNameChanged() {
        // Called by the bound TextWatcher on every text change, with the full current text.
        presenter.onNameEdited(folder_name.getText().toString());
    }

    @Override
    public void showTitle(String folderPath) {
        folder_location.setText(folderPath);
    }

    public boolean isSaveAllowed() {
        return presenter.isReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Enables the options menu on each start; the save item exists only after
        // onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void showLoading() {
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while the overlay shows; hideLoading
        // clears it.
        progressBar.setVisibility(View.VISIBLE);

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void showNoResults() {
        final Intent intent = new Intent(getContext(), FolderSelectActivity.class);

        // The picker gets this folder and its children as disabled ids, allows account clicks and
        // has no reset button; its result returns to onActivityResult under request code 2.
        intent.putExtra("PICKED_ACCOUNT_ID", (long) -11);
        intent.putExtra("IS_RESET_BUTTON_ENABLED", false);
        intent.putExtra("IS_ACCOUNT_CLICK_ENABLED", true);
        intent.putExtra("DISABLED_FOLDER_ID", folderId);
        intent.putExtra("DISABLED_FOLDER_CHILD_IDS", (Serializable) childFolderIds);
        intent.putExtra("EXTRA_DIALOG_TITLE_ID", R.string.search_options_dialog_headline_folder);
        intent.putExtra("SHOULD_HIDE_STANDARD_FOLDER_CHILDREN", shouldHideStandardFolderChildren);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showContent() {
        // Dismisses the stored dialog or snackbar only if it exists and is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void showEmptyState() {
        if (menu == null) {
            return;
        }

        // Sets the untinted icon on the save item; showNetworkError sets the tinted one.
        menu.findItem(R.id.menu_folder_update_item).setIcon(R.drawable.folder_edit_selector);
    }

    @Override
    public void showLoadError() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.error);
        // Timeout message with the same retry and cancel handlers as the no-connection dialogs.
        builder.content(R.string.create_folder_connection_timeout_error_message);
        builder.positiveText(R.string.retry);
        builder.negativeText(R.string.cancel);
        builder.cancelable(true);
        builder.onPositive((dialog, which) -> presenter.submit(folderId, pickedId, folder_name.getText().toString()));
        builder.onNegative((dialog, which) -> dialog.dismiss());
        builder.onNegative((dialog, which) -> hideLoading());

        dialog = builder.build();
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Clears the touch block set by showLoading before hiding the overlay.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
    }
}
