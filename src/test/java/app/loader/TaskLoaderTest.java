/*
 * Runs LoadRequest objects through a TaskLoader built on AndroidLoaderConfig and watches the
 * LoadState values reported to its StateDispatcher listener. newLoader registers a listener that
 * appends each state and keeps the latest error in shared fields, and awaitEnd pumps the main
 * looper until SUCCESS or FAIL appears. The tests check that load runs on a thread other than the
 * main looper's, that subscribe receives the value, and that a thrown exception arrives as the
 * reported error object itself.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.state.LoadState;
import app.state.StateDispatcher;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskLoaderTest {

    private final List<LoadState> states = new ArrayList<>();
    /**
     * This is overwritten on every state change, so it holds the error passed with the most recent
     * state, not the first failure.
     */
    private final AtomicReference<Throwable> reportedError = new AtomicReference<>();

    private TaskLoader newLoader() {
        TaskLoader loader = new TaskLoader(new AndroidLoaderConfig());
        loader.addListener(new StateDispatcher.Listener() {
            @Override
            public void onStateChanged(StateDispatcher dispatcher, Object owner, LoadState state, Throwable error) {
                states.add(state);
                reportedError.set(error);
            }
        }, false);
        return loader;
    }

    /** Runs the main looper until the loader has reported an end state. */
    private void awaitEnd() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!states.contains(LoadState.SUCCESS) && !states.contains(LoadState.FAIL)) {
            assertTrue("no end state reported", System.currentTimeMillis() < deadline);
            // Robolectric's main looper only runs when it is idled, so each pass drains it and
            // then sleeps 5 ms to give the worker thread time. The 5-second deadline turns a hang
            // into a test failure.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void runsTheRequestOffTheMainThreadAndReportsItsResult() throws Exception {
        final AtomicReference<Thread> workerThread = new AtomicReference<>();
        final AtomicReference<String> delivered = new AtomicReference<>();
        TaskLoader loader = newLoader();

        loader.load(new LoadRequest<String>() {
            @Override
            public String load() {
                workerThread.set(Thread.currentThread());
                return "done";
            }
        }).subscribe(delivered::set);
        awaitEnd();

        assertNotSame(Looper.getMainLooper().getThread(), workerThread.get());
        assertEquals("done", delivered.get());
        assertEquals(LoadState.LOADING, states.get(0));
        assertEquals(LoadState.SUCCESS, states.get(states.size() - 1));
        assertTrue(loader.isIdle());
    }

    @Test
    public void reportsTheFailureOfARequest() throws Exception {
        final IllegalStateException failure = new IllegalStateException("broken");
        TaskLoader loader = newLoader();

        loader.load(new LoadRequest<String>() {
            @Override
            public String load() {
                throw failure;
            }
        }).subscribe(value -> { }, error -> { });
        awaitEnd();

        assertEquals(LoadState.FAIL, states.get(states.size() - 1));
        // assertSame shows that the loader passes on the exact exception thrown by load, not a
        // copy or a wrapper.
        assertSame(failure, reportedError.get());
    }
}
