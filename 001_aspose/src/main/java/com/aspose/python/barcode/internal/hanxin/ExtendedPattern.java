package com.aspose.python.barcode.internal.hanxin;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.ScanResult;

/**
 * Represents a pattern detected in a HanXin symbol
 */
public class ExtendedPattern extends ScanResult
{
	/**
	 * start and end go through copy() because PatternPair and HanXinDetector shift, scale and
	 * reassign them on the pattern.
	 */
	public ExtendedPattern(ScanResult result, IntPoint start, IntPoint end)
	{
		super(result);
		this.start = start.copy();
		this.end = end.copy();
	}
	
	public ExtendedPattern(ExtendedPattern pattern)
	{
		super(pattern);
		start = pattern.start.copy();
		end = pattern.end.copy();
	}

	/**
	 * Gets start symbol position in the original image
	 */
	public IntPoint start = IntPoint.ORIGIN.copy();

	/**
	 * Gets end symbol position in the original image
	 */
	public IntPoint end = IntPoint.ORIGIN.copy();

	
	/** 
	 Creates a deep copy of this {@link ExtendedPattern} object.
	*/
	@Override
	public ScanResult copy()
	{
		// Overridden so that copies made through a ScanResult reference keep start and end.
		return new ExtendedPattern(this);
	}
}
