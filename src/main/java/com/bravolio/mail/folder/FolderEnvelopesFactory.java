package com.bravolio.mail.folder;

import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.base.ManagerRegistry;
import com.bravolio.mail.model.Folder;

import app.loader.Identifiable;

/**
 * Hands out one FolderEnvelopesController per folder id.
 */
public class FolderEnvelopesFactory  extends ManagerRegistry<FolderEnvelopesController,
        FolderEnvelopesFactory.FolderKey> {


    @Override
    protected FolderEnvelopesController createManager(FolderKey key) {
        // Builds the controller from the folder and account carried by the key.
        return new FolderEnvelopesController(key.getFolder(), key.getAccount());
    }

    @Override
    public FolderEnvelopesController findManager(Long id) {
        return super.findManager(id);
    }

    /**
     * The controller of a folder that has one, else null.
     */
    public FolderEnvelopesController getController(Long folderId) {
        return findManager(folderId);
    }

    /**
     * Release the mail envelopes controller of a folder
     * @param folderId id of the folder
     * @return the released controller or null
     */
    @Override
    public FolderEnvelopesController releaseByKey(Long folderId) {
        // Released by folder id, matching FolderKey.getId().
        return super.releaseByKey(folderId);
    }

    /**
     * Key for resolving folder envelope controllers
     */
    public static class FolderKey implements Identifiable<Long> {

        final Folder folder;
        final AccountFolderService account;

        /**
         * Create a key for a folder and account
         * @param folder the folder
         * @param account the account service
         */
        public FolderKey(Folder folder, AccountFolderService account) {
            this.folder = folder;
            this.account = account;
        }

        public AccountFolderService getAccount() {
            return account;
        }

        public Folder getFolder() {
            return folder;
        }

        /**
         * Only the folder id identifies the key; the account is not part of it.
         */
        @Override
        public Long getId() {
            return folder.getId();
        }
    }

}
