package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Allows the client to specify whether the state of another object is No,
 * Yes(True) or Default.
 *
 */
public final class TriState extends EnumBase {
	/**
	 * Represents No or false.
	 */
	public static final int No = 0;

	/**
	 * Represents Yes or true.
	 */
	public static final int Yes = 1;

	/**
	 * Represents Default.
	 */
	public static final int Default = 2;


	static {
		// Default is a third value, 2, and not the same as No. Code that maps these values to a
		// boolean must handle it.
		register(new PlainInfo(TriState.class, Integer.class) {
			{
				addValue("No", No);
				addValue("Yes", Yes);
				addValue("Default", Default);
			}
		});
	}

}
