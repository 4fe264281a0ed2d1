package com.aspose.barcode.generation;

/**
 * Barcode length utilities.
 */

public class LengthUtil {
	/**
	 * Dpi by default.
	 */
	public static float defaultDpi = 96.0f;

	/**
	 * Initialize barcode length.
	 * 
	 * @param value Measured value
	 * @param unit  Measurement unit
	 * @return Barcode length entity
	 */
	public static Length create(float value, GraphicsUnit unit) {
		// Each call uses the current defaultDpi, so changing it affects only lengths created
		// afterward.
		return new Length(value, unit);
	}

	/**
	 * Return integer of pixels for the given image length.
	 * 
	 * @param length Barcode length
	 * @return size in pixels
	 */
	public static int toIntPixels(Length length) {
		// Rounds half up to whole pixels, for example 10.5 to 11.
		return length.getIntPixels();
	}
}
