/*
 * Drives a folder edit screen. loadFolder records the folder's original name and parent, using the
 * account as parent when the folder has none. onNameEdited, prepareMove and prepareCopy then
 * compare new input with those originals to set change flags, and updateButtons turns the flags
 * into one of two view states. submit sends the edit to operations as a move or a copy,
 * selectFolder sends a delete, and execute attaches the two listeners built in the constructor,
 * which route failures by BackendException category back to the view.
 */
package com.bravolio.mail.folder.edit;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.mail.BackendException;
import com.bravolio.mail.action.BuildController;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.ErrorRto;
import app.state.StateDispatcher;
import timber.log.Timber;

public class FolderUpdatePresenter {

	FolderUpdateModel operations;

	UserManager folderRepository;

	StateDispatcher<BuildController.BuildState> actionQueue;

	FolderUpdateView view;

	/**
	 * nameChanged and parentChanged are measured against originalName and originalParentId, which
	 * only loadFolder sets, so loadFolder has to run before the edit methods for the comparisons
	 * to mean anything.
	 */
	boolean nameChanged;
	boolean parentChanged;
	boolean nameValid;
	String originalName;
	Long originalParentId;
	/**
	 * Picks the call in submit: true leads to moveFolder unless the chosen parent is an inbox, and
	 * false always leads to copyFolder.
	 */
	boolean movingAsChild;

	FolderUpdateModel.FolderUpdateListener operationListener;
	FolderUpdateModel.FolderDeleteListener operationCallback;

	/**
	 * Name passed to the failure views, set by submit to the submitted title and by selectFolder
	 * to the selected folder's name.
	 */
	String lastName;

	public FolderUpdatePresenter(FolderUpdateView folderView) {
		ServiceLocator.getInstance().injectFolderEditTarget(this);
		view = folderView;
		operationListener = new FolderUpdateModel.FolderUpdateListener() {
			@Override
			public void onLoading() {
				folderView.showLoading();
			}

			@Override
			public void onFailure(Throwable t, boolean add) {
				Timber.e(t);
				folderView.hideLoading();
				// The add flag chooses the handler: true goes through showFailure and false
				// through showMoveFailure.
				if (add) {
					showFailure(t);
				} else {
					showMoveFailure(t);
				}
			}

			@Override
			public void onSuccess(boolean adding) {
				if (adding) {
					folderView.showSaving();
				} else {
					folderView.showCancelled();
				}
			}
		};
		operationCallback = new FolderUpdateModel.FolderDeleteListener() {
			@Override
			public void onFailure(Throwable t) {
				Timber.e(t);
				folderView.hideLoading();
				showFailure(t);
			}

			@Override
			public void onSuccess() {
				folderView.showSaving();
			}

			@Override
			public void onLoading() {
				folderView.showLoading();
			}
		};
	}

	private void showFailure(Throwable t) {
		// Categories are checked in a fixed order: malformed response, connection failure, then
		// status code. A status-code failure without an ErrorRto leaves the view as it is, and any
		// other throwable dismisses it.
		if (BackendException.isMalformedResponse(t)) {
			view.showSaved();
		} else if (BackendException.isConnectionFailure(t)) {
			view.showLoadError();
		} else if (BackendException.hasStatusCode(t)) {
			ErrorRto res = BackendException.getErrorRto(t);
			if (res != null) {
				view.showTargetFolder(res.getMessage(), lastName);
			}
		} else {
			view.dismiss();
		}
	}

	private void showMoveFailure(Throwable t) {
		if (BackendException.isMalformedResponse(t)) {
			view.dismissDialog();
		} else if (BackendException.isConnectionFailure(t)) {
			view.showLoadError();
		} else if (BackendException.hasStatusCode(t)) {
			ErrorRto res = BackendException.getErrorRto(t);
			if (res != null) {
				// Codes 16 and 17 show lastName through showFolderPath rather than the server's
				// error message.
				if (BackendException.hasCode(t, 16) || BackendException.hasCode(t, 17)) {
					view.showFolderPath(lastName);
				} else {
					view.showFolderNameError(BackendException.getErrorRto(t).getMessage());
				}
			}
		} else {
			view.dismiss();
		}
	}

