/*
 * One unit of work for TaskLoader: load produces the result, an optional ObjectLatch delays the
 * start, and fail marks the request finished with an error so TaskLoader rethrows it instead of
 * loading.
 */
package app.loader;

public abstract class LoadRequest<Result> {

	private ObjectLatch waiter;

    /**
     * Only fail sets this, so a true value means the request carries an error and will not load.
     */
    private boolean finished;
    private Result result;
    private Exception error;

    public synchronized void fail(Exception e) {
        this.error = e;

        finished = true;
    }

    public ObjectLatch getWaiter() {
        return waiter;
    }

    public synchronized Exception getError() {
        return error;
    }

    public Result getResult() {
        return result;
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public void setWaiter(ObjectLatch waiter) {
        this.waiter = waiter;
    }

    protected void setResult(Result result) {
        this.result = result;
    }

	public abstract Result load() throws Exception;

    /**
     * TaskLoader calls this once at submission with its running submission counter; the default
     * does nothing.
     */
    protected void onProgress(long progress) {
	}

}
