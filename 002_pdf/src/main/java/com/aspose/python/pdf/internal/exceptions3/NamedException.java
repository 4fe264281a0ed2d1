/*
 * Exception whose only state is a text string, set at construction or by setText and reported
 * as-is by getValue and getText.
 */
package com.aspose.python.pdf.internal.exceptions3;

public class NamedException extends OperationException {
	final static long VERSION6 = 86461616L;
	private String text;

	public NamedException (String text) {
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
