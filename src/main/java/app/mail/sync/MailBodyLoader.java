package app.mail.sync;

import android.net.ConnectivityManager;

import app.connectivity.ConnectivityObserver;
import app.pool.ObjectPool;
import app.queue.SimpleQueueWorker;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailDetailFactory;
import com.bravolio.mail.mail.MailDetailFactory.RequestKey;
import com.bravolio.mail.mail.MailDetailPresenter;
import com.bravolio.mail.mail.MailDetailPresenter.LoadStep;
import com.bravolio.mail.mail.MailDetailTask;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.MailPriority;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The MailBodyLoader is responsible for loading the mail body when a mail is selected
 * or when it is inserted into a list.
 */
public class MailBodyLoader {

    /**
     * List for the listeners that should be notified as soon as a new load completes
     */
    List<LoadListener> listeners = new ArrayList<>();
    /**
     * Listener for handling network connection changes
     */
    ConnectivityObserver.ConnectivityObserverListener networkCallback;
    /**
     * Task runner executing the mail update tasks
     */
    SimpleQueueWorker taskRunner;
    /**
     * The object pool holding all known LoadRequests
     */
    ObjectPool<LoadRequest> requestPool;
    /**
     * Mail store provides the States of all known detail task
     *
     * @see MailDetailFactory
     * @see MailDetailPresenter
     */
    MailDetailFactory mailStore;
    /**
     * Connectivity observer reporting whether a network is connected
     */
    ConnectivityObserver mailManager;
    /**
     * List of all pending {@link LoadRequest}s
     *
     * @see LoadRequest
     */
    List<LoadRequest> pendingRequests = new ArrayList<>();
    /**
     * Network state last know state
     */
    int previousNetworkState = 0;
    /**
     * Network state of the current state
     */
    int networkState = 0;

    /**
     * Create a new MailBodyLoader with all its dependencies
     */
    public MailBodyLoader() {
        // Must run first: mailManager, which is used right below, is set by injection.
        ServiceLocator.getInstance().injectGatewayTarget2(this);

        networkCallback = (available) -> {
            // Pending loads are flushed only when a network is available and the network state
            // also allows loads.
            if (available && isOnline()) {
                flushPending();
            }
        };
        mailManager.addListener(networkCallback);
    }

    /**
     * Release a LoadRequest back to the RequestPool
     *
     * @param request the LoadRequest that is no longer needed
     * @see ObjectPool
     */
    private void releaseRequest(final LoadRequest request) {
        requestPool.release(request);
    }

    /**
     * This Method will provide the MailDetailPresenter of the given LoadRequest object.
     * This method will attempt to retrieve the presenter from the cache or create it otherwise.
     *
     * @param load the LoadRequest containing the data to lookup the MailDetailPresenter
     * @return a new or cached MailDetailPresenter based on the data
     */
    private MailDetailPresenter loadFromStore(final LoadRequest load) {
        ConversationDto mail = load.mail;
        MailDto item = load.item;
        RequestKey key = new RequestKey(mail, item);
        MailDetailPresenter presenter = mailStore.getManager(key);
        if (presenter == null) {
            presenter = mailStore.acquireManager(key);

        }
        return presenter;
    }

    /**
     * Obtains an LoadRequest object from the {@link ObjectPool} to be filled with
     * the mail information for the asynchronous mail query
     *
     * @param mail The folder conversation associated to the mail, may be null.
     * @param item The single mail data for the mail, may be null.
     * @return a LoadRequest to be scheduled
     */
    private LoadRequest obtainRequest(ConversationDto mail, MailDto item) {
        // A pooled object may still hold values from an earlier use; both fields are overwritten.
        LoadRequest request = requestPool.acquire();
        request.mail = mail;
        request.item = item;
        return request;
    }

    /**
     * Notifies all registered listener that the asynchronous loading of the mail body was successful
     *
     * @param result The result of the mail body load has completed
     */
    private void notifyListeners(MailDetailTask.MailDetailResult result) {
        String teaser = result.body.getTeaser();
        // Attachments must be non-null here; an empty list gives signed = false.
        boolean signed = !(result.attachments.isEmpty());
        Boolean starred = MailPriority.toPriorityFlag(result.body.getPriority());
        ConversationDto mail = result.mailKey;
        MailDto item = result.reference;
        // Listeners are called in registration order on the calling thread.
        for (LoadListener lis : listeners) {
            lis.onBodyLoaded(teaser, signed, starred, mail, item);

        }

    }

    /**
     * Schedules an asynchronous task to update all associated properties of mail and folder
     *
     * @param result The result of the mail body load has completed
     */
    private void dispatchUpdate(MailDetailTask.MailDetailResult result) {
        taskRunner.load(new UpdateMailTask(result.body, result.attachments, result.mailKey, result.reference));

    }

