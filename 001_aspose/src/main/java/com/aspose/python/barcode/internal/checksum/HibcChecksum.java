/*
 * Computes one mod-43 check character. Digits are worth 0 to 9, capitals 10 to 35 and "-. $/+%" 36
 * to 42. calculate() sums the values through indexOfSymbol and converts the remainder back with
 * symbolFor. Empty text sums to zero and yields '0'.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;

public class HibcChecksum implements ChecksumCalculator {
	private final String data;

	public HibcChecksum(String text) {
		this.data = text;
	}

	@Override
	public String calculate() {
		int check = 0;
		// The first character outside the set, lowercase letters included, makes the whole result
		// null.
		for (int i = 0; i < this.data.length(); i++) {
			int index = indexOfSymbol(this.data.charAt(i));
			if (index < 0) {
				return null;
			}
			check += index;
		}

		// Example: "A1" sums 10 + 1 = 11, and 11 % 43 = 11 gives 'B'.
		check = check % 43;
		return CharHelper.charToString(symbolFor(check));
	}

	/**
	 * Inverse of indexOfSymbol for values 0 to 42.
	 */
	private char symbolFor(int index) {
		if (index >= 0 && index <= 9) {
			return (char) ('0' + index);
		} else if (index >= 10 && index <= 35) {
			return (char) ('A' + index - 10);
		} else if (index == 36) {
			return '-';
		} else if (index == 37) {
			return '.';
		} else if (index == 38) {
			return ' ';
		} else if (index == 39) {
			return '$';
		} else if (index == 40) {
			return '/';
		} else if (index == 41) {
			return '+';
		} else if (index == 42) {
			return '%';
		} else {
			throw new BarCodeException("Invalid symbol. Only numbers, capital letters and '-', '.', ' ', '$', '/', '+', '%' symbols are allowed in HIBC LIC.");
		}
	}

	private int indexOfSymbol(char c) {
		if (c >= '0' && c <= '9') {
			return c - '0';
		} else if (c >= 'A' && c <= 'Z') {
			return c - 'A' + 10;
		} else if (c == '-') {
			return 36;
		} else if (c == '.') {
			return 37;
		} else if (c == ' ') {
			return 38;
		} else if (c == '$') {
			return 39;
		} else if (c == '/') {
			return 40;
		} else if (c == '+') {
			return 41;
		} else if (c == '%') {
			return 42;
		}
		return -1;
	}
}
