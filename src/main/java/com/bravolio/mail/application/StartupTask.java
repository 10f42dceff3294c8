package com.bravolio.mail.application;

/**
 * An object to encapsulate a piece of work to be done at application startup
 *
 * The default implementation is a no-op
 */
public class StartupTask {

    /**
     * Override to do work; ApplicationBase runs tasks in list order.
     */
    public void execute() {
        // NoOp
    }

}
