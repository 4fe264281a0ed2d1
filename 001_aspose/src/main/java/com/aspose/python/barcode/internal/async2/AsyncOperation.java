package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.threading.ContextAction;
import com.aspose.python.barcode.internal.threading.ThreadContext;

/**
 * Provides the base functionality for implementing a task that can
 * asynchronously post a single operation completion event.
 *
 */
public final class AsyncOperation {
	private ThreadContext context;
	private Object userState;
	private boolean completed;

	/**
	 * Instances are made through AsyncOperationManager.createOperation. The constructor calls
	 * onExit once; complete, or finalize if complete never ran, makes the one matching onEnter
	 * call.
	 */
	AsyncOperation(ThreadContext threadContext, Object state) {
		this.context = threadContext;
		this.userState = state;
		threadContext.onExit();
	}

	@Override
	protected void finalize() throws Throwable {
		// Balances the constructor's onExit for an operation dropped without complete. The
		// completed flag keeps onEnter from being called twice.
		if (!completed && context != null) {
			context.onEnter();
		}
		super.finalize();
	}

	/**
	 * Gets the thread context for this AsyncOperation.
	 *
	 * @return the thread context for this AsyncOperation.
	 */
	public ThreadContext getContext() {
		return this.context;
	}

	/**
	 * Gets the user-supplied state object that uniquely identifies the
	 * asynchronous operation.
	 *
	 * @return the user-supplied state object that identifies the asynchronous
	 *         operation.
	 */
	public Object getUserState() {
		return this.userState;
	}

	/**
	 * Makes the current operation complete state and return control to the
	 * thread.
	 */
	public void complete() {
		// complete may run only once. A second call throws instead of calling onEnter again.
		if (completed) {
			throw new InvalidOperationException("This task is already completed. Multiple call to OperationCompleted is not allowed.");
		}

		context.onEnter();
		completed = true;
	}

	/**
	 * Invokes the callback with the supplied state on the current thread, but
	 * does not complete the operation.
	 *
	 * @param callback The method to invoke.
	 * @param state An object containing data to be used by the delegate.
	 */
	public void post(ContextAction callback, Object state) {
		if (callback == null) {
			throw new ArgumentNullException("d");
		}

		if (completed) {
			throw new InvalidOperationException("This task is already completed. Multiple call to Post is not allowed.");
		}

		// Unlike postCompleted, this leaves the operation open, so it may be called any number of
		// times before complete.
		context.postCallback(callback, state);
	}

	/**
	 * Invokes the callback with the supplied state on the current thread, then
	 * completes the operation.
	 *
	 * @param callback The method to invoke.
	 * @param state An object containing data to be used by the delegate.
	 */
	public void postCompleted(ContextAction callback, Object state) {
		if (callback == null) {
			throw new ArgumentNullException("d");
		}

		// Checked here as well as in post, so the error message names PostOperationCompleted.
		if (completed) {
			throw new InvalidOperationException("This task is already completed. Multiple call to PostOperationCompleted is not allowed.");
		}

		// Post must come before complete, because post throws once completed is set.
		post(callback, state);
		complete();
	}
}
