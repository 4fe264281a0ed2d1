/*
 * Turns a Code 39 value sequence into text. The inner values are joined into a string, and empty
 * text rejects the decode. When checksum validation is on, the string is split into body and
 * checksum, and a failed split rejects the whole decode.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class Code39Decoder extends SymbologyDecoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new Code39Decoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType type, DecodeOptions options)
	{
		DecodeResult res = new DecodeResult(DecodeType.CODE_39, values);
		int end = values.length - 2;
		// skip the start and stop characters
		String raw = IntArrays.rangeToText(values, 1, end);
		if (StringHelper.isNullOrEmpty(raw)) {
			return null;
		}
		if (ChecksumValidation.ON == options.checksumMode) {
			// A null split means the check did not pass, so the decode yields null rather than
			// unchecked text.
			ChecksumSplit split = decodeWithCheck(raw, DecodeType.CODE_39, 1);
			if (null == split) {
				return null;
			}
			res.checksumText = split.checksum;
			res.checksumStatus = 3;
			raw = split.body;
		}
		res.text = raw;
		return res;
	}
}
