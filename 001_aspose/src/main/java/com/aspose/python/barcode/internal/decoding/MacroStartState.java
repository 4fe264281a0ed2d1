/*
 * Handles a macro start codeword. It stores the message text so far, then reads the two-codeword
 * segment index and the following data codewords as a base-900 file id. The index goes to
 * context.segmentId and the id, as a decimal string, to context.segmentName. The mode from the
 * control codeword that ends the id is returned.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.math.BigInteger;

class MacroStartState implements StateHandler
{
	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		// Runs while macroField is still the old value, so the message text is saved before
		// CONTROL_HEADER takes over.
		Pdf417Decoder.storeMacroField(context);
		context.macroField = DecodingContext.MacroField.CONTROL_HEADER;

		// Combines the two codewords as c1*900+c2; the first multiply on zero changes nothing.
		BigInteger state = BigInteger.ZERO;
		state = state.multiply(BigInteger.valueOf(900));
		state = state.add(BigInteger.valueOf(codewords[codewordIndex[0]++]));

		state = state.multiply(BigInteger.valueOf(900));
		state = state.add(BigInteger.valueOf(codewords[codewordIndex[0]++]));

		remainingCodewords[0] -= 2;

		MutableText temp = new MutableText();

		CodewordList data = new CodewordList();
		while (state.compareTo(BigInteger.ZERO) > 0)
		{
			temp.appendInt(state.mod(BigInteger.valueOf(10)).intValue());
			state = state.divide(BigInteger.valueOf(10));
		}
		String value = temp.toString();

		// Digits were stored least significant first, so walking back from length-2 rebuilds them
		// in order and drops the most significant one. Example: codewords 1,101 give 1001, digits
		// "1001", kept "001", segmentId 1.
		for (int i = value.length() - 2; i > -1; i--)
		{
			data.add(Integer.valueOf(value.charAt(i)));
		}

		int length;
		length = data.size();
		String str = "";


		for (int i = 0; i < length; i++)
		{
			str = StringHelper.appendChar(str, (char)data.get(i).intValue());
		}
		context.segmentId = DigitFormat.parse(str);

		temp = new MutableText();
		data = new CodewordList();
		while ((remainingCodewords[0] >= 0))
		{
			EncodingMode[] outMode = new EncodingMode[] { null };
			if (Pdf417Decoder.decodeSymbol(codewords, codewordIndex, remainingCodewords, context, outMode))
			{
				// Loop Control
				currentMode = outMode[0];
				break;
			}

			if (outMode[0] != currentMode)
			{
				currentMode = outMode[0];
				break;
			}
			data.add(Integer.valueOf(codewords[codewordIndex[0]]));
			codewordIndex[0]++;
			remainingCodewords[0]--;
		}
		// After reversal, the first collected codeword is the most significant base-900 digit.
		// Codewords 1,5 give 1*900+5 = 905; no codewords give "0".
		data.reverse();
		length = data.size();
		BigInteger counter = BigInteger.ZERO;
		BigInteger temp2 = BigInteger.ONE;
		for (int i = 0; i < length; i++)
		{
			counter = counter.add(BigInteger.valueOf(data.get(i).intValue()).multiply(temp2));
			temp2 = temp2.multiply(BigInteger.valueOf(900));
		}
		context.segmentName = counter.toString();

		return currentMode;
	}
}
