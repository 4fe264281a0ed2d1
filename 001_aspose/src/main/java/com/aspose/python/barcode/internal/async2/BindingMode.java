package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Specifies the binding mode of Parameter.
 *
 */
public final class BindingMode extends EnumBase {
	/**
	 * Specifies the input-only binding mode.
	 */
	public static final int OneWay = 0;

	/**
	 * Specifies the in-out binding mode.
	 */
	public static final int TwoWay = 1;

	static {
		// Only 0 and 1 are registered here. Any other int has no name in this enum.
		register(new PlainInfo(BindingMode.class, Integer.class) {
			{
				addValue("OneWay", OneWay);
				addValue("TwoWay", TwoWay);
			}
		});
	}
}
