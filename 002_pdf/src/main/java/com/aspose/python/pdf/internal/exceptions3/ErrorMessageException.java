/*
 * Exception whose payload is a mutable text string; getValue and getText both return that same
 * field, which setText can replace.
 */
package com.aspose.python.pdf.internal.exceptions3;

public class ErrorMessageException extends OperationException {
	final static long VERSION4 = 39489472L;
	private String text;

	public ErrorMessageException (String text) {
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
