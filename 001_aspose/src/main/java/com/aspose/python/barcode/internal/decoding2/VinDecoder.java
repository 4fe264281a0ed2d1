/*
 * Decodes a VIN from Code 39 symbol values. It reads the text after the first element and accepts
 * 17 characters, where an 18-character text starting with 'I' first loses that letter. Texts
 * containing I, O or Q are rejected. Unless checksum validation is off, the character at index 8
 * must match the check digit that a ChecksumFactory calculator computes for the whole text.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;

class VinDecoder extends Code39Decoder {

	/**
	 * Returns a fresh instance; the class declares no fields of its own.
	 */
	@Override
	public SymbologyDecoder copy() {
		return new VinDecoder();
	}

	@Override
	public SymbologyDecoder.DecodeResult decode(Integer result[], BaseDecodeType type, DecodeOptions options) {
		SymbologyDecoder.DecodeResult decoded = new SymbologyDecoder.DecodeResult(DecodeType.VIN, result);
		String text = IntArrays.rangeToText(result, 1, result.length - 2);
		if (StringHelper.isNullOrEmpty(text)) return null;
		// An 18-character text starting with 'I' drops that letter and then passes the
		// 17-character length check.
		if (text.length() == 18 && text.charAt(0) == 'I')
			text = StringHelper.removeRange(text, 0, 1);
		if (text.length() != 17) return null;
		if (StringHelper.indexOfChar(text, 'I') > -1) return null;
		if (StringHelper.indexOfChar(text, 'O') > -1) return null;
		if (StringHelper.indexOfChar(text, 'Q') > -1) return null;
		// Any mode other than OFF requires a matching check digit. On success the text still
		// contains that digit, because body is the whole 17-character text.
		if (ChecksumValidation.OFF != options.checksumMode) {
			SymbologyDecoder.ChecksumSplit check = checkDigit(text);
			if (null == check) return null;
			decoded.checksumText = check.checksum;
			decoded.checksumStatus = 3;
			text = check.body;
		}
		decoded.text = text;
		return decoded;
	}

	/**
	 * Compares the calculator output with the character at index 8, the ninth position. A missing
	 * calculator, a null result or a mismatch all return null.
	 */
	protected SymbologyDecoder.ChecksumSplit checkDigit(String text) {
		SymbologyDecoder.ChecksumSplit result = new SymbologyDecoder.ChecksumSplit();
		String body = text;
		String expect = CharHelper.charToString(body.charAt(8));
		String check = null;
		ChecksumCalculator calc = new ChecksumFactory().forDecodeType(DecodeType.VIN, body);
		if (calc != null) {
			String get = calc.calculate();
			if (get != null) check = get;
		}
		if (check == null || !StringHelper.equalsString(check, expect)) return null;
		result.checksum = check;
		result.body = body;
		return result;
	}

}
