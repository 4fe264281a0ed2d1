/*
 * Abstract layer over RecordBase that adds nothing; FillParams, LayoutParams and SpacingParams
 * extend it.
 */
package com.aspose.python.barcode.internal.params;

public abstract class ElementBase extends RecordBase
{
	protected ElementBase(RecordBase owner)
	{
		super(owner);
	}
}
