package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.bitstream.ByteStream;
import com.aspose.python.barcode.internal.rendering3.System.Text.MutableText;

public interface SegmentDecoder
{
	int decode(ByteStream stream, int[] offset, MutableText[] result, int state);
}
