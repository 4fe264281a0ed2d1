/*
 * Decodes a POSTNET bar sequence. Bar codes 0 and 3 become 'H' and 'L', and five-letter blocks
 * between frame 'H' bars are looked up in codeTable, which is built from
 * PlanetEncoder.digitPatterns. The last decoded digit is treated as a check digit. With checksum
 * validation on, it must equal the mod-10 complement of the digit sum; with validation off, it is
 * dropped unchecked.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class PostnetDecoder2 extends SymbologyDecoder {
	@Override
	public SymbologyDecoder copy() {
		return new PostnetDecoder2();
	}

	@Override
	public SymbologyDecoder.DecodeResult decode(Integer[] widths, BaseDecodeType expectedType,
			DecodeOptions options) {
		DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.POSTNET, widths);
		SymbologyDecoder.ChecksumSplit split = decodeWidths(widths, options);
		if (null == split) {
			return null;
		}

		result.checksumText = split.checksum;
		result.checksumStatus = split.count;
		result.text = split.body;
		return result;
	}

	public static String decodeBlocks(String pattern) {
		if (pattern.charAt(0) != 'H') {
			return null;
		}

		// each leading 'H' is skipped in turn and the five-bar digit blocks are read from there
		int startIndex = 0;
		while (pattern.charAt(startIndex) == 'H') {
			startIndex++;

			MutableText sb = new MutableText();
			int i;
			for (i = startIndex; i <= pattern.length() - 5; i += 5) {
				String value = StringHelper.substringRange(StringHelper.identity(pattern), i, 5);
				if (codeTable.containsKey(value)) {
					sb.append((char) codeTable.get(value));
				} else {
					break;
				}
			}

			// Accepts only when the blocks run to within five symbols of the end and the symbol
			// after them is 'H'; for a length of 5k + 2, i stops exactly at the last index.
			// Otherwise the next leading 'H' is skipped and decoding is retried. The pattern "HH"
			// yields an empty string, which decodeWidths rejects.
			if (i >= pattern.length() - 5) {
				if (i < pattern.length() && pattern.charAt(i) == 'H') {
					return sb.toString();
				}
			}
		}

		return null;
	}

	public static int computeCheckDigit(String body) {
		int evenSum = 0;

		for (int i = 0; i < body.length(); i++) {
			evenSum += body.charAt(i) - '0';
		}

		// Sums the digits, each taken as its offset from '0'; the outer % 10 maps a sum ending in
		// 0 to a check digit of 0. The body "12345" sums to 15 and gives 5.
		return (10 - evenSum % 10) % 10;
	}

	@Override
	protected SymbologyDecoder.ChecksumSplit decodeWithCheck(String str, SingleDecodeType type, int extraDigits) {
		// Needs at least five characters; the last is split off as the check digit and compared by
		// its numeric value.
		if (str.length() < 5) {
			return null;
		}

		String body = str.length() > 1 ? StringHelper.substringRange(str, 0, str.length() - 1) : str;
		String checksum = str.length() > 1 ? CharHelper.charToString(str.charAt(str.length() - 1)) : null;

		int check = computeCheckDigit(body);

		if (checksum == null || checksum.length() != 1 || (checksum.charAt(0) - '0') != check) {
			return null;
		}

		SymbologyDecoder.ChecksumSplit split = new SymbologyDecoder.ChecksumSplit();
		split.body = body;
		split.checksum = checksum;

		return split;
	}

	protected final SymbologyDecoder.ChecksumSplit decodeWidths(Integer[] widths, DecodeOptions option) {
		SymbologyDecoder.ChecksumSplit split = new SymbologyDecoder.ChecksumSplit();
		String pattern = toPattern(widths);
		if (StringHelper.isNullOrEmpty(pattern)) {
			return null;
		}

		String decoding = decodeBlocks(pattern);
		if (StringHelper.isNullOrEmpty(decoding)) {
			return null;
		}
		String body;
		// decode copies count 3 into checksumStatus; with validation off, count and checksum are
		// not assigned here.
		if (option.checksumMode != ChecksumValidation.OFF) {
			SymbologyDecoder.ChecksumSplit splitCheck = decodeWithCheck(decoding, DecodeType.POSTNET, 1);
			if (null == splitCheck) {
				return null;
			} else {
				body = splitCheck.body;
				split.checksum = splitCheck.checksum;
				split.count = 3;
			}
		} else {
			body = StringHelper.removeRange(decoding, decoding.length() - 1, 1);
		}

		split.body = body;
		return split;
	}

	public static String toPattern(Integer[] widths) {
		MutableText sb = new MutableText();
		for (int i = 0; i < widths.length; ++i) {
			// Only widths 0 and 3 are allowed, and any other width makes the whole pattern null;
			// an empty widths array gives an empty pattern, which decodeWidths rejects.
			if (widths[i] == 0) {
				sb.append('H');
			} else if (widths[i] == 3) {
				sb.append('L');
			} else {
				return null;
			}
		}

		return sb.toString();
	}

	/**
	 * The five bars of each digit, 'H' full and 'L' half, as the generator draws POSTNET
	 * (symbology2.PlanetEncoder.digitPatterns, which the factory uses for POSTNET): "10" is a full
	 * bar and ".0" a half bar, each with its space.
	 */
	private static HashDictionary<String, Character> buildCodeTable() {
		// Every second character of a digit pattern, starting at index 0, becomes one bar, and a
		// trailing odd character is skipped; the pattern's index becomes the digit character it
		// maps to.
		HashDictionary<String, Character> d = new HashDictionary<String, Character>();
		String[] patterns = com.aspose.python.barcode.internal.symbology2.PlanetEncoder.digitPatterns;
		for (int digit = 0; digit < patterns.length; digit++) {
			MutableText bars = new MutableText();
			for (int i = 0; i + 1 < patterns[digit].length(); i += 2) {
				bars.append(patterns[digit].charAt(i) == '1' ? 'H' : 'L');
			}
			d.add(bars.toString(), (char) ('0' + digit));
		}
		return d;
	}

	public static HashDictionary<String, Character> codeTable = buildCodeTable();
}
