/*
 * Abstract record type with no members of its own; its constructor only forwards the owner to
 * RecordBase.
 */
package com.aspose.python.barcode.internal.params;

public abstract class TextBase extends RecordBase
{
	protected TextBase(RecordBase owner)
	{
		super(owner);
	}
}
