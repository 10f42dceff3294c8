/*
 * Drives the outbox list screen: an OutboxView model delivers loaded mails through a callback, and
 * the presenter pushes the list, empty state, title and progress to the OutboxMailScreen. Item
 * gestures select or deselect mails in a ListSelection keyed by each mail's revision, and
 * deleteSelected passes the selected mails to the model. A loaded result may be held in
 * pendingAction until runPendingAction runs, depending on the view's swipe state. The constructor
 * registers a settings listener that onDestroy removes.
 */
package com.bravolio.mail.outbox;

import android.os.Handler;

import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.di.ServiceLocator;
import app.util.ListUtils;
import com.google.common.base.Predicate;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.ListSelection;
import com.bravolio.mail.model.mapper.MailMapper;
import com.bravolio.mail.settings.SettingsPreferences;

import java.util.List;

/** Presents outbox list of messages. */
public class OutboxScreenPresenter implements OutboxItemActions {
  List<MailDto> mails;
  SettingsPreferences settings;
  OutboxView model;
  OutboxMailScreen view;
  DateFormatter tracker;
  PendingActionManager actionRunner;

  /** Select mode related variables. */
  ListSelection selection;
  Handler handler;
  ContactKeyCodec connectivity;
  /**
   * Deferred display of the last loaded mails; a newer load replaces it, and it is cleared after
   * running so it runs at most once.
   */
  Runnable pendingAction;

  OutboxView.OutboxViewCallback listener;
  SettingsPreferences.SettingsListener settingsListener;

  public OutboxScreenPresenter(OutboxMailScreen view) {
    // Injection has to come first, because settings, used at the end of the constructor, is one of
    // the injected fields.
    ServiceLocator.getInstance().injectOutboxTarget7(this);
    this.view = view;
    view.isSending();

    selection = new ListSelection();

    listener = new OutboxView.OutboxViewCallback() {
      @Override public void onItemsLoaded(List<MailDto> loadedMails) {
        mails = loadedMails;
        pendingAction = new Runnable() {
          @Override public void run() {
            view.showSendProgress();

            updateEmptyState(mails);
          }
        };

        // While the view reports swipe enabled, the update waits for runPendingAction or start;
        // otherwise it runs at once.
        if (!view.isSwipeEnabled()) {
          pendingAction.run();
          pendingAction = null;
        }
      }

      @Override public void onRefresh() {
        view.hideSendProgress();
      }
    };

    settingsListener = new SettingsPreferences.SettingsListener() {
      @Override
      public void onFoldingChanged() {
        view.showDeleteDialog();
      }

      @Override public void onAvatarChanged() {
        view.showDeleteDialog();
      }

      @Override
      public void onTrackedChange(SettingsPreferences.PendingTracker tracking) {
      }
    };
    settings.addListener(settingsListener);
  }

  private void showProgress() {
    view.hideSendProgress();
  }

  /** Refresh the selection UI. */
  private void refreshSelection() {
    view.onSyncDone();
    view.showDeleteDialog();
  }

  private void updateEmptyState(List<MailDto> mails) {
    // mails must be non-null here; the same list goes to showItems whichever state is chosen.
    if (mails.isEmpty()) {
      view.showEmptyState();
    } else {
      view.showRetry();
    }
    view.showItems(mails);
  }

  /** Deselects the item and updates the selection title. */
  @Override public void onItemTap(OutboxItemView itemView, MailDto mailDto) {
    long reference = mailDto.getRevision();
    int when = mailDto.getCount();

    // deselect returns a count, and at zero or below the loading indicator is hidden; the title
    // uses selection.getCount(), not this returned value.
    int count = selection.deselect(reference, when);
    itemView.setSwipeState(view, false);
    view.showTitle(String.valueOf(selection.getCount()));
    if (count <= 0) {
      view.hideLoading();
    }
  }

  @Override public void onItemLongPress(OutboxItemView itemView, MailDto mail) {
    // A long press toggles: a selected mail goes through onItemTap, any other mail through
    // onItemSwipeLeft.
    if (selection.isItemSelected(mail.getRevision())) {
      onItemTap(itemView, mail);
    } else {
      onItemSwipeLeft(itemView, mail);
    }
  }

  /** Selects the item and updates the selection title. */
  @Override public void onItemSwipeLeft(OutboxItemView itemView, MailDto mailDto) {
    long reference = mailDto.getRevision();
    int when = mailDto.getCount();

    selection.select(reference, when);
    itemView.setSwipeState(view, true);

    refreshSelection();
    view.showTitle(String.valueOf(selection.getCount()));
  }

