/*
 * Presents one mail folder's envelope list: it drives a FolderManager loader, turns its callbacks
 * into FolderListView updates, binds each list row in attach, and applies MailBodyLoader updates
 * to the matching envelopes. The folder and envelopes fields are set by the loader callbacks and
 * read by many methods, so the folder-type checks need a prior onFolderChanged. List and error
 * updates wait in pendingListUpdate while the view reports isSwipeEnabled, until runPendingAction
 * runs them. open registers the action, body-loader and loader listeners; close removes them and
 * the settings listener added in the constructor.
 */
package com.bravolio.mail.folder;

import com.google.common.base.Predicate;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.AccountActionFilter;
import com.bravolio.mail.action.ClearFolderAction;
import com.bravolio.mail.action.ClearAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.edit.FolderTreeUtils;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.base.AccountBase;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.swipe.SwipeActions;

import app.accountmanager.UserManager;
import app.mail.BackendException;
import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import app.di.ServiceLocator;
import app.mail.envelope.BaseEnvelopePresenter;
import app.events.FolderPair;
import app.events.RootFolderItem;
import app.events.SubFolderItem;
import app.ids.FolderSequence;
import app.mail.sync.MailBodyLoader;
import app.util.IterableUtils;
import d.j.a.view.MailView;
import app.state.LoadState;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class MailFolderPresenter extends BaseEnvelopePresenter implements FolderEnvelopePresenter {

    UserManager accountModel;
    ContactKeyCodec envelopeCache;
    DateFormatter dateFormatter;
    FolderSequence cache;
    FolderManager loader;
    /**
     * Holds at most one deferred view update; a newer callback replaces an older one that never
     * ran, and runPendingAction clears it after running.
     */
    Runnable pendingListUpdate;
    SettingsPreferences settings;
    PendingActionManager actions;
    SettingsPreferences.SettingsListener settingsListener;
    /**
     * True only while bindItem is inside swipeSource.enqueueItem, telling swipeListener to update
     * the envelope but skip redrawing its row.
     */
    boolean selfUpdating;
    boolean swipeEnabled;
    AccountFolderService accountFeed;
    AccountManager accountInfo;
    List<FolderCounters> envelopes;
    MailBodyLoader.LoadListener swipeListener;
    MailBodyLoader swipeSource;
    /**
     * Last state reported through onResult; attach shows it on the placeholder row bound with a
     * null item.
     */
    LoadState loadState = LoadState.INITIAL;
    EventBus folderEventBus;
    FolderListView folderListView;
    Folder folder;
    FolderManager.FolderListener loaderListener;

    public MailFolderPresenter(FolderListView view) {
        super(view);
        // Injection must come first: the loader, settings, folderEventBus and actions fields used below
        // are only set by it.
        ServiceLocator.getInstance().injectFolderTarget2(this);
        // getListener returns the injected loader unless a subclass overrides it, and whatever it
        // returns replaces loader and is handed to the base class's init.
        loader = getListener();
        init(loader);
        folderListView = view;
        view.setSelectionListener(this);
        // Read once here; attach loads an avatar only when this, the avatar setting and a non-null
        // sent time all hold.
        swipeEnabled = view.hasContactsPermission();
        loaderListener = new FolderManager.FolderListener() {
            @Override
            public void onFolderChanged(Folder result) {
                // SubFolderItem is posted only for the first folder this presenter receives, while
                // folder is still null; FolderPair is posted on every change.
                if (folder == null) {
                    folderEventBus.post(
                            new SubFolderItem(result)
                    );
                }
                folder = result;
                AccountDto sortOrder = loader.getSortOrder();
                bindFolder(result, sortOrder);
                // Swipe and action-bar setup applies only to views without a secondary action bar.
                if (!view.hasSecondaryActionBar()) {
                    applyFolderSwipe(view, result);
                }
                folderEventBus.post(
                        new FolderPair(result, findSystemAncestor(result))
                );
            }

            @Override
            public void onEnvelopesLoaded(List<FolderCounters> result) {
                envelopes = result;
                // The update reads the envelopes field when it runs, not result, so a deferred
                // update shows whichever list arrived last.
                pendingListUpdate = () -> {
                    view.hideLoading();
                    view.showList();
                    view.enableRefresh();
                    retainSelected(envelopes);
                    updateEmptyState(envelopes);
                };
                if (!view.isSwipeEnabled()) {
                    pendingListUpdate.run();
                    pendingListUpdate = null;
                }
                // The filter indicator follows loader.isLoading(): active with a reset control
                // while true, inactive otherwise; trash and spam folders leave it as it was.
                if (!isTrashOrSpamFolder()) {
                    if (loader.isLoading()) {
                        view.showFilterActive();
                        view.showFilterReset();
                    } else {
                        view.showFilterInactive();
                        view.hideFilterReset();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (BackendException.isServiceUnavailable(error)) {
                    view.showContent();
                }
                // A failure while the loader still has more to load but holds nothing yet produces
                // no error view.
                if (loader.hasMore() && loader.isEmpty()) {
                    return;
                }
                pendingListUpdate = () -> {
                    view.hideLoading();
                    view.showLoadingError();
                };
                if (!view.isSwipeEnabled()) {
                    pendingListUpdate.run();
                    pendingListUpdate = null;
                }
            }

            @Override
            public void onResult(LoadState state, boolean changed) {
                loadState = state;
                // Example: LOADING with changed false gives false and FAIL gives true, but only
                // while loader.isLoading() is false.
                boolean loading = ((LoadState.LOADING.equals(state) && changed) ||
                        LoadState.FAIL.equals(state)) && !loader.isLoading();
                view.setRefreshing(loading);
            }

            @Override
            public void onStart() {
                view.hideFilterProgress();
            }

            // Same four view steps as resetViewState, applied to the view passed to the
            // constructor.
            @Override
            public void onFinish() {
                view.disableRefresh();
                view.hideLoadingError();
                view.hideList();
                view.showLoadingView();
            }

            @Override
            public void onRefresh() {
                view.dismiss();
            }

            @Override
            public void onReset() {
                view.reload();
            }
        };
        settingsListener = new SettingsPreferences.SettingsListener() {
            @Override
            public void onFoldingChanged() {
                // No-op
            }

            // After a tracked settings change the list scrolls to the top and reloads; the tracker
            // keeps this listener on a successful load and releases it on error.
            @Override
            public void onTrackedChange(SettingsPreferences.PendingTracker tracker) {
                view.scrollToPosition(0);
                loader.reloadThen(new FolderManager.FolderActionListener() {
                    @Override
                    public void onLoad() {
                        // settingsListener is read when the callback fires, by which time the
                        // field holds this same listener.
                        tracker.track(settingsListener);
                    }

                    @Override
                    public void onError() {
                        tracker.release(settingsListener);
                    }
                });
            }

            @Override
            public void onAvatarChanged() {
                view.refreshView();
            }
        };
        settings.addListener(settingsListener);
        // Applies a body-loader result to the matching envelope: the conversation is used while
        // the loader is syncing, the mail otherwise, and a null one or an envelope not found ends
        // the call.
        swipeListener = (subject, signed, starred, conversation, mail) -> {
            FolderCounters holder;
            if (loader.isSyncing()) {
                if (conversation == null) {
                    return;
                }
                holder = findEnvelope(conversation.getRevision());
            } else {
                if (mail == null) {
                    return;
                }
                holder = findEnvelope(mail.getRevision());
            }
            if (holder == null) {
                return;
            }
            // The subject is overwritten only when the envelope has no sender text yet.
            if (holder.getSender() == null || holder.getSender().isEmpty()) {
                holder.setSubject(subject);
            }
            holder.setSigned(signed);
            holder.setStarred(starred);
            holder.setLocked(true);
            // Data is still updated during bindItem's enqueue, but the row being bound is not
            // redrawn.
            if (selfUpdating) {
                return;
            }
            int index = envelopes.indexOf(holder);
            if (index == -1) {
                return;
            }
            int position = view.getPosition(index);
            MailView item = view.getItem(position);
            // With no row view at that position the change is signalled straight away; otherwise
            // it is signalled from the row's removeAction callback.
            if (item == null) {
                view.onPositionChanged(position);
                return;
            }
            item.removeAction(() -> {
                view.onPositionChanged(position);
            });
        };
        swipeSource = ServiceLocator.getInstance().provideGatewayDependency();
    }

    /**
     * Returns true, after storing the hash with setIconRes, when the view's getTitleRes value
     * differs from the envelope's hashCode; for example a null title value against hash 42 gives
     * true, and a stored 42 against hash 42 gives false.
     */
    private boolean updateItemHash(FolderEnvelopePresenter.FolderViewContract view, FolderCounters envelope) {
        Integer props = view.getTitleRes();
        int hashCode = envelope.hashCode();
        if (!Objects.equals(props, hashCode)) {
            view.setIconRes(hashCode);
            return true;
        }
        return false;
    }

    private boolean hasNoItemHash(FolderEnvelopePresenter.FolderViewContract view) {
        return view.getTitleRes() == null;
    }

    /**
     * A null folder type counts as neither, since the enum constants are the receivers of equals.
     */
    private boolean isTrashOrSpam(Folder result) {
        Folder.FolderType folderType = result.getFolderType();
        return Folder.FolderType.TRASH.equals(folderType) || Folder.FolderType.SPAM.equals(folderType);
    }

    private void resetViewState() {
        folderListView.disableRefresh();
        folderListView.hideLoadingError();
        folderListView.hideList();
        folderListView.showLoadingView();
    }

    /**
     * The folder name goes to showMessage and the account's primary address to showTitle;
     * sortOrder here is the AccountDto from loader.getSortOrder.
     */
    private void bindFolder(
            Folder result,
            AccountDto sortOrder
    ) {
        folderListView.showMessage(result.getName());
        folderListView.showTitle(sortOrder.getPrimaryAddress());
        folderListView.showComposeButton();
    }

    private void applyFolderSwipe(FolderListView view, Folder result) {
        if (isTrashOrSpam(result)) {
            view.setupList(
                    result.getFolderType(),
                    view.getRecyclerView(),
                    view.getListAdapter()
            );
        } else {
            view.showFilterActionBar();
        }
        view.findDisabledActionBar();
    }

    /**
     * True only when no teaser is showing, the envelope has sender text, and cache, the earlier
     * hasNoItemHash result, is false.
     */
    private boolean canSwipe(FolderEnvelopePresenter.FolderViewContract view, FolderCounters envelope,
                             boolean cache) {
        return !view.hasTeaser() && envelope.getSender() != null && !cache;
    }

    /**
     * Requires folder to be set. Example: an empty trash folder with one child folder fails the
     * second test and lands in the third, so its secondary action bar is expanded instead of
     * collapsed.
     */
    private void updateEmptyState(List<FolderCounters> filteredList) {
        boolean hasChildren = hasChildFolders(folder.getId());
        if (filteredList.isEmpty() && isSpamFolder() && folderListView.hasSecondaryActionBar()) {
            folderListView.hideLoadingError();
            folderListView.collapseSecondaryActionBar();
        } else if (filteredList.isEmpty() && !hasChildren && isTrashFolder() && folderListView.hasSecondaryActionBar()) {
            folderListView.hideLoadingError();
            folderListView.collapseSecondaryActionBar();
        } else if (isTrashOrSpamFolder() && folderListView.hasSecondaryActionBar()) {
            folderListView.expandSecondaryActionBar();
        }
        if (filteredList.isEmpty()) {
            folderListView.showNoMailsView();
        } else {
            folderListView.hideNoMailsView();
        }
        folderListView.showEnvelopes(filteredList);
        // A pending action intent is presented only after the list is shown, and only when the
        // action manager is not idle.
        if (actions.hasIntent() && !actions.isIdle()) {
            actions.presentIntent();
        }
    }

    public FolderSequence getCache() {
        return cache;
    }

    public UserManager getModel() {
        return accountModel;
    }

    /**
     * Scans the selected account's folders for one whose parent id equals kid; the lambda
     * parameter folder shadows the field of the same name.
     */
    public boolean hasChildFolders(long kid) {
        return IterableUtils.findFirstMatch(
                accountModel.getSelectedAccount().getFolders().values(),
                folder -> Objects.equals(folder.getParentId(), kid)).orNull() != null;
    }

    /**
     * These type checks call getFolderType on the folder field, which stays null until
     * onFolderChanged first runs.
     */
    public boolean isSpamFolder() {
        Folder.FolderType folderType = folder.getFolderType();
        return Folder.FolderType.SPAM.equals(folderType);
    }

    public boolean isTrashFolder() {
        Folder.FolderType folderType = folder.getFolderType();
        return Folder.FolderType.TRASH.equals(folderType);
    }

    public boolean isTrashOrSpamFolder() {
        Folder.FolderType folderType = folder.getFolderType();
        return Folder.FolderType.TRASH.equals(folderType) ||
                Folder.FolderType.SPAM.equals(folderType);
    }

    @Override
    public List<FolderCounters> getEnvelopes() {
        return envelopes;
    }

    @Override
    public Folder getCurrentFolder() {
        return folder;
    }

    @Override
    public void bindItem(FolderCounters item, BaseItemViewHolder holder) {
        if (item.isRead()) {
            return;
        }
        // The flag brackets the enqueue so any swipeListener callback run synchronously from it
        // skips redrawing; read items are not enqueued.
        selfUpdating = true;
        swipeSource.enqueueItem(item);
        selfUpdating = false;
    }

    public void refreshFolderState() {
        // Re-reads the account feed for the selected account before clearing, and marks the folder
        // deletion on that feed last.
        accountFeed = accountInfo.findById(
                accountModel.getSelectedAccount().getId()
        );
        loader.clear();
        folder.setUnread(0L);
        folder.setTotal(0L);
        folder.setEtag(null);
        // Descendant ids are collected before any removal, so the clear action still names every
        // subfolder; for trash those subfolders are then dropped from the account's folder map.
        List<Long> folderIds = FolderTreeUtils.collectDescendantIds(
                folder.getId(),
                accountModel.getSelectedAccount().getFolders()
        );
        if (isTrashFolder()) {
            removeFolderIds(folderIds);
        }
        ClearFolderAction action = ClearFolderAction.create(folder.getId(), folderIds);
        ClearAction action2 = ClearAction.create(folder.getRemoteId());
        AccountActionFilter action3 = AccountActionFilter.create(folder.getId());
        // The three actions, built from the local id plus descendants, the remote id and the local
        // id, go to one perform call.
        actions.perform(action, action2, action3);
        accountFeed.markFolderDelete();
    }

    /**
     * Blanks the header until onFolderChanged supplies it, then registers the listeners that close
     * later removes.
     */
    public void open(Long kid) {
        folderListView.showMessage("");
        folderListView.showTitle("");
        loader.setFolderId(kid);
        actions.addListener(this);
        swipeSource.addListener(swipeListener);
        loader.addListener(loaderListener);
        // A swipe-enabled view is reset to its loading state and any held update waits; otherwise
        // a held update runs now.
        if (folderListView.isSwipeEnabled()) {
            resetViewState();
        } else {
            runPendingAction();
        }
    }

    public void close(boolean type) {
        actions.removeListener(this);
        swipeSource.removeListener(swipeListener);
        settings.removeListener(settingsListener);
        loader.release();
        loader.setSelected(type);
        // folder is whatever onFolderChanged last set, so this posts null if no folder was ever
        // received.
        folderEventBus.post(
                new RootFolderItem(folder)
        );
    }

    public void startLoading() {
        loader.refresh();
    }

    @Override
    public void openEnvelope(FolderCounters position) {
        // Drafts open as a range: a conversation with -1 as the third argument, anything else cast
        // to MailDto with its conversation id and revision, so an envelope of another type would
        // throw ClassCastException.
        if (folder.getFolderType().equals(Folder.FolderType.DRAFTS)) {
            ConversationDto conversation;
            if (position instanceof ConversationDto) {
                conversation = (ConversationDto) position;
                folderListView.showRange(folder, conversation.getRevision(), -1L);
            } else {
                MailDto mail = (MailDto) position;
                folderListView.showRange(folder, mail.getConversationId(), mail.getRevision());
            }
        } else {
            moveItem(folder, position);
        }
    }

    public void runPendingAction() {
        if (pendingListUpdate != null) {
            pendingListUpdate.run();
            pendingListUpdate = null;
        }
    }

    /**
     * Non-draft envelopes open through this hook, which subclasses can override.
     */
    protected void moveItem(Folder folder, FolderCounters position) {
        folderListView.showEnvelope(folder, position);
    }

    public void applyFilters(List<Predicate<FolderCounters>> filters) {
        folderListView.showFilterProgress();
        loader.setFilters(filters);
        // Unlike onEnvelopesLoaded, this updates the indicator for trash and spam folders too.
        if (!loader.isLoading()) {
            folderListView.showFilterInactive();
            folderListView.hideFilterReset();
        } else {
            folderListView.showFilterActive();
            folderListView.showFilterReset();
        }
    }

    @Override
    public void onValueReady(FolderCounters holder) {
        if (holder.isRead()) {
            return;
        }
        swipeSource.requestItem(holder);
    }

    public void clearFilters() {
        // A null list is passed on to loader.setFilters as the cleared state.
        applyFilters(null);
    }

    @Override
    public void onDone() {
        folderListView.refreshView();
        // Nothing has loaded yet, so only the view refresh applies.
        if (envelopes == null) {
            return;
        }
        if (envelopes.isEmpty()) {
            // Unlike updateEmptyState, an empty trash folder collapses the bar even when it has
            // child folders.
            if (isTrashOrSpamFolder() && folderListView.hasSecondaryActionBar()) {
                folderListView.hideLoadingError();
                folderListView.collapseSecondaryActionBar();
            }
            folderListView.showNoMailsView();
        } else {
            folderListView.hideNoMailsView();
            if (isTrashOrSpamFolder() && folderListView.hasSecondaryActionBar()) {
                folderListView.expandSecondaryActionBar();
            }
        }
    }

    public void onScrollStateChanged(int position) {
        swipeSource.setNetworkState(position);
    }

    public void onViewDestroyed() {
        folderListView.disableRefresh();
        folderListView.showLoadingView();
        loader.cancel();
    }

    /**
     * Binds one list row; presenter here is the row's view contract. A null item shows a
     * placeholder with the last load state.
     */
    @Override
    public void attach(FolderEnvelopePresenter.FolderViewContract presenter, FolderCounters item) {
        presenter.attachPresenter(this);
        presenter.setPresenter(LoadState.INITIAL);
        if (item == null) {
            presenter.setPresenter(loadState);
            return;
        }
        // Captured before this bind writes to the row, so it reflects the previous bind.
        boolean teaser = hasNoItemHash(presenter);
        boolean hashed = updateItemHash(presenter, item);
        presenter.showTitle(getSortField());
        presenter.showSubtitle(getSortOrder());
        presenter.showAccount(item);
        presenter.showAttachments(
                folderListView,
                SwipeActions.isActionHidden(folder, getSortField()),
                SwipeActions.isActionHidden(folder, getSortOrder())
        );
        // An empty row whose hash matches is not rebound; its position is refreshed from the
        // removeAction callback, looked up again by revision at that time.
        if (presenter.isEmpty() && !hashed) {
            presenter.removeAction(() -> {
                FolderCounters result = findEnvelope(item.getRevision());
                folderListView.onPositionChanged(envelopes.indexOf(result));
            });
            return;
        }
        // The avatar setting is unboxed in the avatar condition further down, so this relies on
        // getAvatarEnabled returning non-null.
        Boolean avatar = settings.getAvatarEnabled();
        presenter.setAvatarMode(avatar);
        boolean selected = selection.isItemSelected(item.getRevision());
        presenter.setItemChecked(folderListView, selected);
        presenter.bindPresenter(this, item);
        // item.isPinned() feeds the values named unread and item.isArchived() those named flagged.
        boolean unread = item.isPinned();
        boolean flagged = item.isArchived();
        if (!presenter.isBusy()) {
            presenter.showWarning("SWIPE_ACTION_TYPE_MARK", unread);
        }
        if (!presenter.canLoadMore()) {
            presenter.showWarning("SWIPE_ACTION_TYPE_FLAG", flagged);
        }
        Folder.FolderType folderType = loader.getFolderType(item.getDate());
        presenter.showWarning(
                "SWIPE_ACTION_TYPE_SPAM",
                !Folder.FolderType.SPAM.equals(folderType)
        );
        // When the hash matched, the row keeps its earlier subject, date, sender and teaser.
        if (!hashed) {
            return;
        }
        presenter.setUnreadMetadata(unread);
        presenter.setFlaggedMetadata(flagged);
        boolean isOutgoing = Folder.FolderType.SENT.equals(folder.getFolderType()) ||
                Folder.FolderType.DRAFTS.equals(folder.getFolderType());
        presenter.setToVisible(isOutgoing);
        presenter.setFlagged(flagged);
        presenter.setSubject(item.getTitle(), unread);
        long timestamp = item.getTimestamp();
        presenter.setDate(dateFormatter.formatRelative(timestamp), unread);
        presenter.setSender(item.getOwner(), unread, isOutgoing);
        presenter.setAnswered(item.isMuted());
        presenter.setForwarded(item.isSigned());
        if (canSwipe(presenter, item, teaser)) {
            presenter.fadeInTeaser();
        }
        // && binds tighter than ||, so a read item takes setTeaser even when its sender is null.
        boolean model = item.getSender() != null && !item.getSender()
                .isEmpty() || item.isRead();
        if (model) {
            presenter.setTeaser(item.getSender());
        } else {
            presenter.showShimmer();
        }
        presenter.setAttachmentVisible(item.isDeleted());
        presenter.setPriority(item.getFavorite());
        Long sentTime = item.getSentTime();
        if (swipeEnabled && avatar && sentTime != null) {
            presenter.loadAvatar(envelopeCache.encodeId(sentTime));
        }
        presenter.setInitials(item.getOwner());
        presenter.bindFlagClick(this, item.getRevision());
        if (item.isEncrypted()) {
            presenter.setTitleRes(item.getCount());
        } else {
            presenter.setTitleRes(null);
        }
    }

    public void updateCount() {
        // Requires envelopes to be loaded; it is null before the first onEnvelopesLoaded.
        folderListView.showEmptyFolderDialog(envelopes.size());
    }

    /**
     * Called from the constructor right after injection, so an override runs before the subclass's
     * own fields are initialized.
     */
    protected FolderManager getListener() {
        return loader;
    }

    /**
     * Builds a new map from the account's folders minus the given ids and sets it back, rather
     * than removing from the account's map in place; unknown ids are ignored.
     */
    public void removeFolderIds(List<Long> kids) {
        Map<Long, Folder> folders2 = new HashMap<>();
        AccountBase base = accountModel.getSelectedAccount();
        folders2.putAll(base.getFolders());
        for (Long kid : kids) {
            folders2.remove(kid);
        }
        base.setFolders(folders2);
    }

    /**
     * Both detach and onViewDestroyed cancel the loader; onViewDestroyed also puts the view back
     * into its loading state.
     */
    @Override
    public void detach() {
        loader.cancel();
    }

    public PendingActionManager getActions() {
        return actions;
    }

    public List<Predicate<FolderCounters>> getFilters() {
        return loader.getActiveFilters();
    }

    public FolderManager getLoader() {
        return loader;
    }

    @Override
    public Folder.FolderType getCurrentFolderType() {
        return folder.getFolderType();
    }
}
