/*
 * Holds one int; getSize5 and setSize2 both work on the field size4.
 */
package com.aspose.python.barcode.internal.params;

public class ShapeParams extends ShapeBase
{
	public ShapeParams(RecordBase owner)
	{
		super(owner);
	}

	private int size4;
	public final int getSize5()
	{
		return size4;
	}

	public final void setSize2(int value)
	{
		size4 = value;
	}
}
