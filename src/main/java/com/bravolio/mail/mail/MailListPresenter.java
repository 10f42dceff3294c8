/*
 * Presents one mail in a detail screen backed by a web view and applies the user's actions to it.
 * Loading either starts at bindConversation or goes through bindFolder, whose MailAccessor result
 * calls bindConversation. The MailController then reports header data to onMailLoaded, which sets
 * currentMail, the recipient-group flags and the attachments, and reports body data to
 * onBodyLoaded. The ComposeDraftView callbacks saveDraft and sendMessage must both arrive before
 * initApi runs, and it runs only once; showMessage then sends the top and bottom insets as
 * formatted JavaScript. Toggles, moves and trash update cached DTOs and counters through
 * PendingActionManager before queuing actions, and destroy stops the controller and can push
 * pending actions.
 */
package com.bravolio.mail.mail;

import com.google.common.collect.Lists;
import com.bravolio.mail.action.FolderScopedAction;
import com.bravolio.mail.action.ChangeMailsAction;
import com.bravolio.mail.action.ConditionalAction;
import com.bravolio.mail.action.ConversationRebuildAction;
import com.bravolio.mail.action.DeleteAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex;
import com.bravolio.mail.action.DeleteMoveMailsIndex;
import com.bravolio.mail.action.DeleteMoveMailsSourceFilter;
import com.bravolio.mail.action.DeleteMoveMailsTargetFilter;
import com.bravolio.mail.action.DeleteMoveOriginConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveTargetConversationsActionFilter;
import com.bravolio.mail.action.FlagActionFilter;
import com.bravolio.mail.action.FlagMailAction;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.FolderCountAdjustAction;
import com.bravolio.mail.action.MarkActionFilter;
import com.bravolio.mail.action.MarkConversationsAction;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.MoveAction;
import com.bravolio.mail.action.MoveConversationAction;
import com.bravolio.mail.action.MoveConversationsAction;
import com.bravolio.mail.action.MailFolderUpdateAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.QuietMailAction;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.AliasDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import app.ads.AdFooterHolder;
import app.ads.AdFooterPresenter;
import app.ads.EmptyAdFooter;
import app.compose.AbstractAttachmentPresenter;
import app.compose.ComposeDraftView;
import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import app.ids.FolderSequence;

import java.io.File;
import java.util.List;

/**
 * Drives a single mail or conversation view. listener receives MailController results and
 * folderListener receives MailAccessor results, and both forward state to the MailContract.MailView.
 */
public class MailListPresenter extends AbstractAttachmentPresenter implements ContactListCallbacks, ComposeDraftView {
  public MailViewHolder mailNavigator;
  ContactKeyCodec fileDownloader;
  com.bravolio.mail.settings.SettingsPreferences mailSettings;
  FolderEnvelopesFactory folderRepository;
  PendingActionManager mailRepository;
  com.bravolio.mail.simplesearch.SearchModel searchHelper;
  DateFormatter dateFormatter;
  /**
   * Set by toggleUnread to the folder found for the current mail's date value, and returned by
   * getCurrentFolder; it stays null until toggleUnread has run.
   */
  Folder currentFolder;
  /**
   * The last timestamp passed to bindConversation or bindFolder; formatDate renders it.
   */
  long timestamp;
  /**
   * onMailLoaded writes these flags from the recipient lists, and toggleSplitView and
   * hasPendingChanges read them. hasUnread turns true when cc is non-empty, hasFlagged when bcc is
   * non-empty, hasAllRead turns false when to is empty and hasSearchResults turns false when cc is
   * empty. hasPendingLoad is set from a non-empty to list and is true unless that list holds
   * exactly one own address.
   */
  Boolean isSplitView = Boolean.FALSE;
  Boolean hasUnread = Boolean.FALSE;
  Boolean hasFlagged = Boolean.FALSE;
  Boolean hasAllRead = Boolean.TRUE;
  Boolean hasPendingLoad = Boolean.FALSE;
  Boolean hasSearchResults = Boolean.TRUE;
  /**
   * Starts true, so needsReload returns true until setPendingReload changes it, whatever
   * lastReloadTime holds.
   */
  private boolean pendingReload = true;
  private long lastReloadTime;
  private int topInset;
  /**
   * Holds the first sender's address after onMailLoaded. It decides whether the ad footer
   * presenter is used, and finishCompose passes it to the footer.
   */
  String currentFolderKey;
  /**
   * Guards loadAttachmentsOnce so that initApi runs at most once per presenter.
   */
  private boolean attachmentsLoaded;
  FolderSequence settingsProvider;
  /**
   * saveDraft sets the top flag and sendMessage the bottom one; whichever call arrives second sees
   * both set and proceeds.
   */
  private boolean isTopCallbackDone = false;
  private boolean isBottomCallbackDone = false;
  /**
   * Either the footer presenter from decorationProvider or an EmptyAdFooter sized for the
   * attachment list. It stays null until applyBottomInset picks one, and markRefreshed and
   * needsReload both dereference it.
   */
  AdFooterPresenter itemDecoration;
  AdFooterHolder decorationProvider;
  MailAccessor mailViewer;
  MailContract.MailView view;
  MailDto currentMail;
  MailController.MailControllerListener listener;
  MailAccessor.MailAccessorListener folderListener;

