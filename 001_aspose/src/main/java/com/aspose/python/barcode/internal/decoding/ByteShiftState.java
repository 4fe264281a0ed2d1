/*
 * Handles one shifted byte. Unless the codeword is a control codeword, it is appended to
 * context.byteBuffer as a char, and text mode is returned whatever mode came before the shift.
 */
package com.aspose.python.barcode.internal.decoding;

public class ByteShiftState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		EncodingMode[] outMode = new EncodingMode[] { EncodingMode.Start };
		if (Pdf417Decoder.decodeSymbol(codewords, codewordIndex, remainingCodewords, context, outMode))
		{
			return outMode[0];
		}

		context.byteBuffer.append((char)codewords[codewordIndex[0]++]);
		remainingCodewords[0]--;

		return EncodingMode.TextLatchMode;
	}
}
