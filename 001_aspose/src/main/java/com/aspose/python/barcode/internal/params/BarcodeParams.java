/*
 * Abstract layer that adds nothing to RecordBase; its protected constructor only forwards the
 * owner record.
 */
package com.aspose.python.barcode.internal.params;

public abstract class BarcodeParams extends RecordBase
{
	protected BarcodeParams(RecordBase owner)
	{
		super(owner);
	}
}
