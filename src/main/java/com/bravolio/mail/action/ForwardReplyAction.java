/*
 * Pending action of type FORWARD_REPLY whose execute does no work and returns an ActionResult
 * built with false.
 */
package com.bravolio.mail.action;

public class ForwardReplyAction extends PendingAction {

    public ForwardReplyAction() {
        super(ActionType.FORWARD_REPLY);
    }

    @Override
    protected ActionResult execute() throws Exception {
        return new ActionResult(false);
    }
}