  public MailListPresenter(MailContract.MailView view) {
    // Injection must come first, because injectMailTarget8 fills mailNavigator, which the next
    // line reads to obtain jsBridge.
    ServiceLocator.getInstance().injectMailTarget8(this);
    jsBridge = mailNavigator.getBinder();
    this.view = view;
    listener = new MailController.MailControllerListener() {

      // Records the list on the presenter, hooks the controller's download callback and totals the
      // byte sizes for the summary. For example, sizes 1000 and 2500 give showAttachmentInfo(2,
      // 3500).
      private void showAttachments(List<MailAttachmentDto> attachments, MailContract.MailView view) {
        MailListPresenter.this.attachments = attachments;
        mailController.setDownloadCallback(downloadCallback);
        long size = 0;
        for(MailAttachmentDto attachment : attachments) {
          size+= attachment.getSize();
        }

        view.showAttachmentInfo(attachments.size(), size);
        view.showAttachmentsGroup();
        view.setAttachments(attachments);
      }

      @Override
      public void onFailure() {
        view.hideBodyProgress();
        view.showError();
      }

      @Override
      public void onOffline() {
        view.showOfflineError();
      }

      @Override
      public void onMailLoaded(MailDto mail, List<MailAttachmentDto> attachments, List<MailContactDto> from, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> bcc) {
        // Stored both as currentMail and as the inherited mail field, so the attachment base class
        // and this presenter share the same object.
        currentMail = MailListPresenter.this.mail = mail;

        // Only the first sender is used; with a null or empty from list, currentFolderKey keeps
        // its previous value.
        if (from != null && from.size() != 0) {
          currentFolderKey = from.get(0).getAddress();
        }

        // When the menu is not ready yet, the draft handling is skipped here; reloadMailState
        // repeats the same branch later.
        if (view.isMenuReady()) {
          view.setMenuEnabled(true);

          // A mail with its draft flag set goes through toggleUnread, which clears the flag,
          // records the change and updates the icon. reportMarkOrigin then notifies the view.
          if (mail.isDraft()) {
            toggleUnread();
            reportMarkOrigin();
          } else {
            view.setUnreadIcon(false);
          }
        }

        view.setFlagged(mail.isFavorite());
        view.setPriority(mail.getPriority());
        view.setReplyLabelVisible(mail.getColorLabel());
        view.setForwardLabelVisible(mail.getForwardedFlag());
        view.setupHeaderClicks();
        if (from != null && from.size() != 0) {
          view.showInitials(mail.getOwner(), from.get(0).getId(), from.get(0).getName(), from.get(0).getAddress());
        }
        view.setFromParticipants(from);
        view.hideParticipantShimmers();

        // Two or more to recipients set hasPendingLoad to true. With exactly one, it stays false
        // only when that address equals the account's primary address or one of its aliases. For
        // example, to = [an alias] gives false, and to = [someone else] gives true.
        if (!to.isEmpty()) {
          if (to.size() > 1) {
            hasPendingLoad = true;
          } else {
            boolean isTo = false;
            AccountDto account = mailController.getAccount();

            if(account.getPrimaryAddress().equals(to.get(0).getAddress()))
              isTo = true;

            // The break at the top of the loop stops the scan once a match is found, so a later
            // alias cannot reset isTo to false.
            for(AliasDto dto : account.getAliases()) {
              if(isTo)
                break;

              isTo = dto.getAddress().equals(to.get(0).getAddress());
            }

            hasPendingLoad = !isTo;
          }

          view.showToGroup();
          // The second argument counts the cc and bcc recipients together; for example, 2 cc and 1
          // bcc give 3.
          view.setToParticipants(to, cc.size() + bcc.size());

          if (isSplitView) {
            view.expandTo();
            view.showCcDetails();
          } else {
            view.collapseTo();
            view.collapseCc();
          }
        } else {
          view.hideToGroup();
          hasAllRead = Boolean.FALSE;
        }

        if (!cc.isEmpty()) {
          view.showCcParticipants(cc, bcc.size());
          hasUnread = Boolean.TRUE;

          // Outside the split view, the cc group is hidden while hasAllRead is still true. It is
          // shown once an empty to list has set hasAllRead to false.
          if (isSplitView) {
            view.showCcDetails();
            view.showCcGroup();
          } else {
            if(hasAllRead) {
              view.collapseCc();
              view.hideCcGroup();
            } else {
              view.collapseCc();
              view.showCcGroup();
            }
          }
        } else {
          view.hideCcGroup();
          hasSearchResults = Boolean.FALSE;
        }

        if (!bcc.isEmpty()) {
          view.setBccParticipants(bcc);
          hasFlagged = Boolean.TRUE;

          if (isSplitView) {
            view.showBccDetails();
            view.showBccGroup();
          } else {
            // Outside the split view, the bcc group is shown only when both hasSearchResults and
            // hasAllRead are false, that is, after an empty cc list and an empty to list.
            if(hasSearchResults || hasAllRead) {
              view.collapseBcc();
              view.hideBccGroup();
            } else {
              view.collapseBcc();
              view.showBccGroup();
            }
          }
        }

        // Attachments shown here are recorded on the presenter, which keeps onBodyLoaded from
        // showing them a second time.
        if (!attachments.isEmpty()) {
          showAttachments(attachments, view);
        }

        view.updateBottomBar();
      }

      @Override
      public void onLoading() {
        view.hideError();
        view.setBodyLoading(true);
      }

      @Override
      public void onError(Throwable error) {
        // Controller errors all end in clearFields, which hides progress and shows the error
        // views, including the animated one.
        clearFields();
      }

      @Override
      public void onBodyLoaded(MailBodyDto body, List<MailAttachmentDto> attachments, List<MailContactDto> contactDtos) {
        view.setupWebClients(body);

        // Shows the body's attachments only when none were recorded earlier and this list is
        // non-empty.
        if(MailListPresenter.this.attachments == null && !attachments.isEmpty())
          showAttachments(attachments, view);
      }

      @Override
      public void onLoadFinished() {
        view.hideError();
        view.setBodyLoading(false);
        view.updateBottomBar();
      }
    };

    folderListener = new MailAccessor.MailAccessorListener() {
      @Override
      public void onError(Throwable error) {
        view.hideBodyProgress();
        view.showError();
      }

      @Override
      public void onLoading() {
        view.hideError();
        view.setBodyLoading(true);

      }

      @Override
      public void onMailLoaded(MailDto mail) {
        // The mail's date, conversation id and revision go to the view. They are then passed
        // unchanged, in the same order, to bindConversation as remote id, mail id and revision,
        // which starts the controller load.
        view.setFolderId(mail.getDate());
        view.setEnvelopeId(mail.getConversationId());
        view.setMailId(mail.getRevision());

        bindConversation(mail.getDate(), mail.getConversationId(), mail.getRevision(), mail.getTitle(), mail.getTimestamp());
      }

      @Override
      public void onOffline() {
        view.showOfflineError();
      }
    };
  }

