/*
 * Adds minimum and maximum lengths to the Code 128 options. Both start at 0, and nothing checks
 * that minLength stays at or below maxLength.
 */
package com.aspose.python.barcode.internal.options;

public class Code128RangeOptions extends Code128Options
{
	private int minLength;
	private int maxLength;

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int value) {
		minLength = value;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int value) {
		maxLength = value;
	}
}
