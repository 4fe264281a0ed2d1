package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

/**
 * Data for cancellable async events.
 *
 */
public class CancellableArgs extends DefaultMarker {
	private boolean cancel;

	/**
	 * Starts uncancelled.
	 */
	public CancellableArgs() {
		this(false);
	}

	public CancellableArgs(boolean cancel) {
		this.cancel = cancel;
	}

	/**
	 * Gets or sets a value indicating whether the async operation should be
	 * canceled.
	 *
	 * @return true if the async operation should be canceled; otherwise, false.
	 *         The default is false.
	 */
	public boolean getCancel() {
		return this.cancel;
	}

	/**
	 * BackgroundWorker reads this after DoWork to report cancellation, but resets it to false if
	 * the work threw.
	 */
	public void setCancel(boolean value) {
		this.cancel = value;
	}
}
