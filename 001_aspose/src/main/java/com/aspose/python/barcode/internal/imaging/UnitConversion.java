package com.aspose.python.barcode.internal.imaging;

/**
 * Helper class for different unit conversions.
 *
 */
class UnitConversion {
	/**
	 * Constant factor to convert inches to meters.
	 */
	public static final double METERS_PER_INCH = 0.0254;
	/**
	 * Resolution in dots per inch.
	 */
	public static final double DPI = 96.0;

	/**
	 * Used by public interfaces that take a value in inches and internal code that
	 * needs to work with a value expressed in meters.
	 *
	 * @param value
	 *            The value in inches.
	 * @return Converted value in meters.
	 */
	public static double inchesToMeters(final double value) {
		// Example: 10 inches give 0.254 meters.
		return value * UnitConversion.METERS_PER_INCH;
	}

	/**
	 * Used by public interfaces that return a value in inches from an internal code
	 * that works with a value expressed in meters.
	 *
	 * @param value
	 *            The value in meters.
	 * @return Converted value in inches.
	 */
	public static double metersToInches(final double value) {
		// Example: 0.0254 m gives 1 inch, which is 96 pixels at DPI; hence PIXELS_PER_METER = 96 /
		// 0.0254.
		return value / UnitConversion.METERS_PER_INCH;
	}

	/**
	 * The number of pixels per meter at {@link #DPI}.
	 */
	public static final double PIXELS_PER_METER = 3779.527559055118;
}
