package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;

/**
 * GS1-128: a Code 128 line whose first data value is FNC1, read as a GS1 element string with the
 * group separator between variable-length elements.
 */
class Gs1Code128Decoder extends ApplicationIdentifierDecoder
{
	private static final int FNC1 = 102;

	@Override
	public SymbologyDecoder copy()
	{
		return new Gs1Code128Decoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType decodeType, DecodeOptions options)
	{
		if (null == values || values.length < 5 || FNC1 != values[1].intValue())
		{
			return null;
		}
		ChecksumSplit split = decodeSymbol(values, options);
		if (null == split)
		{
			return null;
		}
		String[] parsed = new String[] { "" };
		if (!Gs1Helper.tryParseElementString(split.body, new char[] { (char) 29 }, false, parsed))
		{
			return null;
		}
		DecodeResult result = new DecodeResult(DecodeType.GS_1_CODE_128, values);
		result.checksumText = split.checksum;
		result.checksumStatus = split.count;
		result.text = formatText(true, parsed[0]);
		return result;
	}
}
