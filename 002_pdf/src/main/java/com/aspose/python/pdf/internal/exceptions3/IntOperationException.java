/*
 * Exception carrying a mutable int payload; getIntValue returns it raw, while getValue boxes it
 * into a new Integer on each call.
 */
package com.aspose.python.pdf.internal.exceptions3;

public class IntOperationException extends OperationException {
	final static long VERSION2 = 39489472L;
	private int value;

	public IntOperationException (int value) {
		this.value = value;
	}

	@Override
	public Object getValue () {
		return new Integer(value);
	}

	public int getIntValue () {
		return value;
	}

	public void setIntValue (int value) {
		this.value = value;
	}
}
