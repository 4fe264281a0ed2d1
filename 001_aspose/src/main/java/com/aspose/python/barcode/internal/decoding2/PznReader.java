/*
 * Turns a sequence of decoded PZN symbols into a result, or null if it does not fit the format.
 * The first and last symbols are dropped and whitespace is trimmed. The remaining text must be 8
 * or 9 characters: a leading '-' followed only by digits. The last character is split off as
 * checksum text, and it is verified unless checksum mode is OFF.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

class PznReader extends SymbologyDecoder {
	@Override
	public SymbologyDecoder copy() {
		return new PznReader();
	}

	@Override
	public SymbologyDecoder.DecodeResult decode(Integer[] codeSeq, BaseDecodeType symb, DecodeOptions options) {
		SymbologyDecoder.DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.PZN, codeSeq);

		// Skips the first and last entries of codeSeq.
		String code = IntArrays.rangeToText(codeSeq, 1, codeSeq.length - 2);
		if (StringHelper.isNullOrEmpty(code)) {
			return null;
		}

		code = normalize(code);

		if (StringHelper.isNullOrEmpty(code)) {
			return null;
		}

		// The length includes the leading '-'. For example, "-12345678" has length 9 and passes.
		if (code.length() < 8 || 9 < code.length()) {
			return null;
		}

		if ('-' != code.charAt(0)) {
			return null;
		}

		String digits = StringHelper.substringFromIndex(code, 1);

		if (!BarcodeValidator.isDigits(digits)) {
			return null;
		}

		// For "-12345678", text becomes "-1234567" and checksumText becomes "8".
		result.text = StringHelper.substringRange(code, 0, code.length() - 1);
		result.checksumText = StringHelper.substringFromIndex(code, code.length() - 1);

		// decodeWithCheck runs on the digits only, without the '-'. A null split rejects the whole
		// read. On success, the checksum text it returns replaces the one taken above.
		if (ChecksumValidation.OFF != options.checksumMode) {
			SymbologyDecoder.ChecksumSplit CRCPair = decodeWithCheck(digits, DecodeType.PZN, 1);
			if (java.util.Objects.isNull(CRCPair)) {
				return null;
			}
			result.checksumText = CRCPair.checksum;
			result.checksumStatus = 3;
		}

		return result;
	}

	/**
	 * The read text without the white space around it.
	 */
	private static String normalize(String text)
	{
		return StringHelper.trim(text);
	}
}
