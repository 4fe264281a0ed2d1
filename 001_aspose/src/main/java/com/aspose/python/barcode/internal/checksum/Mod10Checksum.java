/*
 * Computes one check digit from decimal text, with weights alternating 4 and 9 from the left. The
 * digit completes the weighted sum to a multiple of ten. Null or blank input returns null.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class Mod10Checksum implements ChecksumCalculator {
	private final String data;

	public Mod10Checksum(String text) {
		data = text;
	}

	@Override
	public String calculate() {
		if (data == null || "".equals(StringHelper.trim(data))) {
			return null;
		}

		return mod10Check(data);
	}

	private String mod10Check(String text) {
		int[] weightArray;
		int sum;
		int rest;
		sum = 0;
		weightArray = new int[text.length()];

		// calculate weight value
		for (int i = 0; i < weightArray.length; i++) {
			// The first character gets 4, the second 9, and so on.
			if (i % 2 == 0) {
				weightArray[i] = 4;
			} else {
				weightArray[i] = 9;
			}
		}

		for (int j = 0; j < text.length(); j++) {
			sum += DigitFormat.parseDigit(CharHelper.charToString(text.charAt(j))) * weightArray[j];
		}

		rest = sum % 10;

		// Returning "0" for a zero remainder keeps the result a single digit instead of 10.
		// Example: "12" gives 4 + 18 = 22, remainder 2, result "8".
		if (rest == 0) {
			return "0";
		} else {
			return DigitFormat.formatDigit(10 - rest);
		}
	}
}
