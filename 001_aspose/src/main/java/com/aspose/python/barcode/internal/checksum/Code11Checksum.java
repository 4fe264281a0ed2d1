/*
 * Computes one or two check characters over digits and '-': calculate() weights the text into a
 * mod-11 C character and, when the raw text has at least ten characters, repeats this over the
 * text plus C for K, returning C then K. Null or blank input returns null.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class Code11Checksum implements ChecksumCalculator {
	private final String data;

	public Code11Checksum(String text) {
		data = text;
	}

	@Override
	public String calculate() {
		String checkC;
		String checkK;

		if (data == null || "".equals(StringHelper.trim(data))) {
			return null;
		}

		// calculate C check digit
		checkC = weightedCheck(data, true);

		if (data.length() < 10) {
			return checkC;
		}

		// calculate K check digit
		checkK = weightedCheck(StringHelper.concatAll(data, checkC), false);

		return StringHelper.concatAll(checkC, checkK);
	}

	private String weightedCheck(String text, boolean isCCheck) {
		int weight;
		int lastweight;
		int checksum;
		int sum;
		int[] wValues;

		if (isCCheck) {
			lastweight = 10;
		} else {
			lastweight = 9;
		}

		wValues = new int[text.length()];

		// Weights start at 1 on the rightmost character and rise leftward, wrapping after
		// lastweight, so with 10 the eleventh character from the right gets 1 again.
		for (int i = text.length() - 1; i >= 0; i--) {
			weight = text.length() - i;
			if (weight == 0) {
				weight = lastweight;
			}

			while (weight > lastweight) {
				weight -= lastweight;
			}

			wValues[i] = weight;
		}

		sum = 0;
		for (int i = 0; i < wValues.length; i++) {
			int letter;

			// '-' counts as 10, and every other character is read as a decimal digit by
			// parseDigit.
			if (text.charAt(i) == '-') {
				letter = 10;
			} else {
				letter = DigitFormat.parseDigit(CharHelper.charToString(text.charAt(i)));
			}

			sum += wValues[i] * letter;
		}

		checksum = 0;
		if (isCCheck) {
			// Example: "123" with weights 3, 2, 1 sums 3 + 4 + 3 = 10, and 10 % 11 = 10, so C is
			// '-'.
			checksum = sum % 11;
		} else {
			checksum = sum % 11;
		}

		// A check value of 10 is written as '-'.
		if (checksum == 10) {
			return "-";
		} else {
			return DigitFormat.formatDigit(checksum);
		}
	}
}
