package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;

/**
 * HIBC LIC data in a Code 39 line: the text starts with '+' but not "+/" (PAS), and its last
 * character is the HIBC check character of the characters before it.
 */
class HibcCode39LicDecoder extends Code39Decoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new HibcCode39LicDecoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType decodeType, DecodeOptions options)
	{
		String text = IntArrays.rangeToText(values, 1, values.length - 2);
		if (text.length() < 3 || text.charAt(0) != '+' || text.charAt(1) == '/')
		{
			return null;
		}
		String check = new HibcChecksum(text.substring(0, text.length() - 1)).calculate();
		if (null == check || check.isEmpty() || check.charAt(0) != text.charAt(text.length() - 1))
		{
			return null;
		}
		DecodeResult result = new DecodeResult(DecodeType.HIBC_CODE_39_LIC, values);
		result.checksumText = text.substring(text.length() - 1);
		result.checksumStatus = 3;
		result.text = text;
		return result;
	}
}
