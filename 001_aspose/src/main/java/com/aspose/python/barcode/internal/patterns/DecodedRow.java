/*
 * Mutable pairing of a DimensionRecord with an int pattern; both stay null until their setters
 * run.
 */
package com.aspose.python.barcode.internal.patterns;

class DecodedRow
{
	private DimensionRecord dimensions;
	public DimensionRecord getDimensions()
	{
		return dimensions;
	}
	public void setDimensions(DimensionRecord value)
	{
		dimensions = value;
	}
	private int[] pattern;
	public int[] getPattern()
	{
		return pattern;
	}
	public void setPattern(int[] value)
	{
		pattern = value;
	}
}
