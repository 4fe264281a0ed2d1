/*
 * Integer constants for the container formats that PayloadDecoder accepts, plus UNKNOWN. A static
 * block passes each constant's name and value to register.
 */
package com.aspose.python.barcode.internal.qrcode2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final public class QrVersion extends EnumBase {
	/**
	 * Unknown format
	 */
	public static final int UNKNOWN = 0;

	/**
	 * Format code 0x10000
	 */
	public static final int VERSION10 = 1;

	/**
	 * Format code 0x20001
	 */
	public static final int VERSION21 = 2;

	/**
	 * Format code 0x20002
	 */
	public static final int VERSION22 = 3;

	static {
		register(new PlainInfo(QrVersion.class, Integer.class) {
			{
				addValue("Unknown", 0L);
				addValue("Version10", 1L);
				addValue("Version21", 2L);
				addValue("Version22", 3L);
			}
		});
	}

	/**
	 * The private constructor means the class cannot be instantiated.
	 */
	private QrVersion() {
	}
}
