/*
 * Holds a data string and a spacing length. Changing the data reports "Data" to an optional
 * listener. Setting a space attaches a non-negative validator to that Length.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.render.NonNegativeValidator;
import com.aspose.python.barcode.internal.render.StringListener;

/** Data segment. */
final class DataSegment {

	private String data;
	private Length space;

	private StringListener listener;

	public DataSegment() {
	}

	public String getData() {
		return this.data;
	}

	public void setData(String value) {
		// Only a real change fires the listener, so setting an equal value is silent.
		if (!StringHelper.equalsString(data, value)) {
			data = value;
			notifyListener("Data");
		}
	}

	public Length getSpace() {
		return space;
	}

	public void setSpace(Length length) {
		// A null length is ignored and the previous space is kept.
		if (null != length) {
			this.space = length;
			this.space.setValidator(new NonNegativeValidator("Space"));
		}
	}
	
	private void notifyListener(String name) {
		if (listener != null) {
			listener.accept(name);
		}
	}
	
	final void setListener(StringListener listener) {
		this.listener = listener;
	}
}
