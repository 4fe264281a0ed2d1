/*
 * Returns End, which stops the loop in Pdf417Decoder.decodeCodewords.
 */
package com.aspose.python.barcode.internal.decoding;

class EndState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		return EncodingMode.End;
	}
}
