/*
 * Decodes a Code 11 line: the first and last elements are dropped, each remaining element becomes
 * a digit or '-', and when checksum validation is on the trailing check characters are verified
 * and removed from the text.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class Code11Decoder extends SymbologyDecoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new Code11Decoder();
	}

	@Override
	public DecodeResult decode(Integer[] line, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		DecodeResult decodeResult = new DecodeResult(DecodeType.CODE_11, line);

		String body = toDigitString(IntArrays.subArray(line, 1, line.length - 2));
		if (StringHelper.isNullOrEmpty(body))
			return null;

		// With checksum validation OFF the check characters stay in the returned text.
		if (ChecksumValidation.OFF != options.checksumMode)
		{
			ChecksumSplit result = verifyChecksum(body);
			if (null == result)
				return null;

			decodeResult.checksumText = result.checksum;
			decodeResult.checksumStatus = 3;
			body = result.body;
		}

		decodeResult.text = body;
		return decodeResult;
	}

	/**
	 * Only the value modulo 100 counts: 7 gives "7", while 10 or 110 give '-'.
	 */
	protected String toDigitString(Integer[] input)
	{
		MutableText strVal = new MutableText();
		for (int i = 0; i < input.length; i++)
		{
			int value = input[i] % 100;
			if (value < 10)
				strVal.append(DigitFormat.formatDigit(value));
			else
				strVal.append('-');
		}
		return strVal.toString();
	}

	/**
	 * Bodies of 12 or more characters end in two check characters, shorter ones in one;
	 * "123456789012" splits into data "1234567890" and checks "12", while "1234" splits into "123"
	 * and "4".
	 */
	protected ChecksumSplit verifyChecksum(String input)
	{
		// decode checksum characters
		ChecksumSplit decodeResult = new ChecksumSplit();
		String result = null;
		String buffer = input;
		boolean flag = buffer.length() >= 12;
		String checksum1 = flag ? StringHelper.substringRange(buffer, buffer.length() - 2, 2) : StringHelper.substringRange(buffer, buffer.length() - 1, 1);
		String checksum2 = null;
		String data = flag ? StringHelper.substringRange(buffer, 0, buffer.length() - 2) : StringHelper.substringRange(buffer, 0, buffer.length() - 1);

		ChecksumCalculator checksumCalculator = new ChecksumFactory().forDecodeType(DecodeType.CODE_11, data);
		if (checksumCalculator != null)
		{
			String check = checksumCalculator.calculate();
			if (check != null)
			{
				// For a one-character check only the first calculated character is compared.
				check = !flag ? StringHelper.substringRange(check, 0, 1) : check;
				checksum2 = check;
			}
		}
		result = checksum2;

		// A missing calculator, a null result or a mismatch all reject the line.
		if (result != null && StringHelper.equalsString(result, checksum1))
		{
			decodeResult.checksum = checksum2;
			decodeResult.body = data;
		}
		else
		{
			return null;
		}

		return decodeResult;
	}
}
