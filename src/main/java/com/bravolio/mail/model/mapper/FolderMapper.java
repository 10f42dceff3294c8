/*
 * Maps folders between the stored DTO, the app's Folder model and the remote record, and derives
 * folder ids by hashing remote id strings through StableHashes, so a parent's hashed id matches
 * the child's hashed parent reference. It also builds local folders with no server data: an outbox
 * and one folder per VirtualFolderType. Those are created on first request and held in static
 * fields, so later calls return the same instance whatever name or context they pass.
 */
package com.bravolio.mail.model.mapper;

import android.content.Context;

import com.google.common.base.Function;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.folder.content.VirtualFolderType;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderBuilder;
import com.bravolio.mail.model.Folder.FolderType;
import com.bravolio.mail.rto.FolderRto;
import com.bravolio.mail.rto.StandardFoldersRto;
import com.bravolio.mobile.oxmail.R;
import app.accountmanager.UserManager;
import app.ids.StableHashes;
import app.util.ListUtils;
import app.log.TimberLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderMapper {

    /**
     * Built lazily by getOutboxFolder and kept for the life of the process.
     */
    private static Folder outboxFolder;
    /**
     * One folder per virtual type; filled by getFolderByName and read by findCachedFolder, which
     * returns null until the type has been built.
     */
    private static Map<VirtualFolderType, Folder> folderCache = new HashMap<>();

    /**
     * As hash of the string {@code default0/INBOX}.
     */
    public static long getInboxId() {
        return StableHashes.hashText("default0/INBOX");
    }

    /**
     * As hash of the string {@code OUTBOX}.
     */
    public static long getOutboxId() {
        return StableHashes.hashText("OUTBOX");
    }

    /**
     * Root-folder accounts get the configured default folder; all others get a folder derived from
     * their inbox.
     */
    public static Folder resolveFolder(AccountDto account, UserManager userManager) {
        if (account.isRootFolder()) {
            return resolveOutboxFolder(account, userManager);
        } else {
            return resolveInboxFolder(account, userManager);
        }
    }

    /**
     * Cuts the inbox remote id right after the account's folder id, for example inbox
     * "default0/INBOX" with account id "default0" gives index 0, end 8 and "default0".
     */
    private static Folder resolveInboxFolder(AccountDto account, UserManager userManager) {
        // Something like default0/INBOX
        Folder folder = userManager.findInboxFolder(account);

        String remoteIdentifier = folder.getRemoteId();
        String accountIdentifier = account.getFolderId();
        int inclusionIndex = remoteIdentifier.indexOf(accountIdentifier);

        // When the account id does not occur in the inbox id, the inbox folder itself is returned
        // unchanged.
        if (inclusionIndex == -1) {
            TimberLogger.warn("unable to find account id in inbox id, returning full inbox id as fallback");
            return folder;
        }

        int accountEndIndex = inclusionIndex + accountIdentifier.length();
        remoteIdentifier = remoteIdentifier.substring(0, accountEndIndex);

        // The folder id is the hash of the shortened remote id, so it differs from the inbox's own
        // id.
        long folderId = StableHashes.hashText(remoteIdentifier);
        return Folder.builder().setFolderId(folderId).setAccountId(account.getId()).setRemoteId(remoteIdentifier).build();
    }

    private static Folder resolveOutboxFolder(AccountDto account, UserManager userManager) {
        String remoteIdentifier = userManager.getConfig().getDefaultFolder();
        long folderId = StableHashes.hashText(remoteIdentifier);
        return Folder.builder().setFolderId(folderId).setAccountId(account.getId()).setRemoteId(remoteIdentifier).build();
    }

    /**
     * FolderType.valueOf throws IllegalArgumentException if the stored type text is not an enum
     * constant name; toFolderDto writes that name with String.valueOf, so the two round-trip.
     */
    public static Folder toFolder(FolderDto dto) {
        FolderBuilder mf = Folder.builder();
        mf.setFolderId(dto.getId());
        mf.setRemoteId(dto.getRemoteId());
        mf.setParentId(dto.getParentId());
        mf.setAccountId(dto.getAccountId());
        mf.setName(dto.getName());
        mf.setFolderType(FolderType.valueOf(dto.getFolderType()));
        mf.setQualified(dto.getQualified());
        mf.setRefreshed(dto.getRefreshed());
        mf.setNext(dto.getNext());
        mf.setUnread(dto.getUnread());
        mf.setTotal(dto.getTotal());
        mf.setValidity(dto.getValidity());
        mf.setEtag(dto.getEtag());
        return mf.build();
    }

    public static List<Folder> toFolders(List<FolderDto> from) {
        return ListUtils.transformListElements(from, new Function<FolderDto, Folder>() {
            @Override
            public Folder apply(FolderDto from) {
                return toFolder(from);
            }
        });
    }

    public static FolderDto toFolderDto(Folder folder) {
        long id = folder.getId();
        String remoteId = folder.getRemoteId();
        long accountId = folder.getAccountId();
        Long parentId = folder.getParentId();
        String name = folder.getName();
        FolderType folderType = folder.getFolderType();
        boolean qualified = folder.isQualified();
        long refreshed = folder.getRefreshed();
        long unread = folder.getUnread();
        long total = folder.getTotal();
        String next = folder.getNext();
        String validity = folder.getValidity();
        String etag = folder.getEtag();
        return new FolderDto(id, remoteId, accountId, parentId, name, String.valueOf(folderType), qualified, refreshed, unread, total, next, validity, etag);
    }

    public static List<FolderDto> toFolderDtos(Iterable<Folder> folders) {
        return ListUtils.transformIterable(folders, new Function<Folder, FolderDto>() {
            @Override
            public FolderDto apply(Folder folder) {
                return toFolderDto(folder);
            }
        });
    }

    /**
     * Ids are hashes of the remote ids; qualified, refreshed and etag are left at builder
     * defaults.
     */
    public static Folder toFolderFromRto(FolderRto folder, StandardFoldersRto standardFolders, AccountDto account) {
        FolderBuilder mf = Folder.builder();
        mf.setFolderId(StableHashes.hashText(folder.getId()));
        mf.setRemoteId(folder.getId());
        mf.setParentId(StableHashes.hashText(folder.getParentId()));
        mf.setAccountId(account.getId());
        mf.setName(folder.getName());
        mf.setFolderType(resolveFolderType(folder.getId(), standardFolders));
        mf.setNext(folder.getNext());
        mf.setTotal(folder.getTotal());
        mf.setUnread(folder.getUnread());
        mf.setValidity(folder.getValidity());
        return mf.build();
    }

    /**
     * Checks drafts, inbox, sent, spam, trash and archive in that order, skipping null standard
     * ids; the first match wins and anything else is a user folder.
     */
    public static FolderType resolveFolderType(final String id, final StandardFoldersRto standardFolders) {
        if (standardFolders.getDraftsId() != null && id.equals(standardFolders.getDraftsId())) {
            return FolderType.DRAFTS;
        } else if (standardFolders.getInboxId() != null && id.equals(standardFolders.getInboxId())) {
            return FolderType.INBOX;
        } else if (standardFolders.getSentId() != null && id.equals(standardFolders.getSentId())) {
            return FolderType.SENT;
        } else if (standardFolders.getSpamId() != null && id.equals(standardFolders.getSpamId())) {
            return FolderType.SPAM;
        } else if (standardFolders.getTrashId() != null && id.equals(standardFolders.getTrashId())) {
            return FolderType.TRASH;
        } else if (standardFolders.getArchiveId() != null && id.equals(standardFolders.getArchiveId())) {
            return FolderType.ARCHIVE;
        }
        return FolderType.USER;
    }

    /**
     * The outbox name is read from resources only on the first call; later calls ignore the
     * context.
     */
    public static Folder getOutboxFolder(Context context) {
        if (outboxFolder == null) {
            FolderBuilder ob = Folder.builder();
            ob.setFolderId(getOutboxId());
            ob.setName(context.getString(R.string.outbox));
            ob.setFolderType(FolderType.OUTBOX);
            outboxFolder = ob.build();
        }
        return outboxFolder;
    }

    /**
     * Resolves the string resource passed as inbox into a name; the name only matters if this type
     * has not been cached yet.
     */
    public static Folder getFolderByResource(Context context, int inbox, VirtualFolderType folderType) {
        String name = context.getString(inbox);
        return getFolderByName(name, folderType);
    }

    /**
     * The first call per type fixes the folder's name, and later names for the same type are
     * ignored.
     */
    public static Folder getFolderByName(String folderName, VirtualFolderType folderType) {
        Folder folder = folderCache.get(folderType);
        if (folder == null) {
            FolderBuilder fb = Folder.builder();
            fb.setFolderId(folderType.getId());
            fb.setName(folderName);
            fb.setFolderType(folderType.getFolderType());
            folder = fb.build();
            folderCache.put(folderType, folder);
        }
        return folder;
    }

    public static Folder findCachedFolder(VirtualFolderType folderType) {
        return folderCache.get(folderType);
    }

}
