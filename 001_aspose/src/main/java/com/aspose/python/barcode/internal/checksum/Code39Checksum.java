/*
 * Produces one mod-43 check character: each character adds its position in a 43-symbol table, and
 * the sum modulo 43 picks the result from that table. Null or blank input returns null.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class Code39Checksum implements ChecksumCalculator {
	private final String data;

	public Code39Checksum(String text) {
		data = text;
	}

	@Override
	public String calculate() {
		if (data == null || "".equals(StringHelper.trim(data))) {
			return null;
		}

		return mod43CheckChar(data);
	}

	private String mod43CheckChar(String text) {
		int sum;
		final String CODE39_CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

		sum = 0;
		for (int i = 0; i < text.length(); i++) {
			sum += StringHelper.indexOfChar(CODE39_CHARACTERS, text.charAt(i));
		}

		// Example: "AB" sums 10 + 11 = 21, which selects 'L'.
		return StringHelper.substringRange(CODE39_CHARACTERS, sum % 43, 1);
	}
}
