/*
 * Rejects a requested size above either positive cap, the pixel count or the array limit, by
 * throwing OutOfMemoryException; nonpositive caps are ignored.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;

class LimitChecker
{
	static void checkLimit(long neededSize)
	{
		if (ImageBufferAllocator.getMaxPixelCount() > 0 && neededSize > ImageBufferAllocator.getMaxPixelCount() || ArrayAllocator.getLimit() > 0 && neededSize > ArrayAllocator.getLimit())
		{
			throw new OutOfMemoryException();
		}
	}
}
