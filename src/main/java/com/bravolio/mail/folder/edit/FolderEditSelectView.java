package com.bravolio.mail.folder.edit;

import com.bravolio.mail.action.ActionView;
import com.bravolio.mail.dto.AccountDto;

import java.util.List;

/**
 * Callbacks driven by FolderEditSelectPresenter. onFoldersDeleted gets the chosen folder id plus the
 * collected ids.
 */
public interface FolderEditSelectView {
  void showProgress();

  void onFoldersDeleted(Long folderId, List<Long> ids);

  void onIdsLoaded(List<Long> ids);

  void showResults(List<AccountDto> viewModels);

  void onActionResult(ActionView result);

  void showWarning();

  void hideProgress();

  void close();

  void setInputEnabled(boolean enabled);

  void showError();
}
