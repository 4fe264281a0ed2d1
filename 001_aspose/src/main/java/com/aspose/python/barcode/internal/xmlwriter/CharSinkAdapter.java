/*
 * Forwards every character block written to this sink straight to the wrapped text writer,
 * unchanged.
 */
package com.aspose.python.barcode.internal.xmlwriter;

public class CharSinkAdapter extends CharSink {
	private TextWriterCore target;

	public CharSinkAdapter(TextWriterCore target) {
		this.target = target;
	}

	@Override
	public void write(char[] chars, int index, int count) {
		this.target.write(chars, index, count);
	}
}
