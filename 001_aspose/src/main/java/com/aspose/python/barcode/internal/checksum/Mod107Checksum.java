/*
 * Returns two mod-107 sums over raw character codes, joined as "first;second". The first uses
 * weights 2, 3, 4 and so on. The second appends the character whose code is the first value read
 * back by parseDigit, then uses weights 1, 2, 3 and so on. Null or blank input returns null.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class Mod107Checksum implements ChecksumCalculator {
	private final String data;

	public Mod107Checksum(String text) {
		data = text;
	}

	@Override
	public String calculate() {
		String check1;

		if (data == null || "".equals(StringHelper.trim(data))) {
			return null;
		}

		check1 = weightedSum(data, true);
		String check2 = weightedSum(StringHelper.concatObjects(data, Character.valueOf((char) DigitFormat.parseDigit(check1))), false);
		return StringHelper.concatAll(check1, ";", check2);
	}

	private String weightedSum(String text, boolean isFirst) {
		int[] wValues;
		int sum;
		int checksum;
		int firstweight;

		if (isFirst) {
			firstweight = 2;
		} else {
			firstweight = 1;
		}

		wValues = new int[text.length()];
		for (int i = 0; i < wValues.length; i++) {
			wValues[i] = firstweight + i;
		}

		sum = 0;
		for (int j = 0; j < text.length(); j++) {
			// Example: "A" (code 65) with weight 2 gives 130, and 130 % 107 = 23.
			sum += text.charAt(j) * wValues[j];
		}

		checksum = sum % 107;

		return DigitFormat.formatDigit(checksum);
	}
}
