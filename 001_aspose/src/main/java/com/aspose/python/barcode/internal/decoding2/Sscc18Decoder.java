/*
 * Decodes an SSCC-18 symbol through decodeSymbol and parses it as a GS1 element string. With
 * parentheses removed, it requires 20 characters starting with "00", and it checks the final digit
 * again itself before formatting the text.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;

class Sscc18Decoder extends ApplicationIdentifierDecoder {
	@Override
	public SymbologyDecoder copy() {
		return new Sscc18Decoder();
	}

	@Override
	public DecodeResult decode(Integer[] widths, BaseDecodeType expectedType, DecodeOptions options) {
		DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.SSCC_18, widths);
		SymbologyDecoder.ChecksumSplit split = decodeSymbol(widths, options);
		if (null == split) {
			return null;
		}

		result.checksumText = split.checksum;
		result.checksumStatus = split.count;
		String barcodeText = split.body;

		String[] arrOut = new String[1];
		arrOut[0] = "";
		if (!Gs1Helper.tryParseElementString(barcodeText, new char[] {}, true, arrOut)) {
			return null;
		}

		String barcodeTextOut = arrOut[0];
		String strippedDigits = StringHelper.replaceString(
				StringHelper.replaceString(barcodeTextOut, "(", ""), ")", "");

		if (strippedDigits.length() != 20 || !StringHelper.startsWith(strippedDigits, "00")) {
			return null;
		}

		SymbologyDecoder.ChecksumSplit split2 = extractCheckDigit(strippedDigits);
		if (null == split2) {
			return null;
		}

		// The recomputed digit replaces the checksum text that came from decodeSymbol.
		result.checksumText = split2.checksum;
		result.text = formatText(true, barcodeTextOut);

		return result;
	}

	private static SymbologyDecoder.ChecksumSplit extractCheckDigit(String strippedDigits) {
		ChecksumSplit split = new SymbologyDecoder.ChecksumSplit();

		int len = strippedDigits.length();
		// Drops the final digit and the leading "00", so 17 of the 20 characters remain, and the
		// EAN_13 calculator from ChecksumFactory computes their check digit.
		String body = StringHelper.removeRange(
				StringHelper.removeRange(strippedDigits, len - 1, 1), 0, 2);
		ChecksumFactory fac = new ChecksumFactory();
		ChecksumCalculator calculator = fac.forDecodeType(DecodeType.EAN_13, body);
		String checkChar = null;
		// Without a calculator or a result, checkChar stays null; the split is returned only when
		// checkChar equals the last digit.
		if (calculator != null) {
			String checkDigit = calculator.calculate();
			if (checkDigit != null) {
				checkChar = checkDigit;
			}
		}

		if (!StringHelper.equalsString(checkChar, CharHelper.charToString(strippedDigits.charAt(len - 1)))) {
			return null;
		}

		// Only checksum is filled; decode reads nothing else from this split.
		split.checksum = checkChar;
		return split;
	}
}
