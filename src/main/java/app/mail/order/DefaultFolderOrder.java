/*
 * Defines the order in which queued load requests run, as a list of matchers that RuleComparator
 * ranks by position, so an earlier match means an earlier turn. Backoff sleeps, pending-action
 * pushes, mail detail and account loading come first. Folder work for the folder whose id sits in
 * accountIdRef comes next, with the refresh ahead of envelope paging. The same pair for the inbox
 * follows, then account sync, then refresh and paging for any other folder. accountIdRef is read
 * on every match, so anyone who holds it through getAccountIdRef can change the order at runtime.
 */
package app.mail.order;

import app.accountmanager.AccountsLoadTask;
import app.job.backoff.BackoffSleepJob;
import com.google.common.collect.ImmutableList;
import com.bravolio.mail.account.AccountSyncTask;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderAsyncTask;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.mail.MailDetailTask;
import com.bravolio.mail.model.Folder;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultFolderOrder extends RuleComparator {

  /**
   * The reference is shared with other code. While it holds null, the two id-based matchers never
   * match, and those requests fall through to the inbox or generic folder rules.
   */
  final AtomicReference<Long> accountIdRef;

  public DefaultFolderOrder(AtomicReference<Long> accountIdRef) {
    this.accountIdRef = accountIdRef;
  }

  @Override
  public List<ItemMatcher> createFilters() {
    return ImmutableList.of(
        request -> request instanceof BackoffSleepJob,
        request -> request instanceof PendingActionManager.PushActionsTask,
        request -> request instanceof MailDetailTask,
        request -> request instanceof AccountsLoadTask,

        // Folder with the referenced id first, then Inbox
        // Order Threads after Folder refresh
        new TypedFilter() {

          @Override
          public boolean accepts(FolderAsyncTask asyncTask) {
            Long id = accountIdRef.get();
            if(id == null) return false;
            // Example: with the reference holding 42, a FolderRefreshWorker for folder 42 gets
            // priority 4 even when it is the inbox, because the first matching filter wins.
            return (asyncTask.getFolder().getId() == id && asyncTask instanceof FolderRefreshWorker);
          }
        },

        new TypedFilter() {

          @Override
          public boolean accepts(FolderAsyncTask asyncTask) {
            Long id = accountIdRef.get();
            if(id == null) return false;
            return (asyncTask.getFolder().getId() == id && asyncTask instanceof EnvelopePagingWorker);
          }
        },

        new TypedFilter() {

          @Override
          public boolean accepts(FolderAsyncTask asyncTask) {
            return (Folder.FolderType.INBOX.equals(asyncTask.getFolder().getFolderType())
                && asyncTask instanceof FolderRefreshWorker);
          }
        },

        new TypedFilter() {

          @Override
          public boolean accepts(FolderAsyncTask asyncTask) {
            return (Folder.FolderType.INBOX.equals(asyncTask.getFolder().getFolderType())
                && asyncTask instanceof EnvelopePagingWorker);
          }
        },

        request -> request instanceof AccountSyncTask,

        new TypedFilter() {

          @Override
          public boolean accepts(FolderAsyncTask asyncTask) {
            // Only refreshes of folders that are neither the referenced folder nor the inbox reach
            // this matcher, so they rank 9, behind account sync at 8.
            return asyncTask instanceof FolderRefreshWorker;
          }
        },

        new TypedFilter() {

          @Override
          public boolean accepts(FolderAsyncTask asyncTask) {
            // Paging for the same remaining folders ranks 10, after their refreshes.
            return asyncTask instanceof EnvelopePagingWorker;
          }
        },

        request -> false
    );
  }

  public AtomicReference<Long> getAccountIdRef() {
    return accountIdRef;
  }
}
