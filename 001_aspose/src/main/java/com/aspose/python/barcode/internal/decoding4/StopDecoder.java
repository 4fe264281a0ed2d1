package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.bitstream.ByteStream;
import com.aspose.python.barcode.internal.rendering3.System.Text.MutableText;

public class StopDecoder implements SegmentDecoder
{
	@Override
	public int decode(ByteStream stream, int[] offset, MutableText[] result, int state)
	{
		return -1;
	}
}
