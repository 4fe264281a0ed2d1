package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.TargetInvocationException;

/**
 * Data for an asynchronous operation completion notification.
 *
 */
public class CompletedArgs extends DefaultMarker {
	private Exception error;
	private boolean cancelled;
	private Object userState;

	/**
	 * Any of the three values may be null or false; none of them is checked here.
	 */
	public CompletedArgs(Exception error, boolean cancelled, Object userState) {
		this.error = error;
		this.cancelled = cancelled;
		this.userState = userState;
	}

	/**
	 * Checks for errors and cancellation state, and throws the appropriate
	 * exception.
	 *
	 */
	protected void throwIfError() {
		// The error is checked before cancellation, so work that both failed and was cancelled
		// reports the failure, wrapped in TargetInvocationException.
		if (error != null) {
			throw new TargetInvocationException(error);
		}

		if (cancelled) {
			throw new InvalidOperationException("The operation was cancelled");
		}
	}

	/**
	 * Returns the cancellation state of a completed asynchronous processing
	 * operation.
	 *
	 * @return a bool that notifies whether an asynchronous processing operation
	 *         was canceled.
	 */
	public boolean isCancelled() {
		return this.cancelled;
	}

	/**
	 * Returns the error state of a completed asynchronous processing operation.
	 *
	 * @return an Exception that notifies whether an error occurred in the
	 *         processing of an asynchronous operation.
	 */
	public Exception getError() {
		return this.error;
	}

	/**
	 * Returns a unique identifier for the asynchronous task.
	 *
	 * @return an object that uniquely identifies the asynchronous task.
	 */
	public Object getUserState() {
		return this.userState;
	}
}
