package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.loader.ExecutorLoaderConfig;
import app.loader.LoadRequest;
import app.mail.BackendException;

/**
 * Issue 5, the rule as ConnectionAwareWorker writes it: losing connectivity fails the work still
 * waiting in the queue (with a BackendException) while the running request goes on; regaining it
 * cancels nothing. OxMail from the manifest gives the worker the app's connectivity observer,
 * which hears the platform's network callbacks (Robolectric's ShadowConnectivityManager).
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionAwareWorkerTest {

    @Test
    public void goingOfflineFailsQueuedWorkAndComingBackOnlineKeepsIt() throws Exception {
        ConnectionAwareWorker worker = new ConnectionAwareWorker(new ExecutorLoaderConfig());

        Step running = new Step();
        Step queued1 = new Step();
        Step queued2 = new Step();
        worker.load(running);
        worker.load(queued1);
        worker.load(queued2);
        assertTrue(running.started.await(5, TimeUnit.SECONDS));

        network(false);
        assertTrue(queued1.getError() instanceof BackendException);
        assertTrue(queued2.getError() instanceof BackendException);
        assertFalse(queued1.ran || queued2.ran);
        running.release.countDown();
        assertEquals("done", worker.queueAndWait(new Step(true)));
        assertEquals("done", running.getResult());

        // the worker never pauses: offline it still runs new work, and coming back online leaves queued work alone
        Step running2 = new Step();
        Step queued3 = new Step(true);
        worker.load(running2);
        worker.load(queued3);
        assertTrue(running2.started.await(5, TimeUnit.SECONDS));
        network(true);
        assertNull(queued3.getError());
        assertEquals(2, worker.getPendingRequests().size());
        running2.release.countDown();
        assertEquals("done", worker.queueAndWait(new Step(true)));
        assertTrue(queued3.ran);
        assertNull(queued3.getError());
    }

    /** All networks lost or one available, as the platform calls the registered network callbacks. */
    private static void network(boolean available) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(manager);
        Network network = ShadowNetwork.newInstance(1);
        for (NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
            if (available) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Step extends LoadRequest<String> {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        volatile boolean ran;

        Step() {
        }

        Step(boolean released) {
            release.countDown();
        }

        @Override
        public String load() throws Exception {
            ran = true;
            started.countDown();
            assertTrue(release.await(5, TimeUnit.SECONDS));
            return "done";
        }
    }
}