  /**
   * Runs only when the caller asks for a sync and the repository reports pending actions; the
   * pending work is pushed before the filters are cleared.
   */
  private void syncFolderIfNeeded(boolean b) {
    if (b && mailRepository.hasPendingActions()) {
      mailRepository.pushPending();
      mailRepository.clearFilters();
    }
  }

  /**
   * Uses the ad presenter when it agrees to show for currentFolderKey, growing its height by the
   * attachment height if there are attachments; otherwise it uses an EmptyAdFooter of the
   * attachment height. With no ad and no attachments, itemDecoration keeps its old value, and no
   * script is sent while it is null. The height becomes the web view's bottom padding, sent with a
   * fresh call id.
   */
  private void applyBottomInset() {
    AdFooterPresenter presenter = decorationProvider.getPresenter();
    if(presenter != null && presenter.shouldShow(currentFolderKey)) {
      itemDecoration = presenter;

      if (this.hasAttachments()) {
        float height = this.computeAttachmentHeight();
        itemDecoration.setHeight(this.itemDecoration.getContainerHeight() + (int) height);
      }
    } else {
      if (this.hasAttachments()) {
        float height = this.computeAttachmentHeight();
        itemDecoration = new EmptyAdFooter(-1, (int) height);
      }
    }

    if(itemDecoration != null) {
      final int paddingBottom = itemDecoration.getHeight();
      String script = String.format(jsBridge.getApiSetBottomInset(), jsBridge.generateCallId(), paddingBottom);
      view.runJavascript(script);
    }
  }

