/*
 * Drives the screen for one conversation and keeps its mail list, its cached ConversationDto
 * counts and its pending mail actions in step. open() stores the ids and registers listeners on
 * the command source, the action manager, the settings and the body loader; close() unregisters
 * the last three and resets the command source. The list arrives through actionListener.showMails
 * and is held in mails; row binding, the toggles and the lookups then read it, and the toggles
 * change its items in place. User commands first update the local mails and dto fields, then pass
 * groups of actions to the PendingActionManager through perform or intendWithPresent. Body loads
 * come back through updateListener, which patches the matching mail and reports its row position
 * to the view.
 */
package com.bravolio.mail.conversation;

import android.content.Intent;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.action.ActionCallback;
import com.bravolio.mail.action.ConditionalAction;
import com.bravolio.mail.action.ChangeMailsAction;
import com.bravolio.mail.action.DeleteAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex;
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
import com.bravolio.mail.action.MoveConversationsAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.di.ServiceLocator;
import app.mail.sync.MailBodyLoader;
import app.util.IterableUtils;
import app.util.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ConversationDetailPresenter implements ConversationModel, ActionCallback {
    ConversationDetailView view;
    private long accountId;
    private long folderId;
    /**
     * Null until the first showMails call. After that, toggles mutate its elements in place, and
     * updateMail swaps whole entries matched by revision.
     */
    List<MailDto> mails;
    /**
     * True only while bindItem is inside enqueue. A body-loaded callback that arrives
     * synchronously during that call therefore skips onPositionChanged.
     */
    private boolean suppressUpdates;
    SettingsPreferences settings;
    ConversationCommands folderManager;
    PendingActionManager mailController;
    ConversationCommands.CommandListener actionListener;
    SettingsPreferences.SettingsListener settingsListener;
    DateFormatter dateFormatter;
    MailBodyLoader.LoadListener updateListener;
    ContactKeyCodec timeFormatter;
    MailBodyLoader mailUpdater;
    /**
     * Read once, at construction. Together with the avatar setting it decides whether bindMailView
     * loads an avatar.
     */
    boolean showTime;
    UnreadBadgeUpdater notificationManager;
    EventBus eventBus;
    /**
     * The folder last looked up by adjustFolderUnread, returned by getFolder. It stays null until
     * a flag or read change has found a cached dto.
     */
    Folder currentFolder;

    private String title;

    public ConversationDetailPresenter(final ConversationDetailView view) {
        // Injection runs before any listener is built. The mailUpdater it sets is replaced by the
        // assignment at the end of this constructor.
        ServiceLocator.getInstance().injectConversationTarget2(this);
        this.view = view;
        showTime = view.hasContactsPermission();
        this.actionListener = new ConversationCommands.CommandListener() {
            @Override
            public void showLoading() {
                view.showProgressView();
            }

            @Override
            public void showEmptyState() {
                view.onListEmpty();
            }

            @Override
            public void showMails(List<MailDto> mails) {
                // Keeps the same list reference that is handed to view.showMails, so the in-place
                // toggles change the list the view was given.
                ConversationDetailPresenter.this.mails = mails;
                view.hideLoading();
                view.showMails(mails);
                view.updateMarkIcon(hasFlaggedMails());
            }

            @Override
            public void showError() {

            }
        };

        this.settingsListener = new SettingsPreferences.SettingsListener() {
            @Override
            public void onTrackedChange(SettingsPreferences.PendingTracker name) {

            }

            @Override
            public void onAvatarChanged() {
                // Avatar and folding changes both rebuild the adapter, so every row rebinds with
                // the new settings.
                view.resetAdapter();
            }

            @Override
            public void onFoldingChanged() {
                view.resetAdapter();
            }
        };
        this.updateListener = new MailBodyLoader.LoadListener() {
            @Override
            public void onBodyLoaded(String subject, boolean signed, Boolean starred, ConversationDto folder, MailDto m) {
                // Matched by revision. Results for mails that are no longer in the list are
                // dropped.
                MailDto mail = findMail(m.getRevision());
                if (mail == null) {
                    return;
                }
                // The loaded subject is written only while the mail's sender text is null or
                // empty. That same text is what bindMailView shows as the teaser.
                if ((mail.getSender() == null || mail.getSender().isEmpty())) {
                    mail.setSubject(subject);
                }
                mail.setSigned(signed);
                mail.setStarred(starred);
                mail.setLocked(true);
                int changeIndex = mails.indexOf(mail);
                if (changeIndex == -1) {
                    return;
                }

                // The view converts the list index to its own position, where -1 means no row. The
                // +1 offset follows: a returned 2 notifies position 3.
                int position = view.getItemViewType(changeIndex);
                if (position != -1 && !suppressUpdates) {
                    view.onPositionChanged(position + 1);
                }
            }
        };
        // This is the instance that open() and close() add the body listener to and remove it
        // from.
        this.mailUpdater = ServiceLocator.getInstance().provideGatewayDependency();
    }

    /**
     * Returns the first mail whose revision equals the argument, or null. getRevision is a boxed
     * Long, so == against the long unboxes it.
     */
    private MailDto findMail(long revision) {
        return IterableUtils.findFirstMatch(mails, new Predicate<MailDto>() {
            @Override
            public boolean apply(MailDto mail) {
                return mail.getRevision() == revision;
            }
        }).orNull();
    }

    /**
     * Maps mails to their revisions in iteration order. The action factories receive these ids.
     */
    private List<Long> toIds(final Iterable<MailDto> updated) {
        return ListUtils.transformIterable(updated, new Function<MailDto, Long>() {
            @Override
            public Long apply(MailDto input) {
                return input.getRevision();
            }
        });
    }

    /**
     * The callbacks' compose-type slot caches the hashCode of the last bound mail. A row whose
     * cache is null (never bound) always counts as changed, because Objects.equals(null, n) is
     * false; the new hash is then stored and true is returned.
     */
    private boolean updateIfChanged(ConversationModel.ConversationModelCallbacks callbacks, MailDto mail) {
        Integer oldHash = callbacks.getComposeType();
        int newHash = mail.hashCode();
        if (!Objects.equals(oldHash, newHash)) {
            callbacks.setComposeType(newHash);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for an empty list.
     */
    private boolean anyUnread(List<MailDto> folders) {
        for (MailDto folder : folders) {
            if (folder.isUnread()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an empty iterable, so callers treat an empty conversation as unflagged.
     */
    private boolean anyFlagged(Iterable<MailDto> mails) {
        for (MailDto folder : mails) {
            if (folder.isFlagged()) {
                return true;
            }
        }
        return false;
    }

    private boolean isHashMissing(ConversationModel.ConversationModelCallbacks callbacks) {
        return callbacks.getComposeType() == null;
    }

    /**
     * Three actions are built for the same ids and state and submitted together in one perform
     * call, in this order.
     */
    private void applyReadState(boolean state, List<Long> ids) {
        FlagUpdateAction a1 = FlagUpdateAction.forThreads(ids, state);
        MarkMailsAction a3 = MarkMailsAction.forMails(ids, state);
        MarkActionFilter a5 = MarkActionFilter.ofMails(ids, state);
        mailController.perform(a1, a3, a5);
    }

    private void applyFlagState(List<Long> ids, boolean state) {
        MarkConversationsAction a1 = MarkConversationsAction.forConversationIds(ids, state);
        FlagMailAction a2 = FlagMailAction.forMails(ids, state);
        FlagActionFilter a3 = FlagActionFilter.forMails(ids, state);
        mailController.perform(a1, a2, a3);
    }

    /**
     * The dto's size becomes its limit plus step. The folder found by the dto's date value then
     * has step added to its unread count, so a step of -1 on a count of 5 leaves 4.
     */
    private void adjustFolderUnread(int step, ConversationDto dto, boolean isFlagged) {
        dto.setDraft(isFlagged);
        dto.setSize(dto.getLimit() + step);
        currentFolder = mailController.findFolder(dto.getDate());
        currentFolder.setUnread(currentFolder.getUnread() + step);
    }

    /**
     * Returns true for an empty iterable. toggleFlags relies on this to pick its direction.
     */
    private boolean noneFlagged(Iterable<MailDto> mails) {
        for (MailDto folder : mails) {
            if (folder.isFlagged()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for an empty list. Its caller returns early on an empty list before calling it.
     */
    private boolean allUnread() {
        for (MailDto mail : mails) {
            if (!mail.isUnread()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getSummary() {
        return title;
    }

    @Override
    public boolean isFlagged() {
        return anyUnread(mails);
    }

    /**
     * Set by selectFolder, then consumed and cleared by onActivityResult.
     */
    FolderSelectCallback callback;

    @Override
    public void selectFolder(FolderSelectCallback cb) {
        callback = cb;
        view.openFolderPicker();
    }

    @Override
    public void updateMail(MailDto mail) {
        // Replaces only the first entry with an equal revision. If none matches, the list is
        // unchanged, but the mark icon is still recomputed.
        for (int i = 0; i < mails.size(); i++) {
            if (mails.get(i).getRevision().equals(mail.getRevision())) {
                mails.set(i, mail);
                break;
            }
        }
        view.updateMarkIcon(hasFlaggedMails());
    }

    @Override
    public void setTitle(String t) {
        this.title = t;
    }

    @Override
    public void loadMessage(long mid) {
        // Acts only on the first mail with this revision that reports isFlagged; otherwise nothing
        // happens. The flagged state is computed after setDraft(false) has run on that mail.
        for (MailDto mail : mails) {
            if (mail.getRevision() == mid && mail.isFlagged()) {
                mail.setDraft(false);
                ConversationDto dto = mailController.findDto(folderId);
                boolean isFlagged = anyFlagged(mails);
                // Folder counts and the read-state actions need the cached conversation dto. The
                // icon and badge refresh whether or not it exists.
                if (dto != null) {
                    adjustFolderUnread(-1, dto, isFlagged);
                    applyReadState(false, Collections.singletonList(mid));
                }
                view.updateMarkIcon(isFlagged);
                notificationManager.refreshBadge();
                break;
            }
        }
    }

    @Override
    public void onMailClicked(ConversationModelCallbacks callbacks, MailDto mail) {
        this.view.onMailClicked(mail);
    }

    /**
     * Climbs parents while they are USER folders and keeps the highest one reached. The first
     * non-USER ancestor is returned itself. Example: A(user) to B(user) to C(other) returns C,
     * while A to B(user) with no parent returns B. A failed parent lookup ends the loop.
     */
    public Folder findUserAncestor(Folder f) {
        Folder out = f;
        Long parentId = f.getParentId();
        while (parentId != null && f != null) {
            f = folderManager.getFolder(parentId);
            if (f != null) {
                if (f.getFolderType() == Folder.FolderType.USER) {
                    out = f;
                } else {
                    return f;
                }
                parentId = out.getParentId();
            }
        }
        return out;
    }

    /**
     * Null-safe, so the icon can be computed before showMails has delivered a list.
     */
    public boolean hasFlaggedMails() {
        return mails != null && anyFlagged(mails);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent leaves callback in place for a later result.
        if (data == null) {
            return;
        }
        // result of the folder picker
        if (requestCode == 2) {
            // A missing extra yields -1, which is still passed on to the callback.
            long mailId = data.getLongExtra("EXTRA_FOLDER_ID", -1);
            callback.onFolderSelected(mailId);
        }
        // Cleared for every non-null result, whatever its request code.
        callback = null;
    }

    @Override
    public void bindItem(MailDto mail, BaseItemViewHolder holder) {
        // Mails whose body is already loaded are never queued again.
        if (mail.isBodyLoaded()) {
            return;
        }
        suppressUpdates = true;
        this.mailUpdater.enqueue(folderManager.getSettings(), mail);
        suppressUpdates = false;
    }

    /**
     * Pair with close(). Until open runs, no list, action or body-load events reach this
     * presenter.
     */
    public void open(long accountId, long folderId) {
        this.folderId = folderId;
        this.accountId = accountId;
        folderManager.setIds(accountId, folderId);
        mailController.addListener(this);
        folderManager.setListener(actionListener);
        settings.addListener(settingsListener);
        mailUpdater.addListener(updateListener);
    }

    public int moveToTrash() {
        view.updateHostView();
        // The single id passed to the delete action, and the key used for findDto, is folderId.
        List<Long> ids = Lists.newArrayList(folderId);
        ConversationDto conversation = mailController.findDto(folderId);
        List<ConversationDto> conversations = Lists.newArrayList(conversation);
        Folder f = mailController.findFolder(conversation.getDate());
        // This one flag is passed to the count adjustment, the delete action and the
        // ConditionalAction.
        boolean adjustUnread = mailController.isAllowedInFolder(f);
        Folder trash = mailController.findFolderByType(Folder.FolderType.TRASH);
        Long added;

        String targetName;
        // With no trash folder, the target id and remote name are null, and the actions are still
        // built and queued.
        if (trash != null) {
            added = trash.getId();
            targetName = trash.getRemoteId();
        } else {
            added = null;
            targetName = null;
        }
        DeleteMoveConversationsActionIndex i1 = DeleteMoveConversationsActionIndex.fromConversations(conversations);
        FolderCountAdjustAction a1 = new FolderCountAdjustAction(i1, added, adjustUnread);
        DeleteAction a2 = DeleteAction.createForIds(ids, targetName, adjustUnread);
        DeleteMoveConversationsActionFilter a3 = new DeleteMoveConversationsActionFilter(i1);
        ConditionalAction a = new ConditionalAction(conversation.getCount(), a1, a2, a3, i1, added, adjustUnread);
        // The action is queued before finishHost closes the screen. The returned count is taken
        // from the same dto.
        mailController.intendWithPresent(a, false);
        view.finishHost();
        return conversation.getCount();
    }

    public void close(boolean preserveSelection) {
        mailUpdater.removeListener(updateListener);
        mailController.removeListener(this);
        settings.removeListener(settingsListener);
        // The command source is refreshed before its selection mode is set from preserveSelection.
        folderManager.onRefresh();
        folderManager.setSelectionMode(preserveSelection);
    }

    public int toggleFlags() {
        int count = 0;
        if (mails == null || Iterables.isEmpty(mails)) {
            return count;
        }
        // If no mail is flagged, all are set; otherwise every flagged mail is cleared. With 3
        // mails and 1 flagged, newState is false, 1 mail changes and step is -1. With none
        // flagged, 3 change and step is +3.
        boolean newState = noneFlagged(mails);
        List<MailDto> updated = new ArrayList<>();
        for (MailDto mail : mails) {
            if (mail.isFlagged() != newState) {
                count++;
                mail.setDraft(newState);
                updated.add(mail);
            }
        }

        int step = updated.size();
        if (!newState) {
            step = -step;
        }
        // Without a cached dto the mails stay changed locally, but no counts are adjusted and no
        // actions are queued.
        ConversationDto dto = mailController.findDto(folderId);
        if (dto != null) {
            adjustFolderUnread(step, dto, anyFlagged(mails));
            List<Long> ids = toIds(updated);
            FlagUpdateAction a1 = FlagUpdateAction.forThreads(ids, newState);
            MarkMailsAction a3 = MarkMailsAction.forMails(ids, newState);
            MarkActionFilter a5 = MarkActionFilter.ofMails(ids, newState);
            // Submits the same three-action set that applyReadState builds, using the changed ids
            // and newState.
            mailController.perform(a1, a3, a5);
        }
        notificationManager.refreshBadge();
        view.updateMarkIcon(newState);
        return count;
    }

    public void moveToFolder(long targetFolderId) {
        view.updateHostView();
        // The target folder must be found, because its id and remote id go into the actions
        // unchecked.
        Folder target = mailController.findFolder(targetFolderId);
        List<Long> ids = Lists.newArrayList(folderId);
        ConversationDto dto = mailController.findDto(folderId);
        DeleteMoveConversationsActionIndex i1 = DeleteMoveConversationsActionIndex.fromConversations(Lists.newArrayList(dto));
        MoveConversationsAction a1 = new MoveConversationsAction(i1, target.getId());
        MoveAction a2 = MoveAction.forConversations(ids, target.getRemoteId());
        DeleteMoveOriginConversationsActionFilter a3 = new DeleteMoveOriginConversationsActionFilter(i1);
        DeleteMoveTargetConversationsActionFilter a4 = new DeleteMoveTargetConversationsActionFilter(i1, target.getId());

        // Origin and target filters share one index, so both sides of the move see the same
        // conversation snapshot.
        ChangeMailsAction a = new ChangeMailsAction(dto.getCount(), a1, a2, a3, a4, i1, target.getId());
        mailController.intendWithPresent(a, false);
        view.finishHost();
    }

    public Folder getFolder() {
        return currentFolder;
    }

    public long getAccountId() {
        return accountId;
    }

    @Override
    public boolean toggleFlagged() {
        if (mails == null || Iterables.isEmpty(mails)) {
            return false;
        }
        // If every mail is unread, newState is false and each one changes: two unread mails give
        // step -2. Any mail that is not unread makes newState true.
        boolean newState = !allUnread();
        List<MailDto> updated = new ArrayList<>();
        for (MailDto mail : mails) {
            if (mail.isUnread() != newState) {
                mail.setFavorite(newState);
                updated.add(mail);
            }
        }

        int step = updated.size();
        if (!newState) {
            step = -step;
        }

        ConversationDto dto = mailController.findDto(folderId);
        if (dto != null) {
            // The dto's favorite value is set from the mails after they have changed, and its
            // limit becomes its size plus step.
            dto.setFavorite(anyUnread(mails));
            dto.setLimit(dto.getSize() + step);
            List<Long> ids = toIds(updated);
            applyFlagState(ids, newState);
        }
        return newState;
    }

    public void moveToInbox() {
        moveToFolder(folderManager.getFolderIdByType(Folder.FolderType.INBOX));
    }

    @Override
    public void saveAttachment(File dest, String fileName, String mimeType, String mailId) {
        view.saveAttachment(dest, fileName, mimeType, mailId);
    }

    @Override
    public void sync() {
        view.showEmpty();
    }

    @Override
    public void refresh() {
        view.showAttachmentSpaceError();
    }

    @Override
    public ConversationDetailView getView() {
        return view;
    }

    @Override
    public void bindMailView(ConversationModelCallbacks callbacks, MailDto mail) {
        // Rows whose mail hash has not changed since the last bind are left untouched.
        if (!updateIfChanged(callbacks, mail)) {
            return;
        }

        boolean flagged = mail.isFlagged();
        boolean unread = mail.isUnread();
        callbacks.setUnreadMetadata(flagged);
        callbacks.setFlaggedMetadata(unread);
        boolean avatar = settings.getAvatarEnabled();
        callbacks.setAvatarMode(avatar);
        isHashMissing(callbacks);

        // Whether the folder is SENT is passed to setSender together with the owner.
        boolean sent = Folder.FolderType.SENT.equals(folderManager.getFolderType());
        long sentTime = mail.getTimestamp();
        long time = mail.getSentTime();
        // The row date is formatted from getTimestamp. getSentTime is used only for the avatar
        // key.
        String formattedDate = dateFormatter.formatShortDate(sentTime);
        String owner = mail.getOwner();
        callbacks.setFlagged(unread);
        callbacks.setDate(formattedDate, flagged);
        callbacks.setSender(owner, flagged, sent);
        callbacks.setAnswered(mail.isAnswered());
        callbacks.setForwarded(mail.isForwarded());
        callbacks.setFlaggedVisible(mail.isUnread());
        // A non-empty sender text or a loaded body shows the teaser; otherwise a shimmer
        // placeholder stands in until the body arrives.
        boolean bodyLoaded = (mail.getSender() != null && !mail.getSender().isEmpty()) || mail.isBodyLoaded();
        if (bodyLoaded) {
            callbacks.setTeaser(mail.getSender());
        } else {
            callbacks.showShimmer();
        }
        callbacks.setAttachmentVisible(mail.hasAttachments());
        callbacks.setPriority(mail.getFavorite());
        // Avatars need both the permission captured at construction and the current avatar
        // setting.
        if (showTime && avatar) {
            String key = timeFormatter.encodeId(time);
            callbacks.loadAvatar(key);
        }
        callbacks.setInitials(mail.getOwner());
    }

    @Override
    public boolean isBusy() {
        return folderManager.isSelectionMode();
    }

    @Override
    public void onValueReady(MailDto mail) {
        // Only a null sender triggers a request. An empty string counts as present here, unlike
        // the teaser test in bindMailView.
        if (mail.getSender() != null) {
            return;
        }
        mailUpdater.requestMail(folderManager.getSettings(), mail);
    }

    @Override
    public void scrollTo(int index) {
        view.scrollToAttachment(index);
    }

    public void setCurrentPosition(int position) {
        // The pager position is forwarded to the body loader unchanged.
        mailUpdater.setNetworkState(position);
    }

    @Override
    public void onDone() {
        view.resetAdapter();
    }


    public void moveToSpam() {
        moveToFolder(folderManager.getFolderIdByType(Folder.FolderType.SPAM));
    }

    /**
     * True while the conversation belongs to the spam folder, whose menus offer "not spam".
     */
    public boolean isSpamFolder() {
        return Folder.FolderType.SPAM.equals(folderManager.getFolderType());
    }
}
