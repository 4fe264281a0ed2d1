package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

/**
 * Australia Post parcel labels in a Code 128 line: a text in the 29-character eParcel layout that
 * the generator's AustraliaPostEParcelCode accepts, reported under the parcel type. Any other text
 * gives null, so the plain Code 128 decoder before it in the list keeps the line.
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
		if (null == result || !isParcelText(result.text))
		{
			return null;
		}
		result.decodeType = DecodeType.AUSTRALIAN_POSTE_PARCEL;
		return result;
	}

	/**
	 * "997", application id 3 digits, product 2 digits, merchant location 3 letters or digits,
	 * consignment 7, article 2, service 2, indicator 1 and check 1 digits, "0", postcode 4 digits.
	 */
	private static boolean isParcelText(String text)
	{
		return text != null && text.length() == 29 && text.startsWith("997")
			&& BarcodeValidator.isDigits(text.substring(3, 8))
			&& BarcodeValidator.isAlphanumeric(text.substring(8, 11), true)
			&& BarcodeValidator.isDigits(text.substring(11, 24))
			&& text.charAt(24) == '0' && BarcodeValidator.isDigits(text.substring(25));
	}
}