  /**
   * Sends the value last stored by setTopInset, with a fresh call id.
   */
  private void applyTopInset() {
    String script = String.format(jsBridge.getApiSetTopInset(), jsBridge.generateCallId(), topInset);
    view.runJavascript(script);
  }

  /**
   * A null or empty title falls back to the localized no-subject string before the header is set.
   */
  private void showHeader(String title, long timestamp) {
    if (title == null || title.isEmpty()) {
      title = view.getContext().getString(R.string.conversation_no_subject);
    }

    view.setSubject(title);

    String date = dateFormatter.formatDateAndTime(timestamp);
    view.setDate(date);
  }

  private boolean hasAttachments() {
    return attachments != null && !attachments.isEmpty();
  }

  private void loadAttachmentsOnce(MailBodyDto dto, boolean initApi) {
    if (!attachmentsLoaded) {
      attachmentsLoaded = true;
      initApi(initApi, dto.getBody());
    }
  }

  /**
   * Height in pixels: each attachment counts its item height plus a margin above and below, and
   * the list adds padding at top and bottom. For example, 3 attachments with item 48, margin 4 and
   * padding 8 give 3 × (48 + 8) + 16 = 184.
   */
  private float computeAttachmentHeight() {
    return (float) attachments.size() *
        (view.getResources().getDimension(R.dimen.height_attachment_item) +
        view.getResources().getDimension(R.dimen.margin_attachment_item) * 2)
        + view.getResources().getDimension(R.dimen.padding_attachment_view) * 2;
  }

  // Result code depends on whether a whole conversation or a single mail was handled
  private int errorCodeFor(ConversationDto conversationDto) {
    // A conversation whose isSingle() is false yields Integer.MIN_VALUE + 1, that is -2147483647.
    // A missing or single conversation yields Integer.MIN_VALUE.
    boolean b = conversationDto == null || conversationDto.isSingle();
    return b ? Integer.MIN_VALUE : Integer.MIN_VALUE + 1;
  }

  private void reportMarkOrigin() {
    view.reportMarkOrigin();
  }

  private void initApi(boolean initApi, String id) {
    // Arguments, in order, are call id 0, the mail body, initApi as text, the active server's API
    // base, the negated external-images setting, an empty string and false. The template must
    // accept them in this order.
    String url = String.format(jsBridge.getApiInit(), 0, id, String.valueOf(initApi),
        ServerEndpoint.getActiveUrl() + "/appsuite/api", !mailSettings.getExternalImages(), "", false);
    view.runJavascript(url);
  }

  /**
   * Flips isSplitView and reapplies the recipient-group visibility from the flags set by
   * onMailLoaded. In the collapsed state this method only hides groups and never shows them.
   */
  public void toggleSplitView() {
    isSplitView = !isSplitView;

    if (isSplitView) {
      view.showParticipantDetails();

      if (hasUnread) {
        view.showCcGroup();
      } else {
        view.hideCcGroup();
      }

      if (hasFlagged) {
        view.showBccGroup();
      } else {
        view.hideBccGroup();
      }
    } else {
      view.hideDetails();

      if (hasAllRead) {
        view.hideCcGroup();
        view.hideBccGroup();
      }

      if (hasSearchResults) {
        view.hideBccGroup();
      }
    }
  }

  public void refreshView() {
    view.openFolderSelect();
  }

