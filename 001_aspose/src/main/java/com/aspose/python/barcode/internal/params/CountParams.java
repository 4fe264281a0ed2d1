/*
 * Holds a single integer count on top of BarcodeParams, with no range check.
 */
package com.aspose.python.barcode.internal.params;

public class CountParams extends BarcodeParams
{
	public CountParams(RecordBase owner)
	{
		super(owner);
	}

	private int count;
	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}
}
