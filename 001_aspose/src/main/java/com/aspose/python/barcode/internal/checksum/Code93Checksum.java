/*
 * Computes two check symbols. code93Check turns the text into values 0 to 46: digits, capitals,
 * "-. $/+%" and four bracketed symbols such as "($)", each read as one value. It then weights
 * these values from the right and maps the sum modulo 47 back to a symbol. calculate() derives C
 * from the data and K from the data with C appended, then returns C followed by K. C can be a
 * three-character bracketed symbol, which the K pass reads back as one value. Null or blank input
 * returns null, and an unrecognised character throws ArgumentException.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

class Code93Checksum implements ChecksumCalculator {
	private final String data;
	/**
	 * The position of a three-character slice in this map, 0 to 3, chooses the value 43 to 46 in
	 * code93Check; any other result throws.
	 */
	private static final StringIndexMap checksumSymbols;

	static {
		checksumSymbols = new StringIndexMap("($)", "(%)", "(/)", "(+)");
	}

	public Code93Checksum(String text) {
		data = text;
	}

	@Override
	public String calculate() {
		String checkC;
		String checkK;

		if (data == null || "".equals(StringHelper.trim(data))) {
			return null;
		}

		checkC = code93Check(data, true); //first C CheckDigit
		checkK = code93Check(StringHelper.concatAll(data, checkC), false); //calculate K CheckDigit

		// Example: "AB" has values 10 and 11 with weights 2 and 1, giving 31, so C is 'V'. K over
		// "ABV" is 30 + 22 + 31 = 83, and 83 % 47 = 36 gives '-', so the result is "V-".
		return StringHelper.concatAll(checkC, checkK);
	}

	private String code93Check(String text, boolean first) {
		String code93_0to9 = "0123456789";
		String code93_AtoZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String code93_others = "-. $/+%";
		String code93_parenDollar = "($)";
		String code93_parenPercent = "(%)";
		String code93_parenSlash = "(/)";
		String code93_parenPlus = "(+)";
		final int code93_parenDollarIndex = 43;
		final int code93_parenPercentIndex = 44;
		final int code93_parenSlashIndex = 45;
		final int code93_parenPlusIndex = 46;
		int rest = 47;
		int start;
		int[] wValues;
		int sum;

		// C weights wrap after 20 and K weights after 15.
		if (first) {
			start = 20;
		} else {
			start = 15;
		}

		CodewordList intForm = new CodewordList();
		String tempStr = text;

		// Each branch removes exactly what it matched, so the loop ends once the text is consumed;
		// the final else throws so that an unmatched character cannot stall it.
		while (tempStr.length() > 0) {
			char currentC;

			currentC = tempStr.charAt(0);

			// Only the leading character is matched, against the digit, capital and punctuation
			// tables in that order.
			if (StringHelper.indexOfComparison(code93_0to9, CharHelper.charToString(currentC), (short) 4)  > -1) {
				intForm.add(Integer.valueOf(StringHelper.indexOfChar(code93_0to9, currentC)));
				tempStr = StringHelper.removeRange(tempStr, 0, 1);

			} else if (StringHelper.indexOfComparison(code93_AtoZ, CharHelper.charToString(currentC), (short) 4)  > -1) {
				intForm.add(Integer.valueOf(currentC - 'A' + code93_0to9.length()));
				tempStr = StringHelper.removeRange(tempStr, 0, 1);

			} else if (StringHelper.indexOfComparison(code93_others, CharHelper.charToString(currentC), (short) 4)  > -1) {
				intForm.add(Integer.valueOf(StringHelper.indexOfChar(code93_others, currentC) + code93_0to9.length() + code93_AtoZ.length()));
				tempStr = StringHelper.removeRange(tempStr, 0, 1);

			} else if (currentC == '(') {
				int code = 0;

				// A '(' must open one of the four three-character symbols, which then counts as a
				// single value.
				String test = StringHelper.substringRange(tempStr, 0, 3);
				switch (checksumSymbols.indexOf(test)) {
					case 0:
						code = code93_parenDollarIndex;
						break;
					case 1:
						code = code93_parenPercentIndex;
						break;
					case 2:
						code = code93_parenSlashIndex;
						break;
					case 3:
						code = code93_parenPlusIndex;
						break;
					default:
						throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
				}
				intForm.add(Integer.valueOf(code));

				tempStr = StringHelper.removeRange(tempStr, 0, 3);

			} else {
				// an unknown character is never consumed, so stop instead of looping forever
				throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
			}
		}

		// calculate weight value
		wValues = new int[intForm.size()];
		// Weights count values, not characters, so a bracketed symbol takes one position. The
		// rightmost value gets 1, and the weights rise leftward and wrap after start.
		for (int i = wValues.length - 1; i >= 0; i--) {
			int weight = wValues.length - i;
			if (weight == 0) {
				weight = start;
			}
			while (weight > start) {
				weight -= start;
			}
			wValues[i] = weight;
		}

		sum = 0;
		for (int i = 0; i < wValues.length; i++) {
			sum += intForm.get(i).intValue() * wValues[i];
		}

		// d is always 0 to 46 and is mapped back through the same ranges used for input.
		int d = sum % rest;

		char kSymbol;
		String kSymbol2;
		if (d < code93_0to9.length()) {
			int code93_base = '0'; //48;
			kSymbol = (char) (code93_base + d);
			return CharHelper.charToString(kSymbol);
		} else if (d < code93_0to9.length() + code93_AtoZ.length()) {
			int code93_rangeOffset = 65;
			int code93_base = code93_0to9.length(); // i.e. after digits;
			kSymbol = (char) (code93_rangeOffset + (d - code93_base));
			return CharHelper.charToString(kSymbol);
		} else if (d < code93_0to9.length() + code93_AtoZ.length() + code93_others.length()) {
			int code93_base = code93_0to9.length() + code93_AtoZ.length();
			kSymbol2 = CharHelper.charToString(code93_others.charAt(d - code93_base));
			return kSymbol2;
		} else {
			// Values 43 to 46 return the three-character bracketed symbols, not single characters.
			switch (d) {
				case code93_parenDollarIndex:
					return code93_parenDollar;
				case code93_parenPercentIndex:
					return code93_parenPercent;
				case code93_parenSlashIndex:
					return code93_parenSlash;
				case code93_parenPlusIndex:
					return code93_parenPlus;
				default:
					throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
			}
		}
	}
}
