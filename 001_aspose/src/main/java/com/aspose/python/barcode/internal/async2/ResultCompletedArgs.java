package com.aspose.python.barcode.internal.async2;

/**
 * Data for the RunWorkerCompleted event.
 *
 */
public class ResultCompletedArgs extends CompletedArgs {
	private Object result;

	public ResultCompletedArgs(Object result, Exception error, boolean cancelled) {
		// User state is always null for these args.
		super(error, cancelled, null);
		this.result = result;
	}

	/**
	 * Gets a value representing the result of an asynchronous operation
	 *
	 * @return an Object that is the result of an asynchronous operation.
	 */
	public Object getResult() {
		// Reading the result throws if the work failed or was cancelled. Check getError and
		// isCancelled before calling it.
		this.throwIfError();
		return this.result;
	}

	/**
	 * Returns the unique identifier for the asynchronous task.
	 *
	 * @return an Object that identifies the asynchronous task.
	 */
	@Override
	public Object getUserState() {
		return super.getUserState();
	}
}