    /**
     * Flushs all pending {@link LoadRequest} and load the mail associated with the request
     */
    private void flushPending() {
        Iterator<LoadRequest> iterator = pendingRequests.iterator();
        while (iterator.hasNext()) {
            LoadRequest request = iterator.next();
            // Removing through the iterator keeps the iteration valid and takes the request off
            // the list before it loads.
            iterator.remove();
            loadBody(request);


        }


    }

    /**
     * Load the mail body associated with the {@link LoadRequest} parameter.
     * This method will attach a listener to the state dispatcher of the MailDetailPresenter
     * that is associated with the request
     *
     * @param load The LoadRequest to execute and load the mail body
     */
    private void loadBody(final LoadRequest load) {

        MailDetailPresenter presenter = loadFromStore(load);

        MailDetailTask bodyCall = presenter.getBodyLoader();
        // A true loading flag, set by requestMail, marks this load to be skipped; the flag is
        // cleared and no load is started.
        if (bodyCall != null && bodyCall.isLoading()) {
            bodyCall.setLoading(false);
            return;
        }
        final StateDispatcher<LoadStep> requestState = presenter.getState();

        // The body load is started only from INITIAL; the listener below is still added so a load
        // already running reports its result.
        if (requestState.isInState(LoadStep.LOAD_BODY, LoadState.INITIAL)) {
            presenter.loadBody();
        }
        requestState.addContextListener(LoadStep.LOAD_BODY, new StateDispatcher.Listener() {

            @Override
            public void onStateChanged(StateDispatcher dispatcher, Object context, LoadState state,
                                          Throwable error) {
                switch (state) {
                    // SUCCESS falls through to FAIL, so after a success the store entry is
                    // removed, the request released and this listener removed as well.
                    case SUCCESS:
                        onLoadSuccess(presenter);
                    case FAIL:
                        onLoadFailed(load, presenter);
                        dispatcher.removeContextListener(LoadStep.LOAD_BODY, this);
                        break;
                    default:
                        break;
                }
            }

        });


    }

    /**
     * Cancels the load for the mail and item: a pending request is removed and released,
     * otherwise the body loader of the cached presenter is flagged so that its next load is skipped
     *
     * @param mail The folder conversation associated to the mail, may be null.
     * @param item The single mail data for the mail, may be null.
     */
    public void requestMail(final ConversationDto mail, final MailDto item) {
        //Check if a request is still pending

        LoadRequest load = findPending(mail, item);

        // findPending has already taken the request off the list, so releasing it means it is
        // never loaded.
        if (load != null) {
            //Release the object to the pool, we won't be needing it
            releaseRequest(load);
            return;
        }

        MailDetailPresenter presenter = mailStore.getManager(new RequestKey(mail, item));

        // Without a pending request or a cached presenter, this call does nothing.
        if (presenter != null) {
            MailDetailTask currentCall = presenter.getBodyLoader();
            if (currentCall != null) {
                currentCall.setLoading(true);
            }
        }
    }

    /**
     * Cancels the load for the given item based on its type
     *
     * @param item the item associated with the LoadRequest
     * @see FolderCounters
     * @see #requestMail(ConversationDto, MailDto)
     */
    public void requestItem(FolderCounters item) {

        // Any counter that is not a ConversationDto is cast to MailDto; another type throws
        // ClassCastException.
        if (item instanceof ConversationDto) {
            requestMail((ConversationDto) item, null);
        } else {
            requestMail(null, (MailDto) item);
        }
    }

    /**
     * Called when the load of the mail body has finished, successfully or not.
     * The key of the load is removed from the mail store and the request is released to
     * the request pool
     *
     * @param load         {@link LoadRequest} the load that associated with the finished load step
     * @param loadDetailPresenter {@link MailDetailPresenter} The mail detail object that is associated with the load
     */
    void onLoadFailed(LoadRequest load, MailDetailPresenter loadDetailPresenter) {
        //Remove the key from the mail store
        mailStore.releaseManager(new RequestKey(loadDetailPresenter.getFolder(), loadDetailPresenter.getEnvelope()));
        // After release the pool may hand out this object again, so load must not be used
        // afterwards.
        releaseRequest(load);

    }

    /**
     * This will return whether loads may be started for the current and previous network state
     *
     * @return true if loads may be started, else false
     */
    public boolean isOnline() {
        // Example: previous TYPE_MOBILE, now TYPE_WIFI gives true; TYPE_WIFI twice gives false.
        // State 0, the initial value, always gives true.
        return (networkState == ConnectivityManager.TYPE_WIFI
                && previousNetworkState == ConnectivityManager.TYPE_MOBILE)
                || networkState == 0;
    }

