/*
 * Runs onExecute at most once; the flag is set only after it returns, so a throwing onExecute runs
 * again on the next call.
 */
package app.util.once;

public abstract class RunOnce {

    boolean executed;
    protected abstract void onExecute();

    public boolean isExecuted() {
        return executed;
    }

    public void execute() {
        if (executed) return;
        
        onExecute();
        executed = true;
    }
}
