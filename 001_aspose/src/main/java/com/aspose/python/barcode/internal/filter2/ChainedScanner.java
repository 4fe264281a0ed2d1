/*
 * Filter base that wraps another filter and reports that filter's level count as its own; the
 * wrapped filter is set once, in the constructor.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.timing.BoolCheck;

abstract class ChainedScanner extends FilterBase
{
	protected FilterBase delegate;

	@Override
	public int getLevelCount()
	{
		return this.delegate.getLevelCount();
	}
	
	public ChainedScanner(FilterBase scanner, DecodeOptions hints, BoolCheck context)
	{
		super(hints, context);
		this.delegate = scanner;
	}
}
