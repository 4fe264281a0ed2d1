/*
 * Decodes exactly five values as an OPC digit string, reusing the digit conversion and check split
 * of Interleaved2Of5Decoder.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class OpcDecoder extends Interleaved2Of5Decoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new OpcDecoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType types, DecodeOptions options)
	{
		if (values.length != 5)
		{
			return null;
		}

		DecodeResult result = new DecodeResult(DecodeType.OPC, values);
		String data = toDigitString(values);
		if (StringHelper.isNullOrEmpty(data))
		{
			return null;
		}

		// With checksums on, the last digit (split length 1) must validate, and a failed check
		// rejects the whole read. On success, the text keeps only the body and the status becomes
		// 3.
		if (options.checksumMode != ChecksumValidation.OFF)
		{
			ChecksumSplit checksum = decodeWithCheck(data, DecodeType.OPC, 1);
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