  /**
   * Flips the current mail's draft flag and copies it onto the repository mail with the same
   * revision and onto each mail found from its sources. It then adjusts the conversation and
   * folder counters, records the change through mailRepository.perform, updates the icon and
   * badge, and returns the new flag. currentMail must be non-null.
   */
  public boolean toggleUnread() {
    boolean draft = !currentMail.isDraft();
    currentMail.setDraft(draft);

    MailDto mail = mailRepository.findMail(currentMail.getRevision());

    if(mail != null)
      mail.setDraft(draft);

    List<MailDto> mails = mailRepository.findMailsFromSources(currentMail.getRevision());

    for (MailDto mailDto : mails) {
      mailDto.setDraft(draft);
    }

    // The counter read with getLimit is written back one higher or one lower through setSize. The
    // conversation's flag is set when the counter rises, and cleared only when it was exactly 1
    // before falling; for example, 2 with draft false becomes 1 and the flag stays.
    ConversationDto conversation = mailRepository.findDto(currentMail.getConversationId());
    if (conversation != null) {
      int size = conversation.getLimit();

      if (draft) {
        conversation.setSize(++size);
        conversation.setDraft(Boolean.TRUE);
      } else {
        boolean isUnique = size == 1;
        conversation.setSize(--size);
        if(isUnique)
          conversation.setDraft(Boolean.FALSE);
      }
    }

    currentFolder = mailRepository.findFolder(currentMail.getDate());

    // The folder's unread counter moves with the flag, so 5 becomes 6 when draft turns true, and
    // the folder's etag is set to null.
    if (currentFolder != null) {
      long count = currentFolder.getUnread();
      long result = !draft ? --count : ++count;

      currentFolder.setUnread(result);
      currentFolder.setEtag(null);
    }

    // One id list feeds all three objects, so the update, the mark and the filter cover the same
    // single revision.
    List<Long> ids = Lists.newArrayList(currentMail.getRevision());

    FlagUpdateAction updateAction = FlagUpdateAction.forThreads(ids, draft);
    MarkMailsAction action = MarkMailsAction.create(ids, draft);
    MarkActionFilter filter = MarkActionFilter.ofMails(ids, draft);

    mailRepository.perform(updateAction, action, filter);

    if(view.isMenuReady()) {
      view.setUnreadIcon(draft);
    }

    badgeUpdater.refreshBadge();
    return draft;
  }

  /**
   * Moves the current mail to the folder with the given id, or moves its whole conversation when
   * the repository holds one whose isSingle() is false. The combined action is queued through
   * intendWithPresent, and the view closes with errorCodeFor's result. A folder must exist for the
   * id, since its id and remote id are read directly.
   */
  public void moveTo(long id) {
    view.onUserInteraction();
    view.setMenuEnabled(false);

    Folder folder = mailRepository.findFolder(id);
    long conversationId = currentMail.getConversationId();
    ConversationDto conversation = mailRepository.findDto(conversationId);
    boolean hasData = conversation != null && !conversation.isSingle();

    // In the conversation branch the index covers the conversation, the local action uses the
    // folder id, the remote move uses the folder's remote id, and ChangeMailsAction receives the
    // conversation's count.
    if (hasData) {
      List<Long> ids = Lists.newArrayList(conversationId);
      DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(Lists.newArrayList(conversation));
      MoveConversationsAction rebuildAction = new MoveConversationsAction(index, folder.getId());
      MoveAction restAction = MoveAction.forConversations(ids, folder.getRemoteId());

      DeleteMoveOriginConversationsActionFilter filter = new DeleteMoveOriginConversationsActionFilter(index);
      DeleteMoveTargetConversationsActionFilter updateFilter = new DeleteMoveTargetConversationsActionFilter(index, folder.getId());

      FolderScopedAction action = new ChangeMailsAction(
          conversation.getCount().intValue(), rebuildAction, restAction, filter, updateFilter, index, folder.getId());

      mailRepository.intendWithPresent(action, false);
    } else {
      // In the single-mail branch the index is built from this mail alone, together with the
      // target id and settingsProvider.
      List<Long> ids = Lists.newArrayList(currentMail.getRevision());
      List<MailDto> mails = Lists.newArrayList(currentMail);

      DeleteMoveMailsIndex index = DeleteMoveMailsIndex.fromMails(mails, folder.getId(), settingsProvider);

      MoveConversationAction rebuildAction = new MoveConversationAction(index, folder.getId());
      MoveAction restAction = MoveAction.forMails(ids, folder.getRemoteId());

      DeleteMoveMailsSourceFilter filter = new DeleteMoveMailsSourceFilter(index);
      DeleteMoveMailsTargetFilter updateFilter = new DeleteMoveMailsTargetFilter(index);

      FolderScopedAction action = new MailFolderUpdateAction(
          ids, rebuildAction, restAction, filter, updateFilter, index, folder.getId());

      mailRepository.intendWithPresent(action, false);
    }

    // The result code follows the branch taken, because it uses the same conversation lookup.
    int errorCode = errorCodeFor(conversation);
    view.finishWithResult(errorCode);
    badgeUpdater.refreshBadge();
  }

  public void syncFolder(boolean withSync) {
    syncFolderIfNeeded(withSync);
  }

