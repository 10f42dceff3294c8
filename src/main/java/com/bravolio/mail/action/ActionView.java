/*
 * Contract for an attachable view that builds an Android View from a Context, reports folder picks
 * and clears to a Listener, and toggles a loading state.
 */
package com.bravolio.mail.action;

import android.content.Context;
import android.view.View;

public interface ActionView {

  interface Listener {

    void onFolderChosen(Long folderId);

    void onFolderCleared(Long folderId);

    void onViewAttached(ActionView view);
  }

  void attachView(ActionView view);

  View createView(Context context);

  void dismiss();

  Boolean isSelectionMode();

  void refresh();

  void setListener(ActionView.Listener listener);

  void setLoading(boolean enabled);
}
