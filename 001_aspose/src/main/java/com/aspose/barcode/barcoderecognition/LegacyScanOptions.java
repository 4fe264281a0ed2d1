package com.aspose.barcode.barcoderecognition;

/**
 Legacy scan options.
 */
@Deprecated
public class LegacyScanOptions
{

	/**
	 Use a recognition optimization thin algorithm.
	*/
	private boolean enabled;
	public boolean isEnabled()
	{
		return enabled;
	}
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}

	/**
	 The minimal width of a barcode stripe in pixels (or in units that correspond to the resolution of the image).
	*/
	private int minWidth;
	public int getMinWidth()
	{
		return minWidth;
	}
	/**
	 * Setters store values without checks. Nothing here keeps minWidth at or below maxWidth, and
	 * negative widths are kept as given.
	 */
	public void setMinWidth(int value)
	{
		this.minWidth = value;
	}

	/**
	 The maximal width of barcode in pixels (or in units that correspond to the resolution of the image).
	*/
	private int maxWidth;
	public int getMaxWidth()
	{
		return maxWidth;
	}
	public void setMaxWidth(int value)
	{
		this.maxWidth = value;
	}
}
