package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public interface SegmentDecoder
{
	int decode(ByteStream stream, int[] offset, MutableText[] result, int state);
}
