package com.aspose.python.barcode.internal.decode3;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * What the pattern searches need to know of a table pattern: how many elements and modules it
 * spans, the color it starts with and the symbology it belongs to.
 */
public class PatternBase
{
	public SingleDecodeType decodeType;

	public boolean inverted;

	/**
	 * The number of bars and spaces.
	 */
	public int elementCount;

	/**
	 * The total width in modules.
	 */
	public int moduleCount;

	public PatternBase(BarElement element, SingleDecodeType decodeType)
	{
		this.decodeType = decodeType;
		this.inverted = element.inverted;
		this.elementCount = element.bits.length;
		int modules = 0;
		for (int i = 0; i < element.bits.length; i++)
		{
			modules += element.bits[i] & 0xFF;
		}
		this.moduleCount = modules;
	}
}
