/*
 * Exception carrying replaceable text, which getValue and getText both return unchanged.
 */
package com.aspose.python.pdf.internal.exceptions3;

public class UnknownOperationException extends OperationException {
	final static long VERSION3 = 86461716L;
	private String text;

	public UnknownOperationException (String text) {
		this.text = text;
	}

	@Override
	public Object getValue () {
		return text;
	}

	public String getText () {
		return text;
	}

	public void setText (String text) {
		this.text = text;
	}

	/**
	 * The printed form is rebuilt from text on each call; the superclass gets no message, so
	 * getMessage is null.
	 */
	@Override
	public String toString () {
		return "Unknown operation: " + text;
	}
}
