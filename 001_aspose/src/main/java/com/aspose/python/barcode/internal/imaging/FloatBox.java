package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * Auxiliary class. Wraps the given {@code float} value into an object resident
 * on heap.
 *
 */

@Immutable
public class FloatBox {
	/**
	 * Starts at 0.0f. setValue changes this same object, so every holder of the box sees the new
	 * value.
	 */
	private float value;

	public final float getValue() {
		return value;
	}

	public final void setValue(final float value) {
		this.value = value;
	}
}