  public void setPendingReload(boolean pendingReload) {
    this.pendingReload = pendingReload;
  }

  /**
   * Works like toggleUnread but on the favorite flag. It returns quietly when no mail is loaded,
   * adjusts the conversation's flagged count, and changes only the folder's etag, not its unread
   * counter.
   */
  public void toggleFlagged() {
    if(currentMail == null)
      return;

    boolean draft = !currentMail.isFavorite();
    currentMail.setFavorite(draft);

    MailDto mail = mailRepository.findMail(currentMail.getRevision());

    if(mail != null)
      mail.setFavorite(draft);

    List<MailDto> mails = mailRepository.findMailsFromSources(currentMail.getRevision());

    for (MailDto mailDto : mails) {
      mailDto.setFavorite(draft);
    }

    ConversationDto conversation = mailRepository.findDto(currentMail.getConversationId());

    // The conversation's favorite flag is cleared only when the count was 1 before the decrement.
    // For example, 3 becomes 2 and stays flagged, while 1 becomes 0 and is unflagged.
    if (conversation != null) {
      int size = conversation.getFlaggedCount();

      if (draft) {
        conversation.setFlaggedCount(++size);
        conversation.setFavorite(Boolean.TRUE);
      } else {
        boolean isUnique = size == 1;
        conversation.setFlaggedCount(--size);
        if(isUnique)
          conversation.setFavorite(Boolean.FALSE);
      }
    }

    Folder folder = mailRepository.findFolder(currentMail.getDate());

    if (folder != null) {
      folder.setEtag(null);
    }

    List<Long> ids = Lists.newArrayList(currentMail.getRevision());

    MarkConversationsAction markConversationsAction = MarkConversationsAction.forConversationIds(ids, draft);
    FlagMailAction actions = FlagMailAction.forMails(ids, draft);
    FlagActionFilter filter = FlagActionFilter.forMails(ids, draft);

    mailRepository.perform(markConversationsAction, actions, filter);

    view.setFlagged(draft);
  }

  /**
   * Resolves the inbox id from the controller and reuses moveTo; moveToSpam does the same with the
   * spam folder.
   */
  public void moveToInbox() {
    moveTo(mailController.getFolderIdByType(Folder.FolderType.INBOX));
  }

  public void moveToTrash() {
    view.onUserInteraction();
    view.setMenuEnabled(false);

    // allowedInFolder comes from the mail's current folder and is passed to every action built
    // below.
    Folder folder = mailRepository.findFolder(currentMail.getDate());
    boolean allowedInFolder = mailRepository.isAllowedInFolder(folder);

    Long trashId = null;
    String trashFullname = null;

    // Without a trash folder, trashId and trashFullname stay null and are passed on as null.
    Folder trashFolder = mailRepository.findFolderByType(Folder.FolderType.TRASH);

    if(trashFolder != null) {
      trashId = trashFolder.getId();
      trashFullname = trashFolder.getRemoteId();
    }

    long conversationId = currentMail.getConversationId();
    ConversationDto conversation = mailRepository.findDto(conversationId);

    boolean hasData = conversation != null && !conversation.isSingle();
    FolderScopedAction action;

    // The conversation branch builds a ConditionalAction with the conversation's count. The
    // single-mail branch builds a QuietMailAction over a one-element list holding currentMail.
    if (hasData) {
      List<Long> ids = Lists.newArrayList(conversationId);
      DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(Lists.newArrayList(conversation));

      FolderCountAdjustAction rebuildAction = new FolderCountAdjustAction(index, trashId, allowedInFolder);
      DeleteAction leftAction = DeleteAction.createForIds(ids, trashFullname, allowedInFolder);

      DeleteMoveConversationsActionFilter filter = new DeleteMoveConversationsActionFilter(index);

      action = new ConditionalAction(
          conversation.getCount().intValue(), rebuildAction, leftAction, filter, index, trashId, allowedInFolder);
    } else {
      List<Long> ids = Lists.newArrayList(currentMail.getRevision());
      List<MailDto> mails = Lists.newArrayList(currentMail);

      DeleteMoveMailsIndex index = DeleteMoveMailsIndex.fromMailsWithFilter(mails, trashId, settingsProvider, allowedInFolder);

      ConversationRebuildAction rebuildAction = new ConversationRebuildAction(index, trashId, allowedInFolder);
      DeleteAction leftAction = DeleteAction.createForMoves(ids, trashFullname, allowedInFolder);
      DeleteMoveMailsSourceFilter filter = new DeleteMoveMailsSourceFilter(index);
      DeleteMoveMailsTargetFilter updateFilter = new DeleteMoveMailsTargetFilter(index);

      action = new QuietMailAction(
          mails, rebuildAction, leftAction, filter, updateFilter, index, trashId, allowedInFolder);
    }

    mailRepository.intendWithPresent(action, false);
    view.finishWithResult(errorCodeFor(conversation));
    badgeUpdater.refreshBadge();
  }

