/*
 * Decodes numeric compaction. Up to 15 codewords at a time are combined as a base-900 number, and
 * its decimal digits, minus the leading one, are appended to context.byteBuffer. The run ends at a
 * control codeword or the end of data, whose mode is returned, and a shorter last group is emitted
 * the same way.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.math.BigInteger;

class NumericLatchState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		BigInteger byteString = BigInteger.ZERO;
		int i = 0;

		while ((remainingCodewords[0] >= 0))
		{
			EncodingMode[] outMode = new EncodingMode[] { null };
			if (Pdf417Decoder.decodeSymbol(codewords, codewordIndex, remainingCodewords, context, outMode))
			{
				currentMode = outMode[0];
				// Loop Control
				break;
			}
			currentMode = outMode[0];

			byteString = byteString.multiply(BigInteger.valueOf(900L)).add(BigInteger.valueOf(codewords[codewordIndex[0]]));
			i++;
			if (i == 15)
			{
				MutableText temp = new MutableText();
				while (byteString.compareTo(BigInteger.ZERO) > 0)
				{
					temp.appendInt(byteString.mod(BigInteger.valueOf(10)).intValue());
					byteString = byteString.divide(BigInteger.valueOf(10));
				}

				String value = temp.toString();
				// Digits are held least significant first, and walking back from length-2 drops
				// the top digit. Example: codewords 1,624 give 1524, digits "4251", appended
				// "524".
				for (int k = value.length() - 2; k > -1; k--)
				{
					context.byteBuffer.append(value.charAt(k));
				}

				i = 0;
				byteString = BigInteger.ZERO;
			}
			codewordIndex[0]++;
			remainingCodewords[0]--;
		}

		if (i > 0)
		{
			MutableText temp = new MutableText();
			while (byteString.compareTo(BigInteger.ZERO) > 0)
			{
				temp.appendInt(byteString.mod(BigInteger.valueOf(10)).intValue());
				byteString = byteString.divide(BigInteger.valueOf(10));
			}

			String value = temp.toString();
			for (int k = value.length() - 2; k > -1; k--)
			{
				context.byteBuffer.append(value.charAt(k));
			}
		}
		
		return currentMode;
	}
}