	private void updateParentChanged(Long folderId) {
		// folderId must be non-null because equals is called on it; equals, not ==, makes two Long
		// objects with the same value count as unchanged.
		if (!folderId.equals(originalParentId)) {
			parentChanged = true;
		} else {
			parentChanged = false;
		}
	}

	private void validateName(String folderName) {
		// Both null and "" count as invalid, while a name made only of spaces counts as valid.
		if (folderName == null || folderName.isEmpty()) {
			nameValid = false;
		} else {
			nameValid = true;
		}
	}

	private void checkNameChanged(String folderName) {
		// folderName must be non-null here, because equals is called on it.
		if (!folderName.equals(originalName)) {
			nameChanged = true;
		} else {
			nameChanged = false;
		}
	}

	public boolean hasChanges() {
		return nameChanged || parentChanged;
	}

	public boolean checkNameValid() {
		if (!nameValid) {
			// Besides returning false, an invalid name also triggers view.showSuccess.
			view.showSuccess();
			return false;
		} else {
			return true;
		}
	}

	public boolean isReady() {
		return operations.isLoading();
	}

	public void prepareCopy(Long parentId) {
		// An account chosen as the target makes submit copy, and the title shown is the account
		// name.
		movingAsChild = false;
		updateParentChanged(parentId);
		AccountDto accountDto = folderRepository.getAccountById(parentId);
		view.showTitle(accountDto.getAccountName());
		updateButtons();
	}

	public void execute() {
		operations.attachListeners(operationListener, operationCallback);
	}

	public void selectFolder(Long folderId) {
		// The folder is looked up once to keep its name in lastName, so a failure message can show
		// it, and again for the delete request.
		Folder folder = folderRepository.findFolderById(folderId);
		lastName = folder.getName();
		operations.deleteFolder(folderRepository.findFolderById(folderId));
	}

	public void setEnabled(boolean enable) {
		operations.setListening(enable);
	}

	public void onNameEdited(String folderName) {
		// Both flags are set before updateButtons, which reads them.
		validateName(folderName);
		checkNameChanged(folderName);
		updateButtons();
		view.setRefreshing(nameValid);
	}

	public void prepareMove(Long parentId) {
		// A folder chosen as the target parent makes submit move unless that parent is an inbox.
		movingAsChild = true;
		updateParentChanged(parentId);
		Folder parentFolder = folderRepository.findFolderById(parentId);
		view.showTitle(parentFolder.getName());
		updateButtons();
	}

	public void startBuild() {
		actionQueue.resetContext(BuildController.BuildState.BUILD);
		view.showNoResults();
	}

	public void submit(Long folderId, Long parentId, String folderTitle) {
		lastName = folderTitle;
		view.showContent();
		view.hideKeyboard();
		boolean isInbox = operations.isInbox(parentId);
		// For an inbox parent, the id sent on is the one operations.getFolderAccountId returns,
		// and the copy path is taken even when movingAsChild is true.
		if (isInbox) {
			parentId = operations.getFolderAccountId(parentId);
		}
		if (movingAsChild && !isInbox) {
			operations.moveFolder(folderId, parentId, folderTitle);
		} else {
			operations.copyFolder(folderId, parentId, folderTitle);
		}
	}

	public void loadFolder(Long folderId) {
		Folder folder = folderRepository.findFolderById(folderId);
		String folderTitle = folder.getName();
		long parentId = folder.getParentId();
		Folder parent = folderRepository.findFolderById(parentId);
		String parentTitle;
		// With no parent folder, the account id replaces parentId, so originalParentId and the
		// view both hold the account id.
		if (parent == null) {
			// top-level folder: the account itself acts as parent
			movingAsChild = false;
			parentId = folder.getAccountId();
			parentTitle = folderRepository.getAccountById(parentId).getAccountName();
		} else {
			movingAsChild = true;
			parentTitle = parent.getName();
		}
		originalName = folderTitle;
		originalParentId = parentId;
		view.showUpdatedFolder(folderTitle, parentTitle, parentId);
		// The loaded name counts as valid, so only a change can enable the form.
		nameValid = true;
	}

	public void updateButtons() {
		// Example: the loaded name left as is with the same parent gives showNetworkError, and
		// typing a different non-empty name gives showEmptyState.
		if (nameValid && hasChanges()) {
			view.showEmptyState();
		} else {
			view.showNetworkError();
		}
	}
	
}