  /**
   * True when any of the cc, bcc or recipient flags set by onMailLoaded is true.
   */
  public boolean hasPendingChanges() {
    return hasUnread || hasFlagged || hasPendingLoad;
  }

  public boolean hasMail() {
    return currentMail != null;
  }

  public boolean isSearchEnabled() {
    return mailController.hasSpamFolder();
  }

  public void moveToSpam() {
    moveTo(mailController.getFolderIdByType(Folder.FolderType.SPAM));
  }

  public void sendApiReset() {
    String script = String.format(jsBridge.getApiReset(), jsBridge.generateCallId());
    view.runJavascript(script);
  }

  /**
   * Resumes the footer and stamps lastReloadTime, which needsReload compares against.
   */
  public void markRefreshed() {
    itemDecoration.onResume();
    lastReloadTime = System.currentTimeMillis();
  }

  /**
   * The steps run in a fixed order: the controller is bound to the mail, the header is drawn and
   * the JavaScript call counter restarts. Only then is listener registered for the load callbacks.
   */
  public void bindConversation(long remotedId, long mailId, long revision, String title, long timestamp) {
    mailController = getMailController();
    mailController.bindMail(remotedId, mailId, revision);

    this.timestamp = timestamp;

    showHeader(title, timestamp);

    jsBridge.resetCallId();
    mailController.addListener(listener);
  }

  /**
   * Starts folder-based loading: mailViewer loads from the given source and reports to
   * folderListener, whose onMailLoaded continues with bindConversation.
   */
  public void bindFolder(String remoteId, String name, String fullname, long timestamp) {
    this.timestamp = timestamp;

    showHeader(fullname, timestamp);

    mailViewer.setSource(remoteId, name);
    mailViewer.load(folderListener);
  }

  /**
   * Repeats the draft handling of onMailLoaded for when the menu becomes ready after the mail has
   * loaded; with no mail, the menu stays disabled.
   */
  public void reloadMailState() {
    if (currentMail == null) {
      view.setMenuEnabled(false);
      return;
    }

    if (currentMail.isDraft()) {
      toggleUnread();
      reportMarkOrigin();
    } else {
      view.setUnreadIcon(false);
    }
  }

  /**
   * Tear-down runs in order. The controller first retries failed attachment downloads, cancels its
   * work and records isSplitView. Then the viewer is destroyed, the null token removes every
   * pending Handler callback and message, the footer pauses, and pending actions are pushed if
   * withSync is set.
   */
  public void destroy(boolean isSplitView, boolean withSync) {
    mailController.retryFailed(attachments);
    mailController.cancel();
    mailController.setActive(isSplitView);

    mailViewer.onDestroy();
    handler.removeCallbacksAndMessages(null);

    if(itemDecoration != null)
      itemDecoration.onPause();

    syncFolderIfNeeded(withSync);
  }

  @Override
  public void showProgress() {
  }

  @Override
  protected void runJavascript(String message) {
    view.runJavascript(message);
  }

  /**
   * True while pendingReload is set, or when the last refresh is older than the footer's interval;
   * for example, a 60000 ms interval and a refresh 70000 ms ago give true. itemDecoration must
   * already be set.
   */
  public boolean needsReload() {
    long interval = itemDecoration.getRefreshIntervalMillis();
    return pendingReload || (lastReloadTime < (System.currentTimeMillis() - interval));
  }

  @Override
  protected void updateItem(int i) {
    view.refreshAttachmentView(i);
  }

  @Override
  protected void onNoConnection() {
    view.showOfflineError();
  }

  @Override
  protected void onSpaceNeeded() {
    view.showSpaceError();
  }

  @Override
  protected void openFile(File contentFile, String name, String contentType) {
    view.openAttachment(contentFile, name, contentType);
  }

  @Override
  protected void saveFile(File contentFile, String contentUri, String contentType, String type) {
    view.saveAttachment(contentFile, contentUri, contentType, type);
  }

  @Override
  public void setSelection(int position) {
    view.onLoadProgress(position);
  }

