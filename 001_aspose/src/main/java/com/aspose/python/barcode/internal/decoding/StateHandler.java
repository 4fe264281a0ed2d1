/*
 * One decoding mode: it consumes codewords through the shared index and count arrays and returns
 * the next mode.
 */
package com.aspose.python.barcode.internal.decoding;

public interface StateHandler
{
	public EncodingMode decode(int codewords[], int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode);
}
