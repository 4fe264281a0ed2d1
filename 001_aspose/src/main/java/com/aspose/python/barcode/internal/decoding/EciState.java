/*
 * Handles an ECI codeword. Bytes collected so far are decoded under the old ECI value before
 * readEciValue reads the new one, and decoding resumes in the mode saved in previousMode.
 * storeMacroField also calls flushText to move pending bytes into text.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.decoding5.EciDecoder;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class EciState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		EciState.flushText(context);
		context.eciValue = readEciValue(codewords, codewordIndex, remainingCodewords);
		return context.previousMode;
	}

	static void flushText(DecodingContext context)
	{
		if (0 == context.byteBuffer.getLength())
		{
			return;
		}

		// Below 3, each byte char is kept as is. Either branch starts a fresh buffer, so no byte
		// is decoded twice.
		if (context.eciValue < 3)
		{
			context.textBuffer.append(context.byteBuffer.toString());
			context.byteBuffer = new MutableText();
		}
		else
		{
			context.textBuffer.append(EciDecoder.decode(context.eciValue, context.byteBuffer.toString()));
			context.byteBuffer = new MutableText();
		}
	}

	int readEciValue(int[] codewords, int[] codewordIndex, int[] remainingCodewords)
	{
		int eciValue = 0;

		// With data codewords 0–899: 927 gives 0–899, 926 gives 900–810899 (0,5 gives 905), and
		// 925 gives 810900–811799. Any other codeword returns 0 and moves nothing.
		switch (codewords[codewordIndex[0]])
		{
			case Pdf417Decoder.ECI_LATCH_927:
				eciValue = codewords[codewordIndex[0] + 1];
				codewordIndex[0] += 2;
				remainingCodewords[0] -= 2;
				break;
			case Pdf417Decoder.ECI_LATCH_926:
				eciValue = (codewords[codewordIndex[0] + 1] + 1) * 900 + codewords[codewordIndex[0] + 2];
				codewordIndex[0] += 3;
				remainingCodewords[0] -= 3;
				break;
			case Pdf417Decoder.ECI_LATCH_925:
				eciValue = codewords[codewordIndex[0] + 1] + 810900;
				codewordIndex[0] += 2;
				remainingCodewords[0] -= 2;
				break;
			default:
				// illegal ECI value
			break;
		}

		return eciValue;
	}
}
