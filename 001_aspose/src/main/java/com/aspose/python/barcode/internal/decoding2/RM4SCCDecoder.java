/*
 * Decodes an RM4SCC bar sequence. Widths 0 to 3 become the letters F, A, D and T, the first and
 * last symbols are skipped, and each following group of four is looked up in patterns, whose index
 * picks the alphabet character. The last decoded character is a check character read from a
 * six-by-six grid of groups: the row comes from the summed weights and the column from the summed
 * positions, both taken mod 6.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class RM4SCCDecoder extends SymbologyDecoder {
	@Override
	public SymbologyDecoder copy() {
		return new RM4SCCDecoder();
	}

	@Override
	public SymbologyDecoder.DecodeResult decode(Integer[] widths, BaseDecodeType expectedType,
			DecodeOptions options) {
		DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.RM_4_SCC, widths);
		SymbologyDecoder.ChecksumSplit split = decodeWidths(widths, options);
		if (null == split) {
			return null;
		}

		result.text = split.body;
		result.checksumText = split.checksum;
		result.checksumStatus = split.count;
		return result;
	}

	public static char computeCheckChar(String body) {
		int evenSum = 0, oddSum = 0;

		for (int i = 0; i < body.length(); i++) {
			char c = body.charAt(i);
			int idx = StringHelper.indexOfChar(alphabet, c);
			if (idx >= 0) {
				evenSum += weights[idx];
				oddSum += positions[idx];
			}
		}

		// A remainder of 0 selects row or column 6. The body "A" (index 10) has weight 2 and
		// position 5, giving groups[1].charAt(4) = 'A'. The body "01" sums to weight 2 and
		// position 3, giving '8'. Characters outside alphabet are ignored.
		int pos1 = (evenSum % 6);
		int pos2 = (oddSum % 6);

		int row = pos1 == 0 ? 6 : pos1;

		int col = pos2 == 0 ? 6 : pos2;

		return groups[row - 1].charAt(col - 1);
	}

	@Override
	protected SymbologyDecoder.ChecksumSplit decodeWithCheck(String str, SingleDecodeType type, int extraDigits) {
		// A one-character string keeps itself as the body with a null checksum and so fails; there
		// is no minimum length beyond that.
		String body = str.length() > 1 ? StringHelper.substringRange(str, 0, str.length() - 1) : str;
		String checksum = str.length() > 1 ? CharHelper.charToString(str.charAt(str.length() - 1)) : null;

		char check = computeCheckChar(body);

		if (checksum == null || checksum.length() != 1 || (checksum.charAt(0) != check)) {
			return null;
		}

		SymbologyDecoder.ChecksumSplit split = new SymbologyDecoder.ChecksumSplit();
		split.body = body;
		split.checksum = checksum;

		return split;
	}

	protected final SymbologyDecoder.ChecksumSplit decodeWidths(Integer[] widths, DecodeOptions options) {
		SymbologyDecoder.ChecksumSplit split = new SymbologyDecoder.ChecksumSplit();
		String pattern = toPattern(widths);
		if (StringHelper.isNullOrEmpty(pattern)) {
			return null;
		}

		String decoding = decodeAlphabetGroups(pattern);
		if (StringHelper.isNullOrEmpty(decoding)) {
			return null;
		}

		String body;
		// decode copies count 3 into checksumStatus; with validation off, the last character is
		// dropped unchecked.
		if (options.checksumMode != ChecksumValidation.OFF) {
			SymbologyDecoder.ChecksumSplit splitCheck = decodeWithCheck(decoding, DecodeType.RM_4_SCC, 1);
			if (splitCheck == null) {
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

	static String decodeAlphabetGroups(String pattern) {
		MutableText sb = new MutableText();
		int len = pattern.length();

		// Starts at index 1 and stops before the last symbol, so both end bars are skipped. A
		// length of 10 reads groups at 1 and 5. A length of 8 reads one group, since the second
		// would hold only 2 symbols and ends the loop. Any unknown group fails the whole decode.
		for (int i = 1, idx; i < len - 1; i += 4) {
			String group = StringHelper.substringRange(pattern, i, MathHelper.min(4, len - 1 - i));
			if (group.length() < 4) {
				break;
			}
			boolean matched = false;
			for (idx = 0; idx < patterns.length; idx++) {
				if (group.equals(patterns[idx])) {
					sb.append(alphabet.charAt(idx));
					matched = true;
					break;
				}
			}
			if (!matched)
				return null;
		}

		return sb.toString();
	}

	public static String toPattern(Integer[] widths) {
		MutableText sb = new MutableText();
		for (int i = 0; i < widths.length; i++) {
			if (widths[i] == 0) {
				sb.append('F');
			} else if (widths[i] == 1) {
				sb.append('A');
			} else if (widths[i] == 2) {
				sb.append('D');
			} else if (widths[i] == 3) {
				sb.append('T');
			} else {
				return null;
			}
		}
		return sb.toString();
	}

	/**
	 * Indexed like alphabet; empty entries can never equal a four-letter group, so their
	 * characters are never produced.
	 */
	private static String[] patterns = { "", // 0 000000
			"", // 1 000001
			"", // 2 000010
			"DTAF", // 3 000011
			"", // 4 000100
			"", // 5 000101
			"TADF", // 6 000110
			"", // 7 000111
			"", // 8 001000
			"DATF", // 9 001001
			"DADA", // A 001010
			"DFTA", // B 001011
			"TAFD", // C 001100
			"TFAD", // D 001101
			"", // E 001110
			"DAAD", // F 001111
			"DAFT", // G 010000
			"DFAT", // H 010001
			"", // I 010010
			"", // J 010011
			"ADDA", // K 010100
			"", // L 010101
			"", // M 010110
			"", // N 010111
			"ATFD", // O 011000
			"ADAD", // P 011001
			"ADFT", // Q 011010
			"FTAD", // R 011011
			"", // S 011100
			"FDAT", // T 011101
			"AADD", // U 011110
			"AFTD", // V 011111
			"", // W 100000
			"FATD", // X 100001
			"FADT", // Y 100010
			"" // Z 100011
	};

	public static String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Row r, column c of this grid holds the check character for row and column remainders r and
	 * c, with a remainder of 0 read as 6.
	 */
	private static String[] groups = { "012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ" };
	// Row weight of each symbol
	private static int[] weights = new int[] { 1, 1, 1, 1, 1, 1, // row 1 (0-5)
			2, 2, 2, 2, 2, 2, // row 2 (6-B)
			3, 3, 3, 3, 3, 3, // row 3 (C-H)
			4, 4, 4, 4, 4, 4, // row 4 (I-N)
			5, 5, 5, 5, 5, 5, // row 5 (O-T)
			0, 0, 0, 0, 0, 0 // row 6 (U-Z)
	};

	/**
	 * Column of each symbol within its row; the sixth column is 0 so that a sum of 0 mod 6 selects
	 * column 6, as the weight 0 of row 6 does for rows.
	 */
	private static int[] positions = new int[] { 1, 2, 3, 4, 5, 0, // row 1 (0-5)
			1, 2, 3, 4, 5, 0, // row 2 (6-B)
			1, 2, 3, 4, 5, 0, // row 3 (C-H)
			1, 2, 3, 4, 5, 0, // row 4 (I-N)
			1, 2, 3, 4, 5, 0, // row 5 (O-T)
			1, 2, 3, 4, 5, 0 // row 6 (U-Z)
	};
}
