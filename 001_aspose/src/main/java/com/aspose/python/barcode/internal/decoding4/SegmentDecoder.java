/*
 * The contract for one segment: consume bytes from the stream, append to result[0], and return the
 * next state, where -1 ends decoding.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public interface SegmentDecoder
{
	int decode(MemoryStream stream, int[] offset, MutableText[] result, int state);
}
