/*
 * Refreshes one account from the server and reconciles its cached folders and aliases. load
 * fetches the account with the current etag, hands the reply to AccountListener, and then runs the
 * update through queueAndWait on the SimpleQueueWorker. Inside that update, applyAccountUpdate
 * builds a new AccountDto, caches it and stores it in the shared AccountFolderService. syncFolders
 * then diffs the server folders against the cached map, persists removals, edits and additions,
 * and releases or acquires folder envelope controllers. Everything is gathered into a
 * RefreshResult builder; a not-modified reply yields the old account with empty controller lists.
 */
package com.bravolio.mail.account;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.AliasDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.model.mapper.AliasMapper;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.rto.FolderRto;
import com.bravolio.mail.rto.StandardFoldersRto;

import app.accountmanager.AccountService;
import d.j.a.n.accounts.AccountListener;
import app.di.ServiceLocator;
import app.ids.StableHashes;
import app.loader.LoadRequest;
import app.mail.BackendException;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.util.ListUtils;
import app.util.RetryPolicy;

import app.log.TimberLogger;

import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The AccountFolderService given here supplies the starting account and receives the rebuilt one,
 * so after a successful sync it holds the new DTO.
 */
public class AccountSyncTask extends LoadRequest<AccountFolderService.RefreshResult> {
    MailService accountApi;
    AccountService mailCache;
    FolderAliasRepository folderStore;
    FolderEnvelopesFactory folderService;
    SimpleQueueWorker taskRunner;
    AccountListener accountInfoStore;
    RetryPolicy retryPolicy;
    AccountFolderService accountSource;

    public AccountSyncTask(AccountFolderService accountSource) {
        super();
        ServiceLocator.getInstance().injectAccountTarget24(this);
        this.accountSource = accountSource;
    }

    /**
     * Each change check compares the server value with the cached one through Objects.equals, so
     * two nulls count as unchanged.
     */
    private boolean isNameChanged(Folder currentFolder, FolderRto folderRto) {
        return !Objects.equals(folderRto.getName(), currentFolder.getName());
    }

    private boolean isNextChanged(Folder currentFolder, FolderRto folderRto) {
        return !Objects.equals(folderRto.getNext(), currentFolder.getNext());
    }

    /**
     * Unread counts are boxed to Long before the comparison, so the check compares their numeric
     * values.
     */
    private boolean isUnreadChanged(Folder currentFolder, FolderRto folderRto) {
        return !Objects.equals( Long.valueOf(folderRto.getUnread()), Long.valueOf(currentFolder.getUnread()));
    }

    /**
     * The server reply must list at least one folder; otherwise BackendException with status 9 is
     * thrown before anything is cached. The new DTO keeps the old folder map and etag and is
     * marked qualified. It is cached and published while it still holds the old folders, and load
     * calls updateAccount again after the sync finishes.
     */
    private void applyAccountUpdate(AccountRto updatedAccount, AccountDto account, AccountFolderService.RefreshResult.RefreshResultBuilder notifier) throws Exception {
        if (updatedAccount.getFolders().isEmpty()) {
            throw BackendException.withStatus(9);
        }
        Map<Long, Folder> folderList = account.getFolderMap();
        String etag = account.getEtag();
        AccountDto newAccount = AccountMapper.toAccountDto(updatedAccount);
        // Carrying the old folder map over is what lets syncFolders use the cached folders as the
        // baseline for the diff.
        newAccount.setFolderMap(folderList);
        newAccount.setQualified(Boolean.TRUE);
        newAccount.setEtag(etag);
        mailCache.updateAccount(newAccount);
        accountSource.setAccount(newAccount);
        notifier.account(newAccount);
        TimberLogger.debug("updated " + newAccount);
        syncFolders(newAccount, updatedAccount, notifier);
        updateSubscriptions(newAccount, updatedAccount);
    }

    /**
     * Aliases are written to folderStore only when the mapped list differs from the new DTO's
     * current aliases under Objects.equals.
     */
    private void updateSubscriptions(AccountDto newAccount, AccountRto updatedAccount) {
        List<AliasDto> subscriptions = AliasMapper.toAliasDtos(updatedAccount.getAliases(), newAccount.getId());
        if (!Objects.equals(subscriptions, newAccount.getAliases())) {
            newAccount.setAliases(subscriptions);
            folderStore.replaceAliases(newAccount.getId(), subscriptions);
        }
    }

