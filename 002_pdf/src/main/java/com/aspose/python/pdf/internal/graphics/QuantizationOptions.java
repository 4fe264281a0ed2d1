package com.aspose.python.pdf.internal.graphics;

/**
 * The quantization options.
 */
public class QuantizationOptions {
	/**
	 * The entries count.
	 */
	private int entriesCount;

	/**
	 * The mode.
	 */
	private int mode = 9;

	/**
	 * The filter type.
	 */
	private int filterType = 2;

	/**
	 * The quantization method.
	 */
	private int colorQuantizationMethod = 1;

	/**
	 * The color compare method.
	 */
	private int colorCompareMethod = 0;

	/**
	 * Initializes a new instance of the QuantizationOptions class.
	 */
	public QuantizationOptions() {
		// The default palette size is 256 entries. The other defaults are field initializers
		// stored as raw ints.
		this.entriesCount = 256;
	}

	/**
	 * Gets the amount of colors to calculate
	 * 
	 * @return The entries count.
	 */
	public int getEntriesCount() {
		return this.entriesCount;
	}

	/**
	 * Sets the amount of colors to calculate
	 * @param data The new entries count.
	 */
	public void setEntriesCount(int data) {
		// No range check is made. Zero, negative or very large counts are stored as given, and the
		// code that reads them must handle them.
		this.entriesCount = data;
	}

	/**
	 * Gets the mode.
	 * 
	 * @return The mode.
	 */
	public int getMode() {
		return this.mode;
	}

	/**
	 * Sets the mode.
	 * @param data The new mode.
	 */
	public void setMode(int data) {
		// Stored unchecked, like the other setters here. This class only holds the values.
		this.mode = data;
	}

	/**
	 * Gets the type of filter to use
	 * 
	 * @return The filter type.
	 */
	public int getFilterType() {
		return this.filterType;
	}

	/**
	 * Sets the type of filter to use
	 * @param data The new filter type.
	 */
	public void setFilterType(int data) {
		this.filterType = data;
	}

	/**
	 * Gets the color quantization method
	 * 
	 * @return The quantization method.
	 */
	public int getColorQuantizationMethod() {
		return this.colorQuantizationMethod;
	}

	/**
	 * Sets the color quantization method
	 * @param data The new quantization method.
	 */
	public void setColorQuantizationMethod(int data) {
		this.colorQuantizationMethod = data;
	}

	/**
	 * Gets the method to use when comparing colors
	 * 
	 * @return The color compare method.
	 */
	public int getColorCompareMethod() {
		return this.colorCompareMethod;
	}

	/**
	 * Sets the method to use when comparing colors
	 * @param data The new color compare method.
	 */
	public void setColorCompareMethod(int data) {
		this.colorCompareMethod = data;
	}
}
