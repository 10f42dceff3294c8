/*
 * Builds a SetupFlow from three placeholder steps and checks that nextStep returns them in order.
 * addFirst puts its step ahead of steps added earlier, and after the last step the flow returns
 * null.
 */
package com.bravolio.mail.login.setup;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The post-login setup wizard walks its steps once, in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetupFlowTest {

    /**
     * Placeholder step: create returns null because only the step's identity is compared.
     */
    private static SetupFlow.Step step(String name) {
        return new SetupFlow.Step(name) {
            @Override
            public SetupFragment create() {
                return null;
            }
        };
    }

    @Test
    public void stepsComeInOrderThenTheFlowEnds() {
        SetupFlow.Step tutorial = step("tutorial");
        SetupFlow.Step contacts = step("contacts");
        SetupFlow.Step analytics = step("analytics");
        SetupFlow flow = new SetupFlow().addLast(contacts).addLast(analytics).addFirst(tutorial);

        assertSame(tutorial, flow.nextStep());
        assertSame(contacts, flow.nextStep());
        assertSame(analytics, flow.nextStep());
        assertNull(flow.nextStep());
        // A second null shows that the ended flow stays ended rather than starting over.
        assertNull(flow.nextStep());
    }
}
