/*
 * Shows a folder picker in a dialog-themed activity and returns the choice to the caller as a
 * result. onCreate reads its options from the intent, falls back to the selected account's inbox
 * as the disabled folder, and asks BulkActionController to build the tree for that folder and its
 * children. When the controller calls onResult, the tree view is wrapped in a scroll view and
 * shown in a dialog. Picking a folder ends with RESULT_OK carrying the folder and envelope ids;
 * cancelling just finishes.
 */
package com.bravolio.mail.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;

import butterknife.ButterKnife;

import com.bravolio.mail.base.BaseActivity;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mobile.oxmail.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class FolderSelectActivity extends BaseActivity implements MailActionListener {

	Dialog dialog;

	UserManager userManager;

	long disabledFolderId;
	long envelopeId;
	int dialogTitleId;
	long pickedAccountId;
	List<Long> disabledFolderChildIds;
	boolean isResetButtonEnabled;
	boolean isAccountClickEnabled;
	boolean shouldHideStandardFolderChildren;

	BulkActionController bulkController;

	/**
	 * Forwards tree events to the controller: a row click calls notifyFolderDeselected, a filter
	 * row click calls notifyFolderSelected, and an expand-icon click hands the node back through
	 * onResult.
	 */
	ActionView.Listener listener = new ActionView.Listener() {
		@Override
		public void onViewAttached(final ActionView viewHolder) {
			bulkController.onResult(viewHolder);
		}

		@Override
		public void onFolderChosen(final Long folderId) {
			bulkController.notifyFolderDeselected(folderId);
		}

		@Override
		public void onFolderCleared(final Long folderId) {
			bulkController.notifyFolderSelected(folderId);
		}
	};

	private void resolveDisabledFolderId() {

		// -1 is the default when the intent has no DISABLED_FOLDER_ID; in that case the selected
		// account's inbox is used.
		if (disabledFolderId == -1) {
			AccountDto account = userManager.getSelectedAccount();
			disabledFolderId = userManager.findInboxFolder(account).getId();
		}
	}

	private void showFolderDialog(View view) {
		final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

		// No reset button when no account was picked (-2, the intent default), when the disabled
		// folder is -11, or when the caller did not enable it.
		if (pickedAccountId == -2 || disabledFolderId == -11 || !isResetButtonEnabled) {
			builder.title(dialogTitleId);
			builder.customView(view, false);
			builder.negativeText(R.string.cancel);
			builder.onNegative((dlg, which) -> dismissAndFinish());
			builder.cancelListener((dlgInterface) -> dismissAndFinish());
		} else {
			builder.title(dialogTitleId);
			builder.customView(view, false);
			builder.neutralText(R.string.reset_folders_selection);
			// Reset returns -11 as the folder id through the normal result path.
			builder.onNeutral((dlg, which) -> onFolderRemoved(-11));
			builder.negativeText(R.string.cancel);
			builder.onNegative((dlg, which) -> dismissAndFinish());
			builder.cancelListener((dlgInterface) -> dismissAndFinish());
		}
		dialog = builder.build();
		dialog.show();
	}

	private ScrollView wrapInScrollView(View view) {
		// Inflated with no root; customView later places it in the dialog.
		ScrollView scroll = (ScrollView) LayoutInflater.from(this).inflate(R.layout.dialog_scroll, null, false);
		scroll.addView(view);
		return scroll;
	}

	private View createFolderContent(ActionView viewHolder) {

		View view = viewHolder.createView(this);
		// The view may still have a parent from an earlier dialog, and addView throws for a child
		// that already has one.
		detachFromParent(view);
		return wrapInScrollView(view);
	}

	private void dismissDialog() {
		// dialog stays null until the first onResult.
		if (dialog != null)
			dialog.dismiss();
	}

	private void dismissAndFinish() {
		dismissDialog();
		finish();
	}

	private void detachFromParent(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
			parent.removeView(view);
	}

	@Override
	public void onResult(final ActionView viewHolder) {
		viewHolder.setListener(listener);
		View view = createFolderContent(viewHolder);
		showFolderDialog(view);
	}

	@Override
	public void onFolderRemoved(final long folderId) {
		dismissDialog();
		Intent data = new Intent();
		// The envelope id is returned so the caller can match the choice to its mail; it is -1
		// when the intent had none.
		data.putExtra("EXTRA_FOLDER_ID", folderId);
		data.putExtra("EXTRA_ENVELOPE_ID", envelopeId);

		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onFolderAdded(final long folderId) {
		// Ignored unless the caller enabled account clicks; the id arrives as folderId but is
		// returned under EXTRA_ACCOUNT_ID.
		if (isAccountClickEnabled) {
			dismissDialog();
			Intent data = new Intent();
			data.putExtra("EXTRA_ACCOUNT_ID", folderId);

			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
		ServiceLocator.getInstance().injectFolderSelectActivity(this);
		bulkController = new BulkActionController(this);

		dialogTitleId = getIntent().getIntExtra("EXTRA_DIALOG_TITLE_ID", R.string.move);
		disabledFolderId = getIntent().getLongExtra("DISABLED_FOLDER_ID", -1L);
		// Unchecked cast; the extra may be absent and null, which buildFolderIds tolerates.
		disabledFolderChildIds = (List<Long>) getIntent().getSerializableExtra("DISABLED_FOLDER_CHILD_IDS");
		pickedAccountId = getIntent().getLongExtra("PICKED_ACCOUNT_ID", -2L);
		envelopeId = getIntent().getLongExtra("EXTRA_ENVELOPE_ID", -1);
		isResetButtonEnabled = getIntent().getBooleanExtra("IS_RESET_BUTTON_ENABLED", false);
		isAccountClickEnabled = getIntent().getBooleanExtra("IS_ACCOUNT_CLICK_ENABLED", false);
		shouldHideStandardFolderChildren = getIntent().getBooleanExtra("SHOULD_HIDE_STANDARD_FOLDER_CHILDREN", false);

		// Must run before buildFolderIds, so the list starts with a resolved id rather than -1.
		resolveDisabledFolderId();
		final List<Long> folderIds = buildFolderIds(disabledFolderId);
		bulkController.startBulk(folderIds, pickedAccountId, shouldHideStandardFolderChildren);
	}

	@Override
	public void onDestroy() {
		// Tells the controller whether this destroy is only a configuration change.
		bulkController.setBusy(isChangingConfigurations());
		super.onDestroy();
	}

	/**
	 * The first entry is the given id, followed by the disabled folder's child ids when there are
	 * any: 5 with children [7, 9] gives [5, 7, 9].
	 */
	protected List<Long> buildFolderIds(long accountId) {
		List<Long> folderIds = new ArrayList<>();
		folderIds.add(accountId);

		if(disabledFolderChildIds != null && disabledFolderChildIds.size() > 0){
			folderIds.addAll(disabledFolderChildIds);
		}

		return folderIds;
	}

	@Override
	protected int getThemeResource() {
		return R.style.DialogTheme;
	}

}