    private void syncFolders(AccountDto newAccount, AccountRto updatedAccount, AccountFolderService.RefreshResult.RefreshResultBuilder notifier) {
        List<FolderRto> updates = updatedAccount.getFolders();
        StandardFoldersRto standardFolders = updatedAccount.getStandardFolders();
        Map<Long, Folder> currentFolders = newAccount.getFolderMap();
        Map<Long, Folder> toRemove;
        // A null folder map is treated as empty, so every server folder becomes an addition and
        // nothing is deleted.
        if (currentFolders == null) {
            toRemove = new LinkedHashMap<>();
        } else {
            toRemove = new LinkedHashMap<>(currentFolders);
        }
        List<Folder> unchangedFolders = new LinkedList<>();
        List<Folder> toAdd = new LinkedList<>();
        List<Folder> folderUpdatesList = new LinkedList<>();
        for (FolderRto folderRto : updates) {
            // Server folders are matched to cached ones only through this hash of the server
            // folder id, used as the key into the copied folder map.
            Long folderId = StableHashes.hashText(folderRto.getId());
            Folder currentFolder = toRemove.get(folderId);
            boolean isNewFolder = currentFolder == null;
            boolean isChangedFolder = currentFolder != null && !Objects.equals(currentFolder.getValidity(), folderRto.getValidity());
            // a folder whose validity changed is created anew; the old entry stays in toRemove
            if (isNewFolder || isChangedFolder) {
                Folder folder = FolderMapper.toFolderFromRto(folderRto, standardFolders, newAccount);
                toAdd.add(folder);
                continue;
            }

            // For a matched folder, each attribute is refreshed in place. The type is recomputed
            // from the remote id and the standard folder ids, a missing validity is filled from
            // the server, and next, unread and name are copied when they differ. The next and
            // unread flags are set on every pass, so false clears an earlier true.
            Folder.FolderType currentType = FolderMapper.resolveFolderType(currentFolder.getRemoteId(), standardFolders);
            boolean hasTypeChanged = !currentType.equals(currentFolder.getFolderType());
            if (hasTypeChanged) {
                currentFolder.setFolderType(currentType);
            }
            boolean hasNoValidity = currentFolder.getValidity() == null;
            if (hasNoValidity) {
                currentFolder.setValidity(folderRto.getValidity());
            }
            boolean isNextChanged = isNextChanged(currentFolder, folderRto);
            currentFolder.setNextUpdated(isNextChanged);
            if (isNextChanged) {
                currentFolder.setNext(folderRto.getNext());
            }
            boolean isUnreadChanged = isUnreadChanged(currentFolder, folderRto);
            currentFolder.setUnreadUpdated(isUnreadChanged);
            if (isUnreadChanged) {
                currentFolder.setUnread(folderRto.getUnread());
            }
            boolean isNameChanged = isNameChanged(currentFolder, folderRto);
            if (isNameChanged) {
                currentFolder.setName(folderRto.getName());
            }

            // Example: if the only difference is unread 3 on the server against 5 cached, the
            // folder gets unread 3 and unreadUpdated true and goes to folderUpdatesList. A folder
            // with no difference goes to unchangedFolders.
            boolean hasFolderChanged = hasTypeChanged || hasNoValidity || isNextChanged || isUnreadChanged || isNameChanged;
            if (hasFolderChanged) {
                folderUpdatesList.add(currentFolder);
            } else {
                unchangedFolders.add(currentFolder);
            }
            // Removing matched ids leaves in toRemove only the cached folders the server no longer
            // lists, plus those replaced because their validity changed.
            toRemove.remove(currentFolder.getId());
        }

        Collection<Folder> toDelete = toRemove.values();

        // One combined list feeds both the standard-folder check and the new map. Order is
        // unchanged, then edited, then added, so for equal ids a later entry overwrites an earlier
        // one in the map.
        List<Folder> allFolders = new LinkedList<>();
        allFolders.addAll(unchangedFolders);
        allFolders.addAll(folderUpdatesList);
        allFolders.addAll(toAdd);

        checkStandardFolders(allFolders, standardFolders);

        // Folder changes are persisted before any controller is released or acquired.
        reportFolderChanges(toAdd, folderUpdatesList, toDelete);

        // Each deleted folder's controller is released by folder id, and each new folder gets a
        // controller keyed by the folder and this task's AccountFolderService. Both lists go into
        // the result.
        notifier.unregisteredFolderManagers(ListUtils.transformIterable(toDelete, new Function<Folder, FolderEnvelopesController>() {
            @Override
            public FolderEnvelopesController apply(Folder input) {
                return folderService.releaseByKey(input.getId());
            }
        }));

        notifier.registeredFolderManagers(ListUtils.transformListElements(toAdd, new Function<Folder, FolderEnvelopesController>() {
            @Override
            public FolderEnvelopesController apply(Folder input) {
                return folderService.acquireManager(new FolderEnvelopesFactory.FolderKey(input, accountSource));
            }
        }));

        Map<Long, Folder> folderMap = new HashMap<>();
        for (Folder folder : allFolders) {
            folderMap.put(folder.getId(), folder);
        }

        // The map is replaced with an immutable copy, so later code cannot add or remove folders
        // in it.
        newAccount.setFolderMap(ImmutableMap.copyOf(folderMap));
    }

