/*
 * Exception holding a replaceable text payload that getValue and getText both return unchanged; no
 * message is passed to the superclass.
 */
package com.aspose.python.pdf.internal.exceptions3;

public class MessageException extends OperationException {
	final static long VERSION5 = 39489472L;
	private String text;

	public MessageException (String text) {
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
}
