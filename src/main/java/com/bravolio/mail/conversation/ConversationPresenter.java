/*
 * Presents a folder's list of FolderCounters items in a ConversationView and keeps the user's
 * selection across reloads by matching revisions. start records the revision to select, points the
 * FolderManager at a folder and registers folderListener and this presenter as listeners.
 * folderListener forwards load events to private handlers that switch the view between progress,
 * empty, error and content. On each load, the revision at the view's current position is saved
 * before the list is replaced, then looked up in the new list. The constructor asks ServiceLocator
 * to inject this instance before the view is stored.
 */
package com.bravolio.mail.conversation;

import com.google.common.collect.Iterables;
import com.bravolio.mail.action.ActionCallback;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.di.ServiceLocator;
import app.events.TextHolder;
import app.state.LoadState;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ConversationPresenter implements ActionCallback {
  /**
   * Holds a revision, not a list index; findSelected compares it with getRevision.
   */
  private long selectedId;
  final ConversationView view;
  FolderCounters selectedItem;
  PendingActionManager actionManager;
  FolderManager folderView;
  EventBus eventBus;
  /**
   * Stays null until the first load arrives; hasNoItems tests only for null, so an empty list
   * counts as loaded.
   */
  List<FolderCounters> items;

  FolderManager.FolderListener folderListener = new FolderManager.FolderListener() {

    @Override public void onResult(LoadState result, boolean success) {

    }

    @Override public void onFolderChanged(Folder folder) {

    }

    @Override public void onFailure(Throwable error) {

    }

    @Override public void onStart() {

    }

    @Override public void onEnvelopesLoaded(List<FolderCounters> messages) {
      onItemsLoaded(messages);
    }

    @Override public void onRefresh() {
      view.showProgress();
    }

    @Override public void onFinish() {
      onFolderLoading();
    }

    @Override public void onReset() {
      onEmpty();
    }
  };

  ConversationPresenter(ConversationView v) {
    ServiceLocator.getInstance().injectConversationTarget5(this);
    view = v;
  }

  /**
   * Returns the first item whose revision equals selectedId, or null when none matches.
   */
  private FolderCounters findSelected(List<FolderCounters> items) {
    return Iterables.tryFind(items, i -> i.getRevision() == selectedId)
        .orNull();
  }

  private boolean hasNoItems() {
    return items == null;
  }

  private void onEmpty() {
    view.showEmpty();
  }

  private void onFolderLoading() {
    if (hasNoItems()) {
      // Reached from onFinish, so an error shows only when loading finished before any list
      // arrived.
      view.showError();
    }
  }

  private void onItemsLoaded(List<FolderCounters> items) {
    if (!hasNoItems()) {
      // Saves the revision under the view's current position before the old list is dropped; the
      // size guard skips this when the position lies past the old list, e.g. old size 3 and
      // position 5, leaving selectedId unchanged.
      int currentIndex = view.getCurrentPosition();
      if (this.items.size() > currentIndex) {
        selectedId = this.items.get(currentIndex).getRevision();
      }
    }
    this.items = items;
    // An empty list shows the empty state and leaves selectedItem as it was.
    if (this.items.isEmpty()) {
      onEmpty();
      return;
    }
    view.showContent();
    view.showMessages(this.items);
    // Read before selectedItem is reassigned, so the detail view opens only when nothing was
    // selected before this load.
    boolean hasSelection = hasSelection();
    selectedItem = findSelected(this.items);
    if (!hasSelection && selectedItem != null && view.shouldShowDetail()) {
      showSelectedView();
    }
    // indexOf gives -1 when no item matched, and that -1 goes to selectPosition.
    int indexOf = this.items.indexOf(selectedItem);
    view.selectPosition(indexOf);
  }

  @Override public void onDone() {
    view.showMessages(items);
  }

  public boolean hasSelection() {
    return selectedItem != null;
  }

  /**
   * Starts listening to the given folder and remembers the id of the item to select.
   */
  public void start(long folderId, final long id) {
    selectedId = id;
    folderView.setFolderId(folderId);
    folderView.addListener(folderListener);
    actionManager.addListener(this);
  }

  public void stop(boolean editable) {
    folderView.release();
    folderView.setSelected(editable);
    actionManager.removeProvider(folderView);
    actionManager.removeListener(this);
  }

  public void selectItem(int position) {
    // position must lie within the loaded list.
    FolderCounters item = items.get(position);
    if (Objects.equals(selectedItem, item)) {
      return;
    }
    selectedItem = item;
    showSelectedView();
  }

  /**
   * Posts an event naming the view that shows the selected item.
   */
  public void showSelectedView() {
    // Requires a non-null selectedItem.
    if (!selectedItem.isEncrypted()) {
      eventBus.post(new TextHolder("DetailView"));
    } else {
      eventBus.post(new TextHolder("ConversationView"));
    }
  }
}
