package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.symbology2.Code32Encoder;

/**
 * Code 32 (Italian pharmacode) in a Code 39 line: six base-32 characters (Code32Encoder's
 * symbols, most significant first) give a nine-digit number whose last digit is the check digit.
 * The text is "A" and the nine digits.
 */
class Code32Decoder extends Code39Decoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new Code32Decoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType type, DecodeOptions options)
	{
		String raw = IntArrays.rangeToText(values, 1, values.length - 2);
		if (raw.length() != 6)
		{
			return null;
		}
		long number = 0;
		for (int i = 0; i < raw.length(); i++)
		{
			int digit = Code32Encoder.BASE32_SYMBOLS.indexOf(raw.charAt(i));
			if (digit < 0)
			{
				return null;
			}
			number = number * 32 + digit;
		}
		if (number > 999999999L)
		{
			return null;
		}
		String digits = String.format("%09d", number);
		DecodeResult res = new DecodeResult(DecodeType.CODE_32, values);
		if (ChecksumValidation.OFF != options.checksumMode)
		{
			ChecksumSplit split = decodeWithCheck(digits, DecodeType.CODE_32, 1);
			if (null == split)
			{
				return null;
			}
			res.checksumText = split.checksum;
			res.checksumStatus = 3;
		}
		res.text = "A" + digits;
		return res;
	}
}
