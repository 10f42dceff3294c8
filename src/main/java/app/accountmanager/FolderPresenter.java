/*
 * Contract between a folder screen and its presenter: the presenter binds a view, reloads data,
 * unbinds again, and also answers folder lookups.
 */
package app.accountmanager;

import com.bravolio.mail.action.FolderLookup;

public interface FolderPresenter extends FolderLookup {
    void attach(FolderView view);

    void refresh();

    void detach();

    interface FolderView {
        void showFolders(UserManager.Operation operation,
                         UserManager.Result result);

        void showLoading();

        void showEmpty();

        void showError(Throwable e);
    }
}
