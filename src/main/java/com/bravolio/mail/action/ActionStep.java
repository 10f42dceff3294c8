/*
 * Abstract step type whose single run hook subclasses must implement.
 */
package com.bravolio.mail.action;

public abstract class ActionStep {
    protected abstract void run();
}
