/*
 * Produces one mod-43 check character after first rewriting each lowercase letter as '+' plus its
 * capital. The rewritten text is summed with digits worth 0 to 9, capitals 10 to 35 and "-. $/+%"
 * worth 36 to 42. The sum modulo 43 is mapped back to a symbol by the same ranges. Null or blank
 * input returns null.
 */
package com.aspose.python.barcode.internal.checksum;

public class Code39FullChecksum implements ChecksumCalculator {
	private final String data;

	public Code39FullChecksum(String text) {
		data = text;
	}

	@Override
	public String calculate() {
		if (data == null || data.trim().isEmpty()) {
			return null;
		}

		return checkChar(data);
	}

	private String checkChar(String text) {
		String convertedText = text;

		for (int i = 0; i < convertedText.length(); i++) {
			char currentChar = convertedText.charAt(i);

			// replace swaps every occurrence at once, and the inserted '+' and capital are not
			// lowercase, so the loop reaches the end of the growing string without handling a
			// letter twice.
			if (Character.isLowerCase(currentChar)) {
				String oldC = new String(new char[] { currentChar });
				String newC = "+" + new String(new char[] { currentChar }).toUpperCase();
				convertedText = convertedText.replace(oldC, newC);
			}
		}

		String code39_0to9 = "0123456789";
		String code39_AtoZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String code39_aToz = "abcdefghijklmnopqrstuvwxyz";
		String code39_others = "-. $/+%";

		int index = 0;

		for (int i = 0; i < convertedText.length(); i++) {
			char currentChar = convertedText.charAt(i);

			// A character found in none of the tables adds nothing to the sum.
			if (code39_0to9.indexOf(currentChar) > -1) {
				index += code39_0to9.indexOf(currentChar);
			} else if (code39_AtoZ.indexOf(currentChar) > -1) {
				index += currentChar - 'A' + code39_0to9.length();
			} else if (code39_aToz.indexOf(currentChar) > -1) {
				index += currentChar - ' ' - 'A' + code39_0to9.length();
			} else if (code39_others.indexOf(currentChar) > -1) {
				index += code39_others.indexOf(currentChar) + code39_0to9.length() + code39_AtoZ.length();
			}
		}

		index = index % 43;

		char character;

		// Example: "a" becomes "+A", worth 41 + 10 = 51; 51 % 43 = 8 gives '8'.
		if (index < 10) {
			// check index for number range (base)
			int code39_base = '0'; //48;
			character = (char) (code39_base + index);
		} else if (index < 10 + 26) {
			// if check index is in letters range
			int code39_rangeOffset = 65; //A
			int code39_base = 10; // after numbers
			character = (char) (code39_rangeOffset + (index - code39_base));
		} else {
			// special characters range
			int code39_base = 10 + 26; // after numbers and letters
			character = code39_others.charAt(index - code39_base);
		}

		return String.valueOf(character);
	}
}
