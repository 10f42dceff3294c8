/*
 * Id counter seeded from the folder store's latest conversation id, which register injects before
 * the base constructor's reset reads it.
 */
package app.ids;

import app.di.ServiceLocator;

import com.bravolio.mail.folder.FolderMailStore;

public class FolderSequence extends SequenceCounter {

    FolderMailStore folderStore;

    @Override
    protected long initialValue() {
        return folderStore.getLatestConversationId();
    }

    @Override
    protected void register() {
        ServiceLocator.getInstance().injectCacheTarget3(this);
    }
}
