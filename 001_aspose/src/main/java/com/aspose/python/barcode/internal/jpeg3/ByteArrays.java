/*
 * Thin wrapper that forwards a byte range copy unchanged to ArrayCopier.copyBytes.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;

public class ByteArrays
{
	public static void copyBytes(byte[] src, int srcStartIndex, byte[] dst, int dstStartIndex, int length)
	{
		ArrayCopier.copyBytes(src, srcStartIndex, dst, dstStartIndex, length);
	}
}
