/*
 * Abstract layer over RecordBase with no members; FrameParams extends it.
 */
package com.aspose.python.barcode.internal.params;

public abstract class FrameBase extends RecordBase
{
	protected FrameBase(RecordBase owner)
	{
		super(owner);
	}
}
