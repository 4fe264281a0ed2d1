package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;

/**
 * HIBC LIC data in a Code 128 line: the text starts with '+' but not "+/" (PAS), and its last
 * character is the HIBC check character of the characters before it.
 */
class HibcCode128LicDecoder extends ApplicationIdentifierDecoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new HibcCode128LicDecoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType decodeType, DecodeOptions options)
	{
		ChecksumSplit split = decodeSymbol(values, options);
		if (null == split || split.body.length() < 2 || split.body.charAt(0) != '+' || split.body.charAt(1) == '/')
		{
			return null;
		}
		String text = split.body;
		String check = new HibcChecksum(text.substring(0, text.length() - 1)).calculate();
		if (null == check || check.isEmpty() || check.charAt(0) != text.charAt(text.length() - 1))
		{
			return null;
		}
		DecodeResult result = new DecodeResult(DecodeType.HIBC_CODE_128_LIC, values);
		result.checksumText = split.checksum;
		result.checksumStatus = split.count;
		result.text = text;
		return result;
	}
}
