/*
 * Returns text mode; decodeCodewords sets the flag for this mode before dispatch.
 */
package com.aspose.python.barcode.internal.decoding;

public class NoOpState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		return EncodingMode.TextLatchMode;
	}
}
