/*
 * Decodes byte compaction. Data codewords are gathered in groups of five. Each full group is read
 * as a base-900 number and split into six bytes, which are appended to context.byteBuffer as chars
 * 0–255. Pdf417Decoder.decodeSymbol ends the run at the first control codeword or at the end of
 * data, and the mode it yields is returned. A last group of one to four codewords, or a group kept
 * as padding, is copied one codeword per char.
 */
package com.aspose.python.barcode.internal.decoding;

import java.math.BigInteger;

public class ByteLatchState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		int initialCodewordIndex = codewordIndex[0];
		int byteLatchState = 0;
		int[] sixCodewords = new int[5];
		int[] byteValues = new int[6];
		boolean padding = false;
		int counter;
		BigInteger byteString;

		while ((remainingCodewords[0] >= 0))
		{
			EncodingMode[] outMode = new EncodingMode[] { currentMode };
			if (Pdf417Decoder.decodeSymbol(codewords, codewordIndex, remainingCodewords, context, outMode))
			{
				// Loop Control
				currentMode = outMode[0];
				break;
			}
			currentMode = outMode[0];

			sixCodewords[byteLatchState++] = codewords[codewordIndex[0]];
			// A full group counts as padding when this is the last counted codeword or the next
			// one is a control codeword, and all five values are at most 255.
			padding = (byteLatchState == 5) && (remainingCodewords[0] == 1 || (codewords.length > codewordIndex[0] + 1 &&
																				 codewords[codewordIndex[0] + 1] >= 900)) &&
							  sixCodewords[0] <= 255 && sixCodewords[1] <= 255 && sixCodewords[2] <= 255 && sixCodewords[3] <= 255 &&
							  sixCodewords[4] <= 255;

			// initialCodewordIndex - 1 is the latch codeword that decodeSymbol just skipped. After
			// 924, every five-codeword group is decoded as six bytes.
			if (codewords[initialCodewordIndex - 1] == Pdf417Decoder.LATCH_BYTE_924)
			{
				padding = false;
			}

			if (byteLatchState == 5 && !padding)
			{
				byteString = BigInteger.valueOf(sixCodewords[0]);
				for (counter = 1; counter < 5; counter++)
				{
					byteString = byteString.multiply(BigInteger.valueOf(900L)).add(BigInteger.valueOf(sixCodewords[counter]));
				}

				// The bytes are filled from the last slot back. Example: codewords 0,0,0,1,0 give
				// 900 = 3*256+132, so the bytes are 0,0,0,0,3,132.
				for (counter = 0; counter <= 5; counter++)
				{
					byteValues[5 - counter] = byteString.mod(BigInteger.valueOf(256)).intValue();
					byteString = byteString.divide(BigInteger.valueOf(256));
				}

				for (counter = 0; counter <= 5; counter++)
				{
					context.byteBuffer.append((char)byteValues[counter]);
				}
				byteLatchState = 0;
			}
			codewordIndex[0]++;
			remainingCodewords[0]--;
		}

		if ((byteLatchState > 0 && byteLatchState < 5) || (padding))
		{
			for (counter = 0; counter < byteLatchState; counter++)
			{
				context.byteBuffer.append((char)sixCodewords[counter]);
			}
		}
		return currentMode;
	}
}
