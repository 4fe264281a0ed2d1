package com.aspose.barcode.barcoderecognition;

/**
 The X dimension mode. X dimension is the size of the smallest element of a barcode.
 */
public enum XDimensionMode
{

	/**
	Algorithm detect X dimension automatically.
	*/
	AUTO(0),

	/**
	SmallX dimension.
	*/
	SMALL(1),

	/**
	Normal X dimension.
	*/
	NORMAL(2),

	/**
	Large X dimension.
	*/
	LARGE(3),

	/**
	Minimal X dimension.
	 */
	USE_MINIMAL_X_DIMENSION(4);


	private final int intValue;

	public int getValue() {
		return intValue;
	}

	private XDimensionMode(int value)
	{
		intValue = value;
	}

	/**
	 * Maps 0 to 4 back to a constant by linear search. Any other number throws
	 * IllegalArgumentException rather than returning null.
	 */
	public static XDimensionMode fromValue(int value) {
		for (XDimensionMode v : values()) {
			if (v.getValue() == value)
				return v;
		}
		throw new IllegalArgumentException("Unknown XDimensionMode value: " + value);
	}
}
