package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * ITF-14: interleaved 2 of 5 with exactly fourteen digits (7 digit pairs), the last one a check digit,
 * which the generator adds by default.
 */
class Itf14Decoder extends Interleaved2Of5Decoder
{
	/** The number of digit pairs the symbol holds, and its decode type. */
	private final int pairs;

	private final SingleDecodeType type;

	Itf14Decoder()
	{
		this(7, DecodeType.ITF_14);
	}

	/** A fixed-length interleaved 2 of 5 of the given number of digit pairs (ITF-6 is one). */
	protected Itf14Decoder(int pairs, SingleDecodeType type)
	{
		this.pairs = pairs;
		this.type = type;
	}

	@Override
	public SymbologyDecoder copy()
	{
		return new Itf14Decoder();
	}

	/**
	 * Accepts exactly as many values as the symbol has digit pairs; anything else returns null. Unless checksum validation is off,
	 * the check digit is split off, and a failed check rejects the read.
	 */
	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType types, DecodeOptions options)
	{
		if (values.length != pairs)
		{
			return null;
		}

		DecodeResult result = new DecodeResult(type, values);
		String data = toDigitString(values);
		if (StringHelper.isNullOrEmpty(data))
		{
			return null;
		}

		if (options.checksumMode != ChecksumValidation.OFF)
		{
			ChecksumSplit checksum = decodeWithCheck(data, type, 1);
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
