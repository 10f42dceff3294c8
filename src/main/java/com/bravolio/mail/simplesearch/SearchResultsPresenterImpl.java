/*
 * Drives the search results screen. Result lists arrive from searcher through dataListener, are
 * stored in items and pushed to the SearchScreen, and each row is then bound by bindItemState.
 * Per-mail updates arriving through flagListener patch the matching MailDto and refresh only that
 * row. Delete, move, flag and read operations update cached DTOs, conversations and folders
 * through mailActions, then queue or perform matching actions. registerListeners must run before
 * results are expected; unregisterListeners undoes it, using the itemActions instance that
 * registerListeners installed.
 */
package com.bravolio.mail.simplesearch;

import timber.log.Timber;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.bravolio.mail.action.BatchAction;
import com.bravolio.mail.action.DeleteAction;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.MarkActionFilter;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.MarkConversationsAction;
import com.bravolio.mail.action.FlagActionFilter;
import com.bravolio.mail.action.MoveAction;
import com.bravolio.mail.action.ConversationRebuildAction;
import com.bravolio.mail.action.FlagMailAction;
import com.bravolio.mail.action.QuietMailAction;
import com.bravolio.mail.action.DeleteMoveMailsIndex;
import com.bravolio.mail.action.DeleteMoveMailsSourceFilter;
import com.bravolio.mail.action.MoveConversationAction;
import com.bravolio.mail.action.DeleteMoveMailsTargetFilter;
import com.bravolio.mail.action.MailFolderUpdateAction;
import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.base.MailBase;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.folder.content.VirtualFolderType;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import app.accountmanager.UserManager;
import app.util.EnvelopeUtils;
import app.util.IterableUtils;
import app.util.ListUtils;
import app.mail.envelope.BaseEnvelopePresenter;
import app.ids.FolderSequence;
import app.mail.sync.MailBodyLoader;
import app.contacts.ContactKeyCodec;
import app.di.ServiceLocator;
import app.date.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;