    /**
     * Order is removals first, then replacements of edited folders, then saves of new ones, and
     * each step logs its count.
     */
    private void reportFolderChanges(List<Folder> toAdd, List<Folder> editedFolders, Collection<Folder> toRemove) {
        folderStore.removeFolders(toRemove);
        TimberLogger.debug("removed " + toRemove.size() + " folders");
        folderStore.replaceFolders(editedFolders);
        TimberLogger.debug("updated " + editedFolders.size() + " folders");
        folderStore.saveFolders(toAdd);
        TimberLogger.debug("added " + toAdd.size() + " folders");
    }

    /**
     * This only logs. A null standard id warns that the type has no folder, and an id with no
     * folder whose remote id matches also warns; the list itself is never changed.
     */
    private void checkStandardFolder(List<Folder> folders, Folder.FolderType type, String id) {
        if (id != null) {
            Optional<Folder> standardFolder = Iterables.tryFind(folders, folder -> id.equals(folder.getRemoteId()));
            if (!standardFolder.isPresent()) {
                TimberLogger.warn("unable to find folder for standard folder id: " + id);
            }
        } else {
            TimberLogger.warn("no standard folder for type " + type);
        }
    }

    @Override
    public AccountFolderService.RefreshResult load() throws Exception {
        // This is the object whose etag is overwritten after the queued update, alongside the one
        // now held by accountSource.
        final AccountDto account = accountSource.getAccount();
        String etag = account.getEtag();

        final AccountFolderService.RefreshResult.RefreshResultBuilder notifier = AccountFolderService.RefreshResult.builder();
        notifier.account(account);
        try {
            // newEtag starts with the cached etag and is read again after the update, so any value
            // getAccount stores into it becomes the account's etag.
            AtomicReference<String> newEtag = new AtomicReference<>();
            newEtag.set(etag);
            final AccountRto updatedAccount = accountApi.getAccount(
                    account.getFolderId(),
                    newEtag);
            // The etag is stored only after the queued update has been applied; until then
            // applyAccountUpdate copies the previous etag onto the new DTO.
            accountInfoStore.onAccount(updatedAccount);
            // The update runs on the task queue. The etag is written both to the original account
            // and to the one now in accountSource, and the latter is cached again so the cache
            // holds the synced folders and the new etag.
            taskRunner.queueAndWait(new LoadRequest<Void>() {
                @Override
                public Void load() throws Exception {
                    applyAccountUpdate(updatedAccount, account, notifier);
                    account.setEtag(newEtag.get());
                    AccountDto applied = accountSource.getAccount();
                    applied.setEtag(newEtag.get());
                    mailCache.updateAccount(applied);
                    return null;
                }


            });
        } catch (BackendException e) {
            // On an account not yet qualified, a BackendException may schedule this same task
            // again through RetryPolicy. Processing still continues: a 304 reply returns a result
            // with the unchanged account and empty controller lists, and any other status is
            // rethrown.
            if (!account.isQualified()) {
                if (retryPolicy.shouldRetry(e)) {
                    retryPolicy.onRetry(this);
                }
            }
            if (BackendException.hasStatus(e, HttpURLConnection.HTTP_NOT_MODIFIED)) {
                TimberLogger.debug("unchanged accountName: " + account.getFolderId());
                notifier.registeredFolderManagers(Collections.emptyList());
                notifier.unregisteredFolderManagers(Collections.emptyList());
            } else {
                throw e;
            }
        }
        return notifier.build();

    }

    /**
     * Warns for each inbox, drafts or trash id that is absent or matches no folder in the list; it
     * never throws for a missing folder itself.
     */
    public void checkStandardFolders(List<Folder> updatedFolders, StandardFoldersRto standard) {
        checkStandardFolder(updatedFolders, Folder.FolderType.INBOX, standard.getInboxId());
        checkStandardFolder(updatedFolders, Folder.FolderType.DRAFTS, standard.getDraftsId());
        checkStandardFolder(updatedFolders, Folder.FolderType.TRASH, standard.getTrashId());
    }
}
