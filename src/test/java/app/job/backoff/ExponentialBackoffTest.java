/*
 * Checks the delay sequence of ExponentialBackoff. The default doubles from 1000 ms up to a 32000
 * ms cap, and reset starts again at 1000. A backoff built with 500 and 3000 gives 500 and 1000;
 * after save and restore it continues with 2000 and then holds at 3000, so the saved form keeps
 * the current step.
 */
package app.job.backoff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExponentialBackoffTest {

    @Test
    public void doublesFromOneSecondAndCapsAtThirtyTwo() {
        ExponentialBackoff backoff = new ExponentialBackoff();
        long[] expected = {1000, 2000, 4000, 8000, 16000, 32000, 32000, 32000};
        for (long delay : expected) {
            assertEquals(delay, backoff.nextDelay());
        }
        backoff.reset();
        assertEquals(1000, backoff.nextDelay());
    }

    @Test
    public void customStartCapsAtItsMaximumAndSurvivesSaveAndRestore() {
        ExponentialBackoff backoff = new ExponentialBackoff(500, 3000);
        assertEquals(500, backoff.nextDelay());
        assertEquals(1000, backoff.nextDelay());

        ExponentialBackoff restored = ExponentialBackoff.restore(ExponentialBackoff.save(backoff));

        assertEquals(2000, restored.nextDelay());
        // The next doubling would be 4000, which is over the 3000 maximum, so the delay is clamped
        // to 3000.
        assertEquals(3000, restored.nextDelay());
        assertEquals(3000, restored.nextDelay());
    }
}
