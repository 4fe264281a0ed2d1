/*
 * Abstract layer over RecordBase with no members; ShapeParams extends it.
 */
package com.aspose.python.barcode.internal.params;

public abstract class ShapeBase extends RecordBase
{
	protected ShapeBase(RecordBase owner)
	{
		super(owner);
	}
}
