package com.aspose.python.barcode.internal.decoding;

public class StartState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		// The descriptor counts itself, so 10 means nine data codewords at indexes 1 to 9.
		remainingCodewords[0] = codewords[0]; // How many codewords were there?
		// Start after the length codeword.
		codewordIndex[0] = 1;
		remainingCodewords[0]--; // Codeword length isn't actually valid data.

		// Default to text latch mode.
		return EncodingMode.TextLatchMode;
	}
}
