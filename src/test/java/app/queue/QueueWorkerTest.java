/*
 * Checks how QueueWorker orders work and hands back results, using ExecutorLoaderConfig under
 * Robolectric. The first test submits three requests named a, b and c, where only a blocks on a
 * latch. The shared log then shows whether any later request started before a ended. The second
 * test checks that queueAndWait returns the value the request's load produced.
 */
package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.loader.ExecutorLoaderConfig;
import app.loader.LoadRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QueueWorkerTest {

    @Test
    public void runsQueuedRequestsOneAtATimeInSubmissionOrder() throws Exception {
        // Requests write to the log on the worker thread and the test reads it on its own thread,
        // hence the synchronized wrapper; each assert compares a fresh ArrayList copy taken at
        // that moment.
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch firstMayFinish = new CountDownLatch(1);
        // Each request counts this down once it ends, so reaching zero means all three have
        // finished.
        final CountDownLatch allDone = new CountDownLatch(3);
        QueueWorker worker = new QueueWorker(new ExecutorLoaderConfig());

        for (final String name : Arrays.asList("a", "b", "c")) {
            worker.load(new LoadRequest<Void>() {
                @Override
                public Void load() throws Exception {
                    log.add("start " + name);
                    // Only a blocks, while b and c end as soon as they start, so a "start b"
                    // logged before "end a" would show two requests overlapping.
                    if (name.equals("a")) {
                        // The assertTrue inside load makes request a fail if it gets no release
                        // within five seconds.
                        assertTrue(firstMayFinish.await(5, TimeUnit.SECONDS));
                    }
                    log.add("end " + name);
                    allDone.countDown();
                    return null;
                }
            });
        }
        // While the first request is still running, the other two wait in the queue.
        Thread.sleep(100);
        assertEquals(Collections.singletonList("start a"), new ArrayList<>(log));
        // Three pending while one runs and two wait means getPendingRequests counts the running
        // request as well as the queued ones.
        assertEquals(3, worker.getPendingRequests().size());

        firstMayFinish.countDown();
        assertTrue(allDone.await(5, TimeUnit.SECONDS));
        // Each start is directly followed by its own end, in submission order.
        assertEquals(Arrays.asList("start a", "end a", "start b", "end b", "start c", "end c"), new ArrayList<>(log));
    }

    @Test
    public void queueAndWaitReturnsTheResult() {
        QueueWorker worker = new QueueWorker(new ExecutorLoaderConfig());

        // The value load returns, 42, comes back to the caller of queueAndWait.
        Integer result = worker.queueAndWait(new LoadRequest<Integer>() {
            @Override
            public Integer load() {
                return 42;
            }
        });

        assertEquals(Integer.valueOf(42), result);
    }
}
