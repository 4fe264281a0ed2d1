package com.aspose.python.barcode.internal.async2;

/**
 * Data for the DoWork event.
 *
 */
public class DoWorkArgs extends CancellableArgs {
	private Object argument;
	/**
	 * The result stays null unless a DoWork handler sets it. BackgroundWorker reads it into the
	 * completion args even when the work threw.
	 */
	private Object result;

	/**
	 * Initializes a new instance of the DoWorkArgs class.
	 *
	 * @param argument A value that specifies tasks for a BackgroundWorker to
	 *            execute.
	 */
	public DoWorkArgs(Object argument) {
		this.argument = argument;
	}

	/**
	 * Gets the argument passed to the background operation.
	 *
	 * @return The argument passed to the background operation.
	 */
	public Object getArgument() {
		return this.argument;
	}

	/**
	 * Gets or sets a value that you can set as the result of background work,
	 * in order to make the result available to the RunWorkerCompleted event
	 * handler.
	 *
	 * @return Gets or sets a value that you can set as the result of background
	 *         work, in order to make the result available to the
	 *         RunWorkerCompleted event handler.
	 */
	public Object getResult() {
		return this.result;
	}

	public void setResult(Object value) {
		this.result = value;
	}
}
