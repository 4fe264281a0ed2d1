package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

/**
 * Data for the ProgressChanged event.
 *
 */
public class ProgressArgs extends DefaultMarker {
	private int progressPercentage;
	private Object userState;

	/**
	 * Initializes a new instance of the ProgressArgs class.
	 *
	 * @param progressPercentage The percentage, from 0 to 100, of the
	 *            background operation that is complete.
	 * @param userState The unique user state.
	 */
	public ProgressArgs(int progressPercentage, Object userState) {
		// The percentage is stored as given. A value outside 0 to 100 is kept unchanged.
		this.progressPercentage = progressPercentage;
		this.userState = userState;
	}

	public int getProgressPercentage() {
		return progressPercentage;
	}

	public Object getUserState() {
		return userState;
	}
}
