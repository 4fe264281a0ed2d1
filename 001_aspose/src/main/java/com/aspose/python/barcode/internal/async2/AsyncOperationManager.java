package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.threading.ThreadContext;

/**
 * Provides methods for use by asynchronous components to access the lifetime
 * services of the asynchronous operation.
 *
 */
public class AsyncOperationManager {
	/**
	 * Returns the current thread context
	 *
	 * @return The AsyncOperation thread context.
	 */
	public static ThreadContext currentContext() {
		// Installs a new ThreadContext when none is current, then reads the current one back.
		if (ThreadContext.current() == null) {
			ThreadContext.setCurrent(new ThreadContext());
		}

		return ThreadContext.current();
	}

	/**
	 * Sets the current AsyncOperation thread context.
	 *
	 * @param context the AsyncOperation thread context.
	 */
	public static void setContext(ThreadContext context) {
		// Replaces the context that currentContext would otherwise return or create for this
		// thread.
		ThreadContext.setCurrent(context);
	}

	/**
	 * Gets an AsyncOperation bound to the current thread context for tracking
	 * the lifetime of an asynchronous operation.
	 *
	 * @param userSuppliedState an object used to differentiate individual
	 *            asynchronous operations.
	 * @return An AsyncOperation for tracking the duration of a particular
	 *         asynchronous operation.
	 */
	public static AsyncOperation createOperation(Object userSuppliedState) {
		// Each call makes a new operation, which calls onExit on the context at once. The
		// operation must later be completed to make the matching onEnter.
		return new AsyncOperation(currentContext(), userSuppliedState);
	}
}