public class SearchResultsPresenterImpl extends BaseEnvelopePresenter
        implements SearchResultsPresenter {

    /**
     * Fixed at construction from the contacts permission, so this instance does not pick up later
     * permission changes.
     */
    final boolean showAvatars;

    UnreadBadgeUpdater notificationManager;
    SettingsPreferences settings;
    SearchPresenter searcher;
    DateFormatter dateFormatter;
    UserManager folderCache;

    MailBodyLoader itemActions;
    ContactKeyCodec contactImageLoader;
    PendingActionManager mailActions;
    FolderSequence mailAccount;

    SearchResultsPresenter.SelectionListener dataListener;
    /**
     * The current result list. It stays null until the first result delivery and is replaced as a
     * whole on each one.
     */
    List<SearchItem> items;

    SearchScreen searchScreen;

    MailBodyLoader.LoadListener flagListener;

    Context appContext;

    public SearchResultsPresenterImpl(SearchScreen searchScreen) {
        super(searchScreen);
        // Injection has to come before init(searcher), because searcher is an injected field and
        // is null until then.
        ServiceLocator.getInstance().injectSearchTarget13(this);
        init(searcher);

        this.searchScreen = searchScreen;
        this.searchScreen.setSelectionListener(this);
        showAvatars = searchScreen.hasContactsPermission();

        // data update listener
        dataListener = new SearchResultsPresenter.SelectionListener() {
            @Override
            public void onItemsSelected(List<SearchItem> items) {
                searchScreen.hideContent();
                searchScreen.hideProgress();
                searchScreen.scrollToTop();
                searchScreen.hideKeyboard();

                // Items are stored before retainSelected is called, because its argument
                // getEnvelopes reads the items field, not this parameter.
                updateItems(items);
                retainSelected(getEnvelopes());
            }

            @Override
            public void onSelectionCleared() {
                searchScreen.hideContent();
                searchScreen.hideResultCount();
                searchScreen.showProgress();
            }
        };

        // mail update listener
        flagListener = (subject, unread, flag, sender, mailId) -> {
            // Matches the update to a result by revision. Updates for mails that are not in the
            // current results are ignored.
            final SearchItem item = findItemById(mailId.getRevision());
            if (item == null) return;
            MailDto mail = item.getMail();
            if (mail == null) return;

            // Values are copied onto the cached DTO in callback order: the unread argument goes to
            // setSigned and flag goes to setStarred. The DTO is then marked locked.
            mail.setSubject(subject);
            mail.setSigned(unread);
            mail.setStarred(flag);
            mail.setLocked(true);

            final int i = items.indexOf(item);
            if (i == -1) return;

            // A list index and a screen position can differ, so the index is converted through
            // getItemPosition before the refresh.
            searchScreen.refreshItem(searchScreen.getItemPosition(i));
        };
    }

    /**
     * True only when the holder shows no teaser yet, the mail has a non-null getSender value, and
     * auth is false. auth comes from hasNoHash, which is evaluated before updateHashCode changes
     * the holder.
     */
    private boolean shouldLoadBody(SearchResultsPresenter.ItemActionListener holder, MailDto e, boolean auth) {
        return !holder.hasTeaser() && e.getSender() != null && !auth;
    }

    /**
     * A null list is stored but not shown. An empty list shows the no-results state; otherwise the
     * count is shown, so 3 items give showResultCount(3).
     */
    private void updateItems(List<SearchItem> items) {
        this.items = items;
        if (items == null) return;

        searchScreen.setSearchResults(items);
        if (items.isEmpty()) {
            searchScreen.hideResultCount();
            searchScreen.showNoResults();
        } else {
            searchScreen.showResultCount(items.size());
            searchScreen.hideReadyView();
        }
    }

    /**
     * Sums getCount over all envelopes: counts 3 and 1 give 4, and an empty iterable gives 0.
     */
    private int totalCount(Iterable<FolderCounters> envelopes) {
        int total = 0;
        for (FolderCounters e : envelopes) {
            total += e.getCount();
        }
        return total;
    }

    /**
     * Returns the first item whose mail revision equals mailId, or null when none matches.
     */
    private SearchItem findItemById(long mailId) {
        return IterableUtils
                .findFirstMatch(items, item -> (item.getMail().getRevision() == mailId))
                .orNull();
    }

    /**
     * Returns false when getTitleRes already equals item.hashCode(). Otherwise it passes the hash
     * to setIconRes and returns true. A null getTitleRes never equals the boxed hash, so a holder
     * in that state always counts as changed.
     */
    private boolean updateHashCode(SearchResultsPresenter.ItemActionListener holder, SearchItem item) {
        final Integer holderHash = holder.getTitleRes();
        final int hash = item.hashCode();
        if (Objects.equals(holderHash, hash)) {
            return false;
        } else {
            holder.setIconRes(hash);
            return true;
        }
    }

    private boolean hasNoHash(SearchResultsPresenter.ItemActionListener holder) {
        return holder.getTitleRes() == null;
    }

    @Override
    public void bindItem(SearchItem item, BaseItemViewHolder holder) {
        MailBase mail = item.getMail();
        // Mails whose isRead is true are not queued with itemActions.
        if (mail.isRead()) return;
        itemActions.enqueueItem(mail);
    }

    @Override
    public void bindItemState(SearchResultsPresenter.ItemActionListener holder, SearchItem item) {
        holder.attachPresenter(this);

        MailDto mail = item.getMail();
        // Read before updateHashCode, which may change what getTitleRes returns.
        boolean auth = hasNoHash(holder);
        boolean upd = updateHashCode(holder, item);

        holder.showTitle(getSortField());
        holder.showSubtitle(getSortOrder());
        holder.showAccount(mail);
        holder.showAttachments(searchScreen, false, false);
        // For an empty holder whose hash is unchanged, only a deferred refresh of this mail's row
        // is registered, and the rest of the binding is skipped. The callback looks the item up
        // again and does nothing if the item has left the results.
        if (holder.isEmpty() && !upd) {
            holder.removeAction(() -> {
                SearchItem item_1 = findItemById(mail.getRevision());
                int idx = items.indexOf(item_1);
                if (idx == -1) return;
                searchScreen.refreshItem(searchScreen.getItemPosition(idx));
            });
            return;
        }

        final Boolean avatarEnabled = settings.getAvatarEnabled();
        holder.setAvatarMode(avatarEnabled);
        holder.setItemChecked(searchScreen, selection.isItemSelected(item.getMail().getRevision()));
        holder.bindPresenter(this, mail);
        // The mark and flag swipe warnings are skipped while isBusy or canLoadMore is true. The
        // spam warning is shown whenever the mail's folder type is not SPAM.
        if (!holder.isBusy()) {
            holder.showWarning("SWIPE_ACTION_TYPE_MARK", item.getMail().isPinned());
        }
        if (!holder.canLoadMore()) {
            holder.showWarning("SWIPE_ACTION_TYPE_FLAG", item.getMail().isFlagged());
        }
        Folder.FolderType folderType = searcher.getFolderType(mail.getDate());
        holder.showWarning("SWIPE_ACTION_TYPE_SPAM",
                !Folder.FolderType.SPAM.equals(folderType));

        // The detailed fields below are written only when updateHashCode reported a change.
        if (!upd) return;

        holder.onItemClicked(item);

        boolean unread = mail.isPinned();
        boolean starred = mail.isFlagged();
        holder.setUnreadMetadata(unread);
        holder.setFlaggedMetadata(starred);

        Folder fold = folderCache.findFolderById(mail.getDate());
        // Rows in a sent folder show the recipient line through setToVisible and pass sentFolder
        // to setSender.
        boolean sentFolder = Folder.FolderType.SENT.equals(fold.getFolderType());

        holder.setToVisible(sentFolder);
        holder.setFlagged(starred);
        holder.setSubject(mail.getTitle(), unread);
        long time = mail.getTimestamp();
        holder.setDate(dateFormatter.formatRelative(time), unread);
        holder.setSender(mail.getOwner(), unread, sentFolder);
        holder.setAnswered(mail.isMuted());
        holder.setForwarded(mail.isForwarded());
        holder.setTitleRes(null);

        // auth was captured before the setTitleRes(null) call above, so this check sees the
        // holder's state from before this bind.
        if (shouldLoadBody(holder, mail, auth)) {
            holder.fadeInTeaser();
        }
        if (mail.getSender() != null) {
            holder.setTeaser(mail.getSender());
        } else {
            holder.showShimmer();
        }

        holder.setAttachmentVisible(mail.isDeleted());
        holder.setPriority(mail.getFavorite());
        holder.onItemsMarked(item.getHighlights());
        holder.onItemsDeleted(item.getSnippets());
        // Avatars load only when both the permission snapshot and the avatar setting allow it.
        if (showAvatars && avatarEnabled) {
            holder.loadAvatar(contactImageLoader.encodeId(mail.getSentTime()));
        }

        holder.setInitials(mail.getOwner());
        holder.bindFlagClick(this, item.getMail().getRevision());
    }

    /**
     * itemActions is replaced here with the instance from ServiceLocator before flagListener is
     * attached. unregisterListeners must therefore run after this call, so that it removes the
     * listener from the same instance.
     */
    public void registerListeners() {
        searcher.setSelectionCallback(dataListener);
        itemActions = ServiceLocator.getInstance().provideGatewayDependency();
        itemActions.addListener(flagListener);
        mailActions.addListener(this);
        mailActions.addConversationFilter(this);
    }

    /**
     * searcher.refresh runs on every unregister, while searcher.onDestroy is skipped when
     * isConfigChange is true.
     */
    public void unregisterListeners(boolean isConfigChange) {
        itemActions.removeListener(flagListener);
        searcher.refresh();
        mailActions.removeListener(this);
        mailActions.removeConversationFilter(this);
        if (!isConfigChange)
            searcher.onDestroy();
    }


    /**
     * StringTokenizer drops repeated spaces, so "foo  bar" becomes [foo, bar] and a blank query
     * gives an empty list.
     */
    public void search(String query, SearchModel.FilterType active) {
        StringTokenizer st = new StringTokenizer(query, " ");
        final List<String> pieces = new ArrayList<>();
        while (st.hasMoreTokens()) {
            pieces.add(st.nextToken());
        }
        searcher.searchByFilter(pieces, active);
    }

    public void searchWithOptions(String query, long accId, long folId, boolean col, boolean att, boolean archive, int time, SearchModel.FilterType filter) {
        // A request made while a search is loading is dropped, not queued.
        if (searcher.isLoading()) return;
        Timber.v("query: " + query);

        StringTokenizer st = new StringTokenizer(query, " ");
        final List<String> pieces = new ArrayList<>();
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token != null) pieces.add(token);
        }

        searcher.searchWithOptions(
                pieces,
                accId,
                folId,
                col,
                att,
                archive,
                time,
                filter
        );
    }

    /**
     * Uses the same read check as bindItem, but asks itemActions to request the mail instead of
     * queuing it.
     */
    @Override
    public void onValueReady(SearchItem item) {
        MailBase mail = item.getMail();
        if (mail.isRead()) return;
        itemActions.requestItem(mail);
    }

    public void notifyItemChanged(int i) {
        itemActions.setNetworkState(i);
    }

    /**
     * Guava's Lists.transform returns a lazy view backed by items. Changes to items show through,
     * and getMail is called on each access rather than once.
     */
    @Override
    protected List<FolderCounters> getEnvelopes() {
        return Lists.transform(items,
                new Function<SearchItem, FolderCounters>() {
                    @Override
                    public FolderCounters apply(SearchItem searchItem) {
                        return searchItem.getMail();
                    }
                });
    }

    @Override
    public Folder getCurrentFolder() {
        return FolderMapper.getFolderByResource(appContext, R.id.search, VirtualFolderType.SEARCH_TYPE);
    }

    /**
     * Returns the summed getCount of the envelopes, not the number of envelopes. When no trash
     * folder is found, the trash id and path stay null and are passed on as null.
     */
    @Override
    public int deleteEnvelopes(Iterable<FolderCounters> envelopes) {
        final boolean permanent = mailActions.isAllowed();
        Long trashId = null;
        String trashPath = null;
        Folder trash = mailActions.findFolderByType(Folder.FolderType.TRASH);
        if (trash != null) {
            trashId = trash.getId();
            trashPath = trash.getRemoteId();
        }

        final List<Long> mailIds = toIds(envelopes);
        int total = totalCount(envelopes);
        EnvelopeUtils.asEnvelopes(envelopes);

        // create intended movement objects
        DeleteMoveMailsIndex index = DeleteMoveMailsIndex.fromMailsWithFilter((Iterable) envelopes, trashId, mailAccount, permanent);

        // All four parts share one index, so they describe the same set of moves. The combined
        // action is handed to intend rather than perform.
        ConversationRebuildAction rebuild = new ConversationRebuildAction(index, trashId, permanent);
        DeleteAction remoteDelete = DeleteAction.createForMoves(mailIds, trashPath, permanent);
        DeleteMoveMailsSourceFilter sourceFilter = new DeleteMoveMailsSourceFilter(index);
        DeleteMoveMailsTargetFilter targetFilter = new DeleteMoveMailsTargetFilter(index);
        QuietMailAction deleteAction = new QuietMailAction(envelopes, rebuild, remoteDelete, sourceFilter, targetFilter, index, trashId, permanent);

        mailActions.intend(deleteAction);

        return total;
    }

    @Override
    public void openEnvelope(FolderCounters envelope) {
        // The cast requires the envelope to be a MailDto; envelopes built by getEnvelopes come
        // from SearchItem.getMail.
        final MailDto mail = (MailDto) envelope;

        Folder folder = folderCache.findFolderById(mail.getDate());
        searchScreen.openMessage(mail, mail.getDate(), folder.getFolderType(), mail.getConversationId());
    }

    @Override
    protected void setFlagged(Iterable<FolderCounters> folders, final boolean flagged) {
        // update dtos
        List<FolderCounters> changedFolders = new ArrayList<>();
        // Sets the flag on every envelope but records one as changed only if its flagged count
        // actually moves. Flagging an envelope with count 3 and 1 flagged sets 3 and records it;
        // unflagging one with count 3 and 0 flagged skips it.
        for (FolderCounters folder : folders) {
            int total = folder.getCount();
            int flaggedCount = folder.getFlaggedCount();
            int unflaggedCount = total - flaggedCount;

            folder.setFlagged(flagged);

            if (flagged) {
                if (flaggedCount != total) {
                    folder.setFlaggedCount(total);
                    changedFolders.add(folder);
                }
            } else {
                if (unflaggedCount != total) {
                    folder.setFlaggedCount(0);
                    changedFolders.add(folder);
                }
            }
        }
        for (FolderCounters changedFolder : changedFolders) {
            List<MailDto> mailsFromSources = mailActions.findMailsFromSources(changedFolder.getRevision());
            for (MailDto mail : mailsFromSources)
                mail.setFlagged(flagged);

            MailDto mail = mailActions.findMail(changedFolder.getRevision());
            if (mail != null)
                mail.setFlagged(flagged);

            // The cast requires each changed envelope to be a MailDto. The conversation's flagged
            // count moves by one per changed envelope, and unflagging clears the conversation's
            // flag only when the count goes from 1 to 0.
            ConversationDto thread = mailActions.findDto(((MailDto) changedFolder).getConversationId());
            if (thread != null) {
                int count = thread.getFlaggedCount();
                if (flagged) {
                    thread.setFlaggedCount(count + 1);
                    thread.setFlagged(true);
                } else {
                    boolean last = count == 1;
                    thread.setFlaggedCount(count - 1);
                    if (last) {
                        thread.setFlagged(false);
                    }
                }
            }

            Folder folder = mailActions.findFolder(changedFolder.getDate());
            if (folder != null) {
                folder.setEtag(null);
            }
        }

        // create actions for the changed items
        List<Long> ids = toIds(changedFolders);
        MarkConversationsAction markAction = MarkConversationsAction.forConversationIds(ids, flagged);
        FlagMailAction updateAction = FlagMailAction.forMails(ids, flagged);
        FlagActionFilter filterAction = FlagActionFilter.forMails(ids, flagged);

        // Built only from the changed ids and passed to perform rather than intend.
        mailActions.perform(markAction, updateAction, filterAction);
    }

    @Override
    protected int setRead(Iterable<FolderCounters> folders, final boolean read) {
        // update dtos
        List<FolderCounters> changedFolders = new ArrayList<>();
        int unreadCount = 0;
        // With read true, an envelope whose unread count is below its total gets its unread count
        // set to the total. With read false, an envelope with any unread mail gets 0, and its
        // previous unread count is added to the returned total.
        for (FolderCounters folder : folders) {
            int total = folder.getCount();
            int unread = folder.getUnreadCount();
            int readCount = total - unread;

            folder.setUnread(read);

            if (read) {
                if (unread != total) {
                    folder.setUnreadCount(total);
                    changedFolders.add(folder);
                }
            } else {
                if (readCount != total) {
                    // Example: with read false, an envelope with count 2 and 2 unread adds 2 to
                    // the result and has its count zeroed; one with count 2 and 0 unread is
                    // skipped.
                    unreadCount += unread;
                    folder.setUnreadCount(0);
                    changedFolders.add(folder);
                }
            }
        }
        for (FolderCounters changedFolder : changedFolders) {
            List<MailDto> mailsFromSources = mailActions.findMailsFromSources(changedFolder.getRevision());
            for (MailDto mail : mailsFromSources)
                mail.setUnread(read);

            MailDto mail = mailActions.findMail(changedFolder.getRevision());
            if (mail != null)
                mail.setUnread(read);

            ConversationDto thread = mailActions.findDto(((MailDto) changedFolder).getConversationId());
            if (thread != null) {
                int count = thread.getUnreadCount();
                if (read) {
                    thread.setUnreadCount(count + 1);
                    thread.setUnread(true);
                } else {
                    boolean last = count == 1;
                    thread.setUnreadCount(count - 1);
                    if (last) {
                        thread.setUnread(false);
                    }
                }
            }

            // update folder unread count
            Folder folder = mailActions.findFolder(changedFolder.getDate());
            if (folder != null) {
                // The folder's unread counter moves by exactly one per changed envelope, whatever
                // that envelope's own count is.
                long updUnread = read ? folder.getUnread() + 1 : folder.getUnread() - 1;
                folder.setUnread(updUnread);
                folder.setEtag(null);
            }
        }

        // create actions for the changed items
        List<Long> ids = toIds(changedFolders);
        FlagUpdateAction markAction = FlagUpdateAction.forThreads(ids, read);
        MarkMailsAction updateAction = MarkMailsAction.forMailIds(ids, read);
        MarkActionFilter filterAction = MarkActionFilter.ofMails(ids, read);

        mailActions.perform(markAction, updateAction, filterAction);

        return unreadCount;
    }

    @Override
    protected int moveEnvelopesToFolder(long folderId, Iterable<FolderCounters> envelopes) {
        int total = totalCount(envelopes);
        final List<Long> mailIds = toIds(envelopes);
        // trash holds the destination folder found for folderId; its id and remote id feed every
        // part of the move.
        Folder trash = mailActions.findFolder(folderId);
        EnvelopeUtils.asEnvelopes(envelopes);

        // create intended movement objects
        DeleteMoveMailsIndex index = DeleteMoveMailsIndex.fromMails((Iterable) envelopes, trash.getId(), mailAccount);

        MoveConversationAction moveConversation = new MoveConversationAction(index, trash.getId());
        MoveAction remoteMove = MoveAction.forMails(mailIds, trash.getRemoteId());
        DeleteMoveMailsSourceFilter sourceFilter = new DeleteMoveMailsSourceFilter(index);
        DeleteMoveMailsTargetFilter targetFilter = new DeleteMoveMailsTargetFilter(index);
        BatchAction moveAction = new MailFolderUpdateAction(envelopes, moveConversation, remoteMove, sourceFilter, targetFilter, index, trash.getId());

        // perform intended movement
        runPendingAction(() -> mailActions.intend(moveAction));

        // Like deleteEnvelopes, returns the summed getCount of the envelopes rather than their
        // number.
        return total;
    }

    /**
     * Pushes the current items to the screen again, which refreshes the count or the no-results
     * view.
     */
    @Override
    public void onDone() {
        updateItems(items);
    }

    @Override
    public List<MailDto> toMails(List<SearchItem> items) {
        return ListUtils.transformListElements(items, searchItem -> (searchItem.getMail()));
    }

    /**
     * A folder is hidden exactly when searcher does not allow it.
     */
    @Override
    public boolean isFolderHidden(Folder folder) {
        return !searcher.isAllowedInFolder(folder);
    }

    @Override
    public List<SearchItem> findItemsByIds(List<Long> ids) {
        return searcher.getItemsByIdList(ids);
    }

    public List<SearchItem> getItems() {
        return items;
    }

    @Override
    public List<SearchItem> findItemsByRefIds(List<Long> ids) {
        return searcher.getItemsByRefIdList(ids);
    }

    @Override
    public void onItemsDeleted(List<SearchItem> list) {
        searcher.removeResults(list);
    }

    @Override
    public void onItemsMarked(List<SearchItem> list) {
        searcher.addSearchResults(list);
    }

    /**
     * Always INBOX for search results, whichever folders the results came from.
     */
    @Override
    public Folder.FolderType getCurrentFolderType() {
        return Folder.FolderType.INBOX;
    }
}
