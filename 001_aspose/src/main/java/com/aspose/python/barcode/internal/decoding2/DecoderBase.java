package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.symbology2.LinearBarcodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Code 39 full ASCII: each pair of a shift character ($, %, / or +) and a letter stands for the
 * ASCII character that the generator writes for it (LinearBarcodeWriter.toFullAscii). A line
 * with no shift pair is left to the plain Code 39 decoder.
 */
class DecoderBase extends Code39Decoder
{
	private static final Map<String, Character> PAIRS = new HashMap<String, Character>();

	static
	{
		for (char c = 0; c < 128; c++)
		{
			String code = LinearBarcodeWriter.toFullAscii(c);
			if (code.length() == 2)
			{
				PAIRS.put(code, c);
			}
		}
	}

	@Override
	public SymbologyDecoder copy()
	{
		return new DecoderBase();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType type, DecodeOptions options)
	{
		DecodeResult res = new DecodeResult(DecodeType.CODE_39_FULL_ASCII, values);
		String raw = IntArrays.rangeToText(values, 1, values.length - 2);
		if (StringHelper.isNullOrEmpty(raw))
		{
			return null;
		}
		// The check character is one of the 43 Code 39 characters over the encoded (unexpanded) text.
		if (ChecksumValidation.ON == options.checksumMode)
		{
			ChecksumSplit split = decodeWithCheck(raw, DecodeType.CODE_39_FULL_ASCII, 1);
			if (null == split)
			{
				return null;
			}
			res.checksumText = split.checksum;
			res.checksumStatus = 3;
			raw = split.body;
		}
		StringBuilder text = new StringBuilder();
		boolean shifted = false;
		for (int i = 0; i < raw.length(); i++)
		{
			char c = raw.charAt(i);
			if ("$%/+".indexOf(c) >= 0)
			{
				Character ascii = i + 1 < raw.length() ? PAIRS.get(raw.substring(i, i + 2)) : null;
				if (null == ascii)
				{
					return null;
				}
				text.append(ascii.charValue());
				shifted = true;
				i++;
			}
			else
			{
				text.append(c);
			}
		}
		if (!shifted)
		{
			return null;
		}
		res.text = text.toString();
		return res;
	}
}
