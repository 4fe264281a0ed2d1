/*
 * Stores the pending macro field, marks the symbol as terminated, skips one more codeword and
 * continues in text mode.
 */
package com.aspose.python.barcode.internal.decoding;

public class MacroTerminatorState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		Pdf417Decoder.storeMacroField(context);
		context.terminated = true;
		codewordIndex[0]++;
		remainingCodewords[0]--;
		return EncodingMode.TextLatchMode;
	}
}
