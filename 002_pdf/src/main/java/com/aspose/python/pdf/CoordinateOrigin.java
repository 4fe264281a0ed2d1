package com.aspose.python.pdf;

public enum CoordinateOrigin {
	BaseLine(0),
	Descender(1);

	private final int value;

	CoordinateOrigin(int newValue) {
		value = newValue;
	}
		
	/**
	 * Gets the Java value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Gets the CoordinateOrigin value by Java value.
	 */

	public static CoordinateOrigin getByValue(int value) {
		// An unknown value throws IllegalArgumentException instead of returning null.
		for (CoordinateOrigin enumValue : CoordinateOrigin.values()) {
			if (enumValue.getValue() == value)
				return enumValue;
		}

		throw new IllegalArgumentException("No CoordinateOrigin with value " + value);
	}
}
