package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * ITF-14: interleaved 2 of 5 with exactly fourteen digits (7 digit pairs), the last one a check digit,
 * which the generator adds by default.
 */
class Itf14Decoder extends Interleaved2Of5Decoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new Itf14Decoder();
	}

	/**
	 * Accepts exactly 7 values; anything else returns null. Unless checksum validation is off,
	 * the check digit is split off, and a failed check rejects the read.
	 */
	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType types, DecodeOptions options)
	{
		if (values.length != 7)
		{
			return null;
		}

		DecodeResult result = new DecodeResult(DecodeType.ITF_14, values);
		String data = toDigitString(values);
		if (StringHelper.isNullOrEmpty(data))
		{
			return null;
		}

		if (options.checksumMode != ChecksumValidation.OFF)
		{
			ChecksumSplit checksum = decodeWithCheck(data, DecodeType.ITF_14, 1);
			if (null == checksum)
			{
				return null;
			}

			result.checksumStatus = 3;
			result.checksumText = checksum.checksum;
			data = checksum.body;
		}

		result.text = data;
		return result;
	}
}