  @Override
  public int getSelection() {
    return topInset;
  }

  @Override
  public void clearSelection() {
    view.releaseWebView();
  }

  // Attachments are initialised only after both header callbacks have arrived
  @Override
  public void sendMessage(Integer reason, MailBodyDto body, MailDto mail, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> bcc, boolean initApi) {
    // Marks this side as done. Attachments go ahead only if saveDraft has already run, and
    // loadAttachmentsOnce still prevents a second initApi.
    isBottomCallbackDone = true;

    if(!isTopCallbackDone)
      return;

    loadAttachmentsOnce(body, initApi);
  }

  @Override
  public void saveDraft(Integer reason, MailBodyDto body, MailDto mail, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> bcc, boolean initApi) {
    // Mirrors sendMessage with the flags swapped; the body and initApi used are those of whichever
    // call completes the pair.
    isTopCallbackDone = true;

    if(!isBottomCallbackDone)
      return;

    loadAttachmentsOnce(body, initApi);
  }

  /**
   * Refreshes through the controller when it has a view, and otherwise reloads through mailViewer.
   */
  public void reloadContent() {
    if (mailController.hasView())
      mailController.refresh();
    else
      mailViewer.reload();
  }

  @Override
  public void onContactSelected(long attachmentId, String uniqueId, String fullName) {
    view.openParticipant(attachmentId, uniqueId, fullName);
  }

  @Override
  public void bindContact(ContactListCallbacks.ContactAdapterListener listener, MailContactDto item, int errorCode, int a) {
    // The title falls back to the address when the name is null or empty. The contact id is set
    // only when present, while the name is passed on as it is, possibly null.
    String displayName = item.getName();
    listener.showTitle(displayName == null || displayName.isEmpty() ? item.getAddress() : displayName, errorCode, a);

    if (item.getId() != null)
      listener.setContactId(item.getId());

    listener.setContactName(item.getName());
    listener.setContactAddress(item.getAddress());
    listener.setListener(this);
  }

  @Override
  public void setSending(boolean invalidate) {
    // Stores the flag in the inherited sending field and invalidates the web view so that it
    // redraws.
    sending = invalidate;
    view.getWebView().invalidate();
  }

  @Override
  public void setTopInset(int x) {
    // Only stored here; it takes effect on the next showMessage through applyTopInset.
    topInset = x;
  }

  @Override
  protected void shareFile(File contentFile, String uniqueId, String fullName, String type) {
    view.shareAttachment(contentFile, uniqueId, fullName, type);
  }

  /**
   * relative true gives the short date and false the full date and time, both from the stored
   * timestamp.
   */
  public String formatDate(boolean relative) {
    String date;
    if(!relative)
      date = dateFormatter.formatDateAndTime(timestamp);
    else
      date = dateFormatter.formatShortDate(timestamp);

    return date;
  }

  @Override
  public void showMessage(String errorUrl) {
    applyTopInset();
    applyBottomInset();
  }

  public long getMailCount() {
    return mailController.getCount();
  }

  public Folder getCurrentFolder() {
    return currentFolder;
  }

  public Folder getFolderById(long id) {
    return mailRepository.findFolder(id);
  }

  protected MailController getMailController() {
    return mailController;
  }

  @Override
  public void clearFields() {
    // Shows the error both plainly and with animation, after hiding the body progress.
    view.hideBodyProgress();
    view.showError();
    view.showErrorAnimated();
  }

  @Override
  public void finishCompose() {
    // Reveals the web view and, if a footer was chosen, attaches it using the sender-address key.
    view.hideBodyProgress();
    view.openConversation();
    view.showWebView();
    if(itemDecoration != null)
      itemDecoration.attachTo(view, currentFolderKey);
  }

  // Walks up the parents until a folder that is not a user folder is found
  public Folder findNonUserAncestor(Folder folder) {
    // Returns the first ancestor whose type is not USER. If the chain ends first, through a null
    // parent id or a lookup that returns null, it returns the highest folder found, or the
    // argument itself when that has no parent. For example, A (user) under B (user) under Inbox
    // returns Inbox.
    Long parentId = folder.getParentId();
    Folder candidate = folder;

    while (parentId != null && candidate != null) {
      candidate = mailController.getFolder(parentId);

      if (candidate != null) {
        if (candidate.getFolderType() != Folder.FolderType.USER)
          return candidate;

        folder = candidate;
        parentId = candidate.getParentId();
      }
    }

    return folder;
  }

}
