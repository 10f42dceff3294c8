/*
 * Reserves conversation and mail ids for drafts. reserveIds loads a FetchIdsTask through the
 * drafts queue worker and passes each IdReservation it emits to the listener. The constructor asks
 * the service locator to inject drafts, and reserveIds depends on that field.
 */
package app.mail.draft;

import app.di.ServiceLocator;
import app.ids.FetchIdsTask;
import app.queue.SimpleQueueWorker;
import d.j.a.sync.ThrowingSubscriber;
import com.bravolio.mail.base.UsageTracker;

import lombok.Data;

public class DraftManager extends UsageTracker {

  SimpleQueueWorker drafts;

  public DraftManager() {
    ServiceLocator.getInstance().injectStorageTarget(this);
  }

  public void reserveIds(final DraftListener listener) {
    FetchIdsTask task = new FetchIdsTask();
    // Only onNext is overridden, so the listener hears about successful reservations alone.
    drafts.load(task).subscribe(
        new ThrowingSubscriber<IdReservation>() {

          @Override
          public void onNext(IdReservation idReservation) {
            listener.onReserved(idReservation);
          }

        }
    );
  }

  public interface DraftListener {
    void onReserved(IdReservation idReservation);
  }

  @Data
  public static class IdReservation {

    private long conversationId;
    private long mailId;

    public IdReservation(long conversationId, long mailId) {
      this.conversationId = conversationId;
      this.mailId = mailId;
    }
  }
}
