/*
 * Contract for reporting a Throwable on a BaseView, with or without a retry callback.
 */
package com.bravolio.mail.account;

public interface ErrorHandler {

	void handleErrorWithRetry(Throwable throwable, final BaseView view, Runnable retryCallback);

	void handleError(Throwable throwable, BaseView view);
}
