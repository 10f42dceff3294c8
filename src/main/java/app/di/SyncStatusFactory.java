/*
 * Returns the FolderPresenter from AccountModule.getConversationBinder on every get and does not
 * allow null.
 */
package app.di;

import app.accountmanager.FolderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncStatusFactory implements Factory<FolderPresenter> {
    private final AccountModule module;

    public SyncStatusFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    /**
     * Only stores the module; getConversationBinder runs first inside get.
     */
    public static Factory<FolderPresenter> create(AccountModule accountModule) {
        return new SyncStatusFactory(accountModule);
    }

    @Override
    public FolderPresenter get() {
        FolderPresenter conversationBinder = this.module.getConversationBinder();
        // A null FolderPresenter makes this throw NullPointerException.
        Preconditions.checkNotNull(conversationBinder, "Cannot return null from a non-@Nullable @Provides method");
        return conversationBinder;
    }
}