  /** Opens the item, or toggles its selection while a selection is active. */
  @Override public void onItemSwipeRight(OutboxItemView itemView, MailDto mail) {
    if (selection.isEmpty()) {
      // With no selection, a mail whose sort key is unset is removed from the view rather than
      // opened.
      if (!MailMapper.isSortKeyUnset(mail)) {
        view.openItem(mail);
      } else {
        view.removeItem(mail);
      }
    } else {
      if (selection.isItemSelected(mail.getRevision())) {
        onItemTap(itemView, mail);
      } else {
        onItemSwipeLeft(itemView, mail);
      }
    }
  }

  /**
   * Shows the given mail unless it is already the selected one.
   *
   * @param o mail to show
   * @return TRUE if the mail was shown, FALSE if it was already selected
   */
  @Override public boolean isLocked(MailDto o) {
    view.refreshList();
    // This compares references, so an equal but different MailDto instance counts as not selected.
    if (model.getSelectedItem() != o) {
      model.showItem(o);
      model.refresh();

      if (!model.isLoading()) {
        view.showEmptyState();
      } else {
        view.showRetry();
      }

      view.showDeleteDialog();
      view.finishScreen();
      return true;
    } else {
      view.setCount(1);
    }
    return false;
  }

  @Override public void onBindItem(OutboxItemView holder, MailDto mail) {
    holder.setItemActions(this);

    final boolean isUnread = mail.isUnread();
    final boolean isFlagged = mail.isFlagged();
    holder.setUnread(isUnread);
    holder.setFlagged(isFlagged);
    holder.setSwipeEnabled(settings.isSwipeEnabled());
    holder.bind(view, mail);
    holder.showStatus(mail.getTitle());
    long sentAt = mail.getTimestamp();
    holder.showErrorMessage(tracker.formatRelative(sentAt));

    String errorMail = mail.getOwner();
    holder.showNotice(errorMail);

    holder.setAnswered(mail.isAnswered());
    holder.setForwarded(mail.isForwarded());
    holder.rebindItem(this, mail);
    // Selection state is reapplied on every bind, so the row reflects whether this mail's revision
    // is selected.
    holder.setSwipeState(view, selection.isItemSelected(mail.getRevision()));

    if (mail.getSender() != null) {
      holder.setTeaser(mail.getSender());
    } else {
      holder.showShimmer();
    }
    boolean failedState = MailMapper.isSortKeyUnset(mail);
    holder.setFailedState(failedState);
    holder.setAttachmentVisible(mail.hasAttachments());
    holder.setPriority(mail.getFavorite());
    holder.setOwner(mail.getOwner());
  }

  protected List<MailDto> getSelectedMails() {
    // Relies on mails having been set by onItemsLoaded; the result keeps the load order.
    return ListUtils.filterList(mails, new Predicate<MailDto>() {
      @Override public boolean apply(MailDto input) {
        long reference = input.getRevision();
        return selection.isItemSelected(reference);
      }
    });
  }

  /** Resume data listening. */
  public void start() {
    model.setCallback(listener);
    // The callback is registered first so later loads arrive here; then any held result is shown,
    // or showProgress runs while swipe is enabled.
    if (!view.isSwipeEnabled()) {
      runPendingAction();
    } else {
      showProgress();
    }
  }

  /** Deletes selected messages. */
  public void deleteSelected() {
    List<MailDto> toRemove = getSelectedMails();

    MailDto mail = model.getSelectedItem();
    // The model's current item is taken out of the list passed to showItems, and updateTitle
    // records whether it was there. Example: three selected mails including the current one give
    // showItems with two, setProgress(2) and setCount(2).
    boolean updateTitle = mail != null && toRemove.remove(mail);
    model.showItems(toRemove);
    model.refresh();
    // The refresh uses the full mails list, not only the removed ones.
    updateEmptyState(mails);

    view.hideLoading();
    if (!toRemove.isEmpty()) {
      view.setProgress(toRemove.size());
    }
    if (updateTitle) {
      view.setCount(toRemove.size());
    }
  }

  /** Called when Activity is being destroyed. */
  public void onDestroy() {
    // Pairs with addListener in the constructor; without it the listener stays registered with
    // settings.
    settings.removeListener(settingsListener);
    model.onDestroy();
  }

  /** Clears current selection list. */
  public void clearSelection() {
    selection.clear();
  }

  /** Runs pending actions. */
  public void runPendingAction() {
    if (pendingAction != null) {
      pendingAction.run();
      pendingAction = null;
    }
  }

  public void setSelection(ListSelection selection) {
    this.selection = selection;

    // An empty selection leaves the title and selection UI unchanged.
    if (selection.getCount() > 0) {
      refreshSelection();
      view.showTitle(String.valueOf(selection.getCount()));
    }
  }

  public ListSelection getSelection() {
    return selection;
  }

  public void onRefresh() {
    view.clearSelection();
  }
}
