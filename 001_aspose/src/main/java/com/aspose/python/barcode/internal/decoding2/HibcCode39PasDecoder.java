package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;

/**
 * HIBC PAS data in a Code 39 line: the text starts with "+/" and its last character is the HIBC
 * check character of the characters before it.
 */
class HibcCode39PasDecoder extends Code39Decoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new HibcCode39PasDecoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType decodeType, DecodeOptions options)
	{
		String text = IntArrays.rangeToText(values, 1, values.length - 2);
		if (text.length() < 3 || !text.startsWith("+/"))
		{
			return null;
		}
		String check = new HibcChecksum(text.substring(0, text.length() - 1)).calculate();
		if (null == check || check.isEmpty() || check.charAt(0) != text.charAt(text.length() - 1))
		{
			return null;
		}
		DecodeResult result = new DecodeResult(DecodeType.HIBC_CODE_39_PAS, values);
		result.checksumText = text.substring(text.length() - 1);
		result.checksumStatus = 3;
		result.text = text;
		return result;
	}
}
