/*
 * Reports outbox send progress to one SendStatusListener by listening to the outbox model's
 * operation dispatcher. ADD and SEND state changes become start, success and failure calls, and
 * each failure also keeps the middleware error for getError. The constructor passes the monitor to
 * the service locator's injectOutboxItemTarget. setListener must run before any state change
 * arrives, because the callback calls statusListener without a null check.
 */
package com.bravolio.mail.outbox;

import com.google.common.collect.Iterables;
import com.bravolio.mail.model.mapper.MailEntityFactory;
import com.bravolio.mail.rto.MiddlewareErrorRto;

import app.di.ServiceLocator;
import app.loader.LoadCancelledException;
import app.mail.BackendException;
import app.state.LoadState;
import app.state.StateDispatcher;

public class OutboxSendMonitor
	implements
	OutboxSendStatusSource
{

	public OutboxSendMonitor() {
		ServiceLocator
			.getInstance()
			.injectOutboxItemTarget(this);

	}

	OutboxPresenter sendModel;

	OutboxModel repository;

	/**
	 * Null until the first failure; it is replaced on each later failure and is never cleared on
	 * success.
	 */
	MiddlewareErrorRto lastError;

	StateDispatcher<OutboxModel.Operation> pendingRequest;

	SendStatusListener statusListener;

	private void onAddLoading() {
		statusListener
			.onSendStart();
	}

	private void onSendError(Throwable error) {
		lastError
			= BackendException
			.getMiddlewareError(error);
		// The retry flag and lastError are both taken from the same error, so the listener's flag
		// matches what getError returns.
		final boolean retriable = BackendException
			.isRetryable(error);
		statusListener
			.onSendFailed(retriable);
	}

	private void onSendSuccess() {
		statusListener
			.onSendSuccess();
	}

	StateDispatcher.Listener<OutboxModel.Operation> callback = new StateDispatcher.Listener<OutboxModel.Operation>() {
		@Override
		public void onStateChanged(StateDispatcher dispatcher, OutboxModel.Operation state, LoadState loadState, Throwable error) {
			// Cancelled loads return early, so a cancellation is reported as neither a failure nor
			// a success.
			if(error instanceof LoadCancelledException) {
				return;
			}
			switch(state) {
				// For ADD, LOADING is reported as the start of a send and FAIL as a failed send.
				case ADD:
					switch(loadState) {
						case LOADING:
							onAddLoading();
							break;
						case FAIL:
							onSendError(error);
							break;
						case SUCCESS:
							break;
					}
					break;
				case SEND:
					switch(loadState) {
						case LOADING:
							break;
						case FAIL:
							onSendError(error);
							break;
						case SUCCESS:
							onSendSuccess();
							break;
					}
					break;
			}
		}
	};

	@Override
	public boolean isSending() {
		return sendModel
			.isConnected();
	}

	@Override
	public void setListener(SendStatusListener listener) {
		this.statusListener
			= listener;

		pendingRequest
			= repository
			.getActions();
		pendingRequest
			.addContextListener(OutboxModel.Operation.ADD, callback, false);
		pendingRequest
			.addContextListener(OutboxModel.Operation.SEND, callback, false);
	}

	@Override
	public boolean hasUnsentItems() {
		// True as soon as one mail has a set sort key; an empty list gives false.
		return Iterables
			.tryFind(repository
				.getMails(), n -> !MailEntityFactory.isSortKeyUnset(n))
			.isPresent();
	}

	@Override
	public MiddlewareErrorRto getError() {
		return lastError;
	}
}
