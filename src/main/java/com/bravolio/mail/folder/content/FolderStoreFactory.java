/*
 * Folder list controller over a progress view whose presenter is a new FolderLoader each time
 * createPresenter is called.
 */
package com.bravolio.mail.folder.content;

import com.bravolio.mail.folder.FolderContract;
import com.bravolio.mail.folder.FolderListController;
import com.bravolio.mail.folder.ProgressView;

/** Controller whose presenter is a FolderLoader. */
public class FolderStoreFactory extends FolderListController {

  public FolderStoreFactory(ProgressView view) {
    super(view);
  }

  @Override
  protected FolderContract createPresenter() {
    return new FolderLoader();
  }
}
