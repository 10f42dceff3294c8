/*
 * Tracks workers and keeps listeners informed. A new listener gets onAttach for each worker
 * already held, and later workers reach it through onItemAdded. Removing a listener sends it
 * onDetach for each held worker first.
 */
package app.queue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of all created QueueWorkers that notifies its listeners about them.
 */
public class WorkerQueue extends ArrayList<QueueWorker> {
    List<QueueListener> listeners = new ArrayList<>();

    @Override
    public boolean add(QueueWorker worker) {
        // Listeners hear of the worker before it joins the list, so iterating the queue inside
        // onItemAdded does not yet include it.
        for (QueueListener listener : listeners) {
            listener.onItemAdded(worker);
        }

        return super.add(worker);
    }

    public void addListener(QueueListener listener) {
        Iterator<QueueWorker> iterator = iterator();
        while (iterator.hasNext()) {
            listener.onAttach(iterator.next());
        }

        listeners.add(listener);
    }

    public void removeListener(QueueListener listener) {
        Iterator<QueueWorker> iterator = iterator();
        while (iterator.hasNext()) {
            listener.onDetach(iterator.next());
        }

        listeners.remove(listener);
    }

    public interface QueueListener {
        void onAttach(QueueWorker worker);
        void onItemAdded(QueueWorker worker);
        void onDetach(QueueWorker worker);
    }
}