    /**
     * Add a loader listener to be notified as soon as a load completes
     *
     * @param l the new LoadListener to be added
     */
    public void addListener(LoadListener l) {
        // Equal listeners are added only once; the same check in removeListener uses equals.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Sets the current Network State for the MailBodyLoader and flushes the pending
     * requests if loads may be started
     *
     * @param networkState the new network state
     */
    public void setNetworkState(int networkState) {
        // The old state must be saved before it is overwritten, because isOnline compares both.
        previousNetworkState = this.networkState;
        this.networkState = networkState;
        // This local boolean only hides the listener field of the same name; the field is
        // unchanged.
        boolean networkCallback = mailManager.isConnected();
        if (isOnline() && networkCallback) {
            flushPending();
        }
    }

    /**
     * Called when the mail load of the body was successful
     *
     * @param loadMail {@link MailDetailPresenter} The successfully loaded mail detail object that is associated with the load
     */
    void onLoadSuccess(MailDetailPresenter loadMail) {

        MailDetailTask.MailDetailResult result = loadMail.getBody();
        // The shared MailDetailTask.instance result carries no body, so no listener is notified
        // and no update is scheduled.
        if (result == MailDetailTask.instance) {
            return;
        }

        notifyListeners(result);

        dispatchUpdate(result);

    }

    /**
     * Remove a specific LoadListener from the listener list
     *
     * @param l the LoadListener to be removed
     */
    public void removeListener(LoadListener l) {
        listeners.remove(l);
    }

    /**
     * Find and remove a pending LoadRequest that is associated with the data given
     *
     * @param mail The folder conversation associated to the mail, may be null.
     * @param item The single mail data for the mail, may be null.
     * @return the pending request object for the certain conditions or null if no pending request is available
     */
    public LoadRequest findPending(ConversationDto mail, MailDto item) {

        for (LoadRequest pending : pendingRequests) {
            // Matches by reference, not by equals, so a distinct but equal DTO is not found.
            if (pending.mail == mail && pending.item == item) {
                // Removing inside the for-each is only safe because the method returns right
                // after.
                pendingRequests.remove(pending);
                return pending;
            }
        }
        return null;
    }

    /**
     * Enqueue a new load request for loading the mail body
     * If loads may not be started in the current network state or no network
     * is connected, the request is queued for later processing, otherwise the
     * load will be started immediately
     *
     * @param mail The folder conversation associated to the mail, may be null.
     * @param item The single mail data for the mail, may be null.
     */
    public void enqueue(final ConversationDto mail, final MailDto item) {

        // The duplicate check uses LoadRequest.equals, which compares the mail and item values.
        LoadRequest request = obtainRequest(mail, item);

        //Avoid duplicate requests
        if (pendingRequests.contains(request)) {
            releaseRequest(request);
            return;
        }

        // A load starts at once only when the network state allows it and a network is connected;
        // otherwise it waits for flushPending.
        if (isOnline() && mailManager.isConnected()) {
            loadBody(request);
        } else {
            //save the request to the pending request list
            pendingRequests.add(request);
        }

    }

    /**
     * Enqueue a new load request for the mail body base on the type of the
     * given counter for the element.
     *
     * @param counter a counter containing the data to the mail.
     * @see FolderCounters
     * @see #enqueue(ConversationDto, MailDto)
     */
    public void enqueueItem(FolderCounters counter) {
        if (counter instanceof ConversationDto) {
            enqueue((ConversationDto) counter, (MailDto) null);
        } else {
            enqueue((ConversationDto) null, (MailDto) counter);
        }
    }

    /**
     * This class holds the LoadRequest wrapping the mail and item.
     */
    public static class LoadRequest {

        /**
         * These fields are set by obtainRequest and compared in equals and hashCode; changing them
         * while the request is in pendingRequests makes contains miss it.
         */
        public ConversationDto mail;
        public MailDto item;

        protected boolean canEqual(Object other) {
            return other instanceof LoadRequest;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof LoadRequest)) return false;
            LoadRequest other = (LoadRequest) o;
            if (!other.canEqual(this)) return false;
            final Object this$mail = this.mail;
            final Object other$mail = other.mail;
            if (this$mail == null ? other$mail != null : !this$mail.equals(other$mail)) return false;
            final Object this$item = this.item;
            final Object other$item = other.item;
            if (this$item == null ? other$item != null : !this$item.equals(other$item)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // With both fields null: (1 * 59 + 43) * 59 + 43 = 6061.
            final int PRIME = 59;
            int result = 1;
            final Object $mail = this.mail;
            result = result * PRIME + ($mail == null ? 43 : $mail.hashCode());
            final Object $item = this.item;
            result = result * PRIME + ($item == null ? 43 : $item.hashCode());
            return result;
        }
    }

    /**
     * This interface can received events as soon as a mail body load completed
     * Implement this interface and use {@link #addListener(LoadListener)} to register as a listener
     */
    public interface LoadListener {
        /**
         * This method is called when the MailBodyLoader completed loading a Mail Body
         * and processed the load result
         *
         * @param teaser the teaser of the loaded mail body
         * @param signed whether the loaded mail body has attachments
         * @param flagged the importance flag of the mail's priority field
         * @param mail   The Conversation associated with the processed mail body
         * @param item   the item that the mail body is targeting
         */
        void onBodyLoaded(String teaser, boolean signed, Boolean flagged, ConversationDto mail, MailDto item);
    }
}
