/*
 * Checks how StateDispatcher keeps one LoadState per context key on a DefaultStorageBackend and
 * calls listeners on each change. Listeners record their calls in the shared heard list as
 * "name:context:state", and each test checks the order of those calls. The tests cover five cases:
 * context listeners before global ones, a state posted during a dispatch queued until that
 * dispatch ends, a repeated state skipped, the stored error, and replay for listeners added with
 * the flag set to true.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.state.executor.impl.DefaultStorageBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StateDispatcherTest {

    /**
     * JUnit builds a new test object for each test method, so heard starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    private StateDispatcher.Listener<String> listener(final String name) {
        // The dispatcher and error arguments are ignored, and only the listener's name, the
        // context and the state are recorded.
        return (dispatcher, context, state, error) -> heard.add(name + ":" + context + ":" + state);
    }

    @Test
    public void handsStateChangesToContextListenersBeforeGlobalOnes() {
        StateDispatcher<String> dispatcher = new StateDispatcher<>(new DefaultStorageBackend());
        // False here means the listener is not given the current states on registration, which is
        // the opposite of the replay case tested further down.
        dispatcher.addListener(listener("global"), false, 0);
        dispatcher.addContextListener("inbox", listener("inbox"), false);
        // The sent listener never appears in the expected list, because only inbox changes.
        dispatcher.addContextListener("sent", listener("sent"), false);

        dispatcher.markLoading("inbox");
        dispatcher.markSuccess("inbox");

        // For each change the inbox context listener hears it before the global one, even though
        // the global one was added first.
        assertEquals(Arrays.asList(
                "inbox:inbox:LOADING", "global:inbox:LOADING",
                "inbox:inbox:SUCCESS", "global:inbox:SUCCESS"), heard);
        assertEquals(LoadState.SUCCESS, dispatcher.getState("inbox"));
        // This still answers true after inbox moved on to SUCCESS, so the dispatcher remembers
        // past states and not only the current one.
        assertEquals(true, dispatcher.wasInState("inbox", LoadState.LOADING));
    }

    @Test
    public void aStatePostedByAListenerIsHeardAfterTheCurrentDispatch() {
        StateDispatcher<String> dispatcher = new StateDispatcher<>(new DefaultStorageBackend());
        dispatcher.addContextListener("inbox", (d, context, state, error) -> {
            heard.add("first:" + state);
            if (state == LoadState.LOADING) {
                // SUCCESS is posted from inside the LOADING dispatch, yet the expected order has
                // second hear LOADING before anyone hears SUCCESS.
                dispatcher.markSuccess("inbox");
            }
        }, false);
        dispatcher.addContextListener("inbox", listener("second"), false);

        dispatcher.markLoading("inbox");

        assertEquals(Arrays.asList("first:LOADING", "second:inbox:LOADING",
                "first:SUCCESS", "second:inbox:SUCCESS"), heard);
    }

    @Test
    public void reportsTheErrorOfAFailureAndSkipsRepeatedStates() {
        StateDispatcher<String> dispatcher = new StateDispatcher<>(new DefaultStorageBackend());
        final List<Throwable> errors = new ArrayList<>();
        dispatcher.addContextListener("inbox", (d, context, state, error) -> errors.add(error), false);
        RuntimeException failure = new RuntimeException("offline");

        dispatcher.fail("inbox", failure);
        // A second failure with a different exception brings no second callback and leaves the
        // first error stored, so a repeated state is skipped even when its error differs.
        dispatcher.fail("inbox", new RuntimeException("again"));

        assertEquals(1, errors.size());
        assertSame(failure, errors.get(0));
        assertSame(failure, dispatcher.getError("inbox"));
    }

    @Test
    public void aListenerAddedWithDispatchStateHearsTheCurrentState() {
        StateDispatcher<String> dispatcher = new StateDispatcher<>(new DefaultStorageBackend());
        dispatcher.markLoading("inbox");

        // True hands the new listener the current LOADING state at once.
        dispatcher.addContextListener("inbox", listener("late"), true);

        assertEquals(Arrays.asList("late:inbox:LOADING"), heard);
    }

    @Test
    public void aReplayedListenerMayAskForAContextNotYetKnown() {
        StateDispatcher<String> dispatcher = new StateDispatcher<>(new DefaultStorageBackend());
        dispatcher.markLoading("inbox");
        dispatcher.markSuccess("sent");

        // On replay the global listener hears each known context once, inbox LOADING and sent
        // SUCCESS, which makes two entries. Asking for the unknown drafts context during the
        // replay must not add a third.
        dispatcher.addListener((d, context, state, error) -> {
            heard.add(context + ":" + state);
            dispatcher.getState("drafts");
        }, true, 0);

        assertEquals(2, heard.size());
    }
}
