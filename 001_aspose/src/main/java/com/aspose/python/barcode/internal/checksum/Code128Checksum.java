package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class Code128Checksum implements ChecksumCalculator {
	private final String data;

	public Code128Checksum(String s) {
		data = s;
	}

	@Override
	public String calculate() {
		if (data == null || "".equals(StringHelper.trim(data))) {
			return null;
		}

		return computeChecksum(data);
	}

	// Algorithm description:
	// the first two chars both have weight 1, every later char has its index as weight
	// the weighted sum modulo 103 is the check symbol
	private String computeChecksum(String text) {
		int[] weightArray = new int[text.length()];

		for (int i = 0; i < weightArray.length; i++) {
			if (i == 0) {
				weightArray[i] = i + 1;
			} else {
				weightArray[i] = i;
			}
		}

		int sum = 0;
		for (int j = 0; j < weightArray.length; j++) {
			sum += text.charAt(j) * weightArray[j];
		}

		// The check is the char whose code is sum % 103, from 0 to 102, not a printable digit. For
		// "AB": (65*1 + 66*1) % 103 = 28.
		return CharHelper.charToString((char) (sum % 103));
	}
}
