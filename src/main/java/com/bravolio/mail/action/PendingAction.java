package com.bravolio.mail.action;

public abstract class PendingAction {

    public enum ActionType {MARK, MOVE, DELETE, FLAG, DRAFT, FORWARD_REPLY, CLEAR, MARK_REMOTE}
    final ActionType type;
    long pushId;
    public PendingAction(ActionType type) {
        this.type = type;
    }

    public static class ActionResult {
        private final boolean success;
        public ActionResult(boolean success) {
            this.success = success;
        }
        public boolean isSuccess() {
            return success;
        }

    }

    /** The outcome of one push of the pending actions: whether any of them went through. */
    public static class Result {
        private final boolean anyPushed;
        public Result(boolean anyPushed) {
            this.anyPushed = anyPushed;
        }
        /** A pushed action changed mails on the server, so the accounts' folders are refreshed. */
        public boolean needsAccountsRefresh() {
            return anyPushed;
        }
    }

    public long getPushId() {
        return pushId;
    }
    public ActionType getType() {
        return type;
    }
    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    protected abstract ActionResult execute() throws Exception;
    protected void onFinished() { }
}
