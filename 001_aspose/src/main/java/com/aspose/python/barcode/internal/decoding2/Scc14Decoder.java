/*
 * Decodes an SCC-14 symbol through the inherited decodeSymbol and parses the text as a GS1 element
 * string. It accepts the result only when, with parentheses removed, it is 16 characters starting
 * with the identifier "01" (two plus fourteen) and the expected type includes SCC_14.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;

class Scc14Decoder extends ApplicationIdentifierDecoder {
	@Override
	public SymbologyDecoder copy() {
		return new Scc14Decoder();
	}

	@Override
	public SymbologyDecoder.DecodeResult decode(Integer[] widths, BaseDecodeType expectedType,
			DecodeOptions options) {
		DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.SCC_14, widths);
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

		// expectedType is checked only after decoding and parsing, so a mismatch still costs the
		// full decode.
		if (strippedDigits.length() != 16 || !StringHelper.startsWith(strippedDigits, "01")
				|| !expectedType.containsAny(DecodeType.SCC_14)) {
			return null;
		}

		result.text = formatText(true, barcodeTextOut);

		return result;
	}

}
