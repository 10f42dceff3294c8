/*
 * Keeps an ordered list of setup steps with one internal cursor. nextStep walks the list once and
 * then returns null, while iterator() gives a separate fresh pass each time.
 */
package com.bravolio.mail.login.setup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetupFlow implements Iterable<SetupFlow.Step> {

    List<Step> steps = new ArrayList<>();
    /**
     * Created on the first nextStep call and never reset. After that, adding steps makes this
     * ArrayList iterator throw ConcurrentModificationException on its next use, so all steps must
     * be added first.
     */
    Iterator<Step> iterator;

    public SetupFlow addFirst(Step step) {
        steps.add(0, step);
        return this;
    }

    public SetupFlow addLast(Step step) {
        steps.add(step);
        return this;
    }

    @Override
    public Iterator<Step> iterator() {
        return steps.iterator();
    }

    public Step nextStep() {
        if (iterator == null) {
            iterator = steps.iterator();
        }

        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static abstract class Step {
        public Step(String message) {}
        public abstract SetupFragment create();
    }

}
