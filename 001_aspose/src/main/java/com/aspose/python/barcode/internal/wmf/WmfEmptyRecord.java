/*
 * A WMF empty record whose getType reports 0.
 */
package com.aspose.python.barcode.internal.wmf;

public final class WmfEmptyRecord extends com.aspose.python.barcode.internal.records2.EmptyRecord {
	@Override
	public int getType() {return 0;}
}
