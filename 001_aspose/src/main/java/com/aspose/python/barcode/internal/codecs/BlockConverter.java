/*
 * Declares one operation that takes a source byte block with offset and counts, source and
 * destination PixelFormat values, and a destination block with offset.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public interface BlockConverter {

    int convert(PixelFormat srcFormat, byte[] srcBlock, int srcPos, int srcCount,
                int count, int countY, PixelFormat dstFormat, byte[] dstBlock, int dstPos);
}
