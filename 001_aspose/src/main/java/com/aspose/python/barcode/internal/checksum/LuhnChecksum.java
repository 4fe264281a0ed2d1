/*
 * Computes one digit from decimal text by reversing it, doubling every second digit starting with
 * the rightmost, and adding all results modulo 10. Null or blank input returns null.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class LuhnChecksum implements ChecksumCalculator {
	private final String data;

	public LuhnChecksum(String text) {
		data = text;
	}

	@Override
	public String calculate() {
		if (data == null || "".equals(StringHelper.trim(data))) {
			return null;
		}

		return luhnCheck(data);
	}

	// Luhn algorithm
	private String luhnCheck(String text) {
		int sum1;
		int sum2;
		int luhnCheck;
		char[] tempCharArray;

		sum1 = 0;
		sum2 = 0;
		tempCharArray = StringHelper.toCharArray(text);

		// reverse array
		for (int i = 0; i < tempCharArray.length / 2; i++) {
			char c = tempCharArray[i];
			tempCharArray[i] = tempCharArray[tempCharArray.length - i - 1];
			tempCharArray[tempCharArray.length - i - 1] = c;
		}

		// After the reversal, even j is the rightmost digit and every second one leftward. Each
		// character is taken as its code minus '0', and a doubled value above 9 drops by 9, so 7
		// becomes 14 and counts as 5.
		for (int j = 0; j < tempCharArray.length; j++) {
			if (j % 2 == 0) {
				int temp = 2 * (tempCharArray[j] - '0');
				sum1 += temp > 9 ? temp - 9 : temp;
			} else {
				sum2 += tempCharArray[j] - '0';
			}
		}
		// Example: "12" doubles 2 to 4 and adds 1, so it returns "5".
		luhnCheck = (sum1 + sum2) % 10;

		return DigitFormat.formatDigit(luhnCheck);
	}
}
