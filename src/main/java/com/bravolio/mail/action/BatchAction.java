/*
 * Holds one batch of work: a mail count, the step it came from, the pending action, a list of
 * filters and a running flag. Subclasses supply the start, success, failure and finish hooks.
 */
package com.bravolio.mail.action;

import com.google.common.collect.Iterables;

import java.util.List;

public abstract class BatchAction {

    final int count;

    final ActionStep source;

    final PendingAction action;

    final List<ActionFilter> items;

    /**
     * Neither constructor sets this, so it starts false until setRunning is called.
     */
    boolean running;

    public int getCount() {
        return count;
    }

    public ActionStep getSource() {
        return source;
    }

    public List<ActionFilter> getItems() {
        return items;
    }

    public PendingAction getAction() {
        return action;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Iterables.size uses size() for a Collection and otherwise walks the whole iterable once, so
     * a lazy or one-shot iterable is consumed here before the count constructor runs.
     */
    public BatchAction(Iterable iterable, ActionStep source, PendingAction action, List<ActionFilter> items) {
        this(Iterables.size(iterable), source, action, items);
    }

    public BatchAction(int count, ActionStep source, PendingAction action, List<ActionFilter> items) {
        this.count = count;
        this.source = source;
        this.action = action;
        this.items = items;
    }

    protected abstract void onStart();

    protected abstract void onSuccess();

    protected abstract void onFailure();

    protected abstract void onFinish();
}
