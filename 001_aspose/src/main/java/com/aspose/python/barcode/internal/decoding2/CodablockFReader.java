package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Australia Post parcel labels in a Code 128 line: the text of the line, reported under the
 * parcel type.
 */
class CodablockFReader extends ApplicationIdentifierDecoder
{
	@Override
	public SymbologyDecoder copy()
	{
		return new CodablockFReader();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType decodeType, DecodeOptions options)
	{
		DecodeResult result = super.decode(values, decodeType, options);
		if (null == result)
		{
			return null;
		}
		result.decodeType = DecodeType.AUSTRALIAN_POSTE_PARCEL;
		return result;
	}
}
