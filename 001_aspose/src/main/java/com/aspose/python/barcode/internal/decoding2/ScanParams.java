/*
 * Holds three scan settings, an integer threshold and strict and reversed flags, as a plain
 * mutable holder with no validation and Java's zero and false as defaults.
 */
package com.aspose.python.barcode.internal.decoding2;

class ScanParams
{
	private int threshold;
	private boolean strict;
	private boolean reversed;
	public int getThreshold()
	{
		return threshold;
	}
	public void setThreshold(int value)
	{
		threshold = value;
	}
	public boolean getStrict()
	{
		return strict;
	}
	public void setStrict(boolean value)
	{
		strict = value;
	}
	public boolean getReversed()
	{
		return reversed;
	}
	public void setReversed(boolean value)
	{
		reversed = value;
	}
}
