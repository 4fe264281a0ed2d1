/*
 * Decodes a line of four-state bar values into text. decodeSymbol accepts only 37, 52 or 67 bars
 * and turns values 0–3 into the letters F, A, D, T. decodeCustomerInfo then requires an AT pair at
 * both ends, maps the letters back to digits 0–3 and reads fixed fields: a format field, a
 * sixteen-bar field and, on longer lines, customer information. When checksum validation is not
 * OFF, decodeWithCheck compares four three-bar check values against values computed from the body.
 * The static block fills the lookup tables shared by all instances.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.symbology2.DigitConverter;

import java.util.HashMap;
import java.util.Map;

class AustraliaPostDecoder extends SymbologyDecoder
{

	/**
	 * Index n is the digit that a two-bar pair decodes to in the N table; decodeNTable searches it
	 * linearly, so "12" gives 5 and a pair absent from it, such as "03", gives nothing.
	 */
	public static String[] TWO_CHAR_CODES = new String[] { "00", "01", "02", "10", "11", "12", "20", "21", "22", "30" };

	private static Map<String, Character> charMap;

	/**
	 * Entry c holds the string r1 r2 r3 with c = 16·r1 + 4·r2 + r3, so parseTriplets can turn a
	 * triplet back into a value from 0 to 63.
	 */
	private static String[] tripletCodes = new String[64];

	private static int[] weights = new int[5];

	private static int[][] gfTable = null;

	static
	{
		charMap = buildCharMap();

		int code = 0;
		// The nested loops count in base 4, so index 27 = 1·16 + 2·4 + 3 gets "123"; the leading
		// empty string makes concatObjects build text from the integers.
		for (int r1 = 0; r1 < 4; r1++)
		{
			for (int r2 = 0; r2 < 4; r2++)
			{
				for (int r3 = 0; r3 < 4; r3++)
				{
					tripletCodes[code] = StringHelper.concatObjects(new Object[] { "", r1, r2, r3 });
					code++;
				}
			}
		}

		weights[0] = 0x30;
		weights[1] = 0x11;
		weights[2] = 0x1D;
		weights[3] = 0x1E;
		weights[4] = 0x01;

		gfTable = new int[64][64];
		for (int i = 0; i < 64; i++)
		{
			gfTable[0][i] = 0;
			gfTable[1][i] = i;
		}

		// Walks the powers of 2 in a 64-element field: next is fi doubled, XORed with 0x43 once it
		// reaches 64, so 32 doubles to 64 and reduces to 64 ^ 67 = 3. Row next is row fi with the
		// same doubling and reduction applied to each entry, so gfTable[a][b] holds the field
		// product of a and b for each row reached.
		int next, fi = 1, k = 0x40, generator = 0x43;
		for (int e = 1; e < 64; e++)
		{
			next = fi * 2;
			if (next >= k)
				next = next ^ generator;
			for (int i = 0; i < 64; i++)
			{
				gfTable[next][i] = gfTable[fi][i] * 2;
				if (gfTable[next][i] >= k)
					gfTable[next][i] = gfTable[next][i] ^ generator;
			}
			fi = next;
		}
	}

	/**
	 * Reads two characters at a time and appends each pair's index in TWO_CHAR_CODES; unknown
	 * pairs and a final odd character are dropped, so "1230" gives "59" and "123" gives "5".
	 */
	private static String decodeNTable(String text)
	{
		MutableText sb = new MutableText();
		for (int i = 0; i < text.length(); i += 2)
		{
			if (i + 2 <= text.length())
			{
				String code = StringHelper.substringRange(text, i, 2);

				for (int n = 0; n < TWO_CHAR_CODES.length; n++)
				{
					if (TWO_CHAR_CODES[n].equals(code))
					{
						sb.appendInt(n);
						break;
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Like decodeNTable but in steps of three looked up in charMap, so "011" gives "E"; unmapped
	 * triplets and one or two trailing characters add nothing.
	 */
	private static String decodeCTable(String text)
	{
		MutableText sb = new MutableText();
		for (int i = 0; i < text.length(); i += 3)
		{
			if (i + 3 <= text.length())
			{
				String key = StringHelper.substringRange(text, i, 3);
				if (charMap.containsKey(key))
					sb.append(charMap.get(key));
			}
		}
		return sb.toString();
	}

	@Override
	public SymbologyDecoder copy()
	{
		return new AustraliaPostDecoder();
	}

	/**
	 * A null from decodeSymbol, meaning the line was rejected, becomes null here; otherwise the
	 * checksum text, count and body are copied into a result tagged AUSTRALIA_POST.
	 */
	@Override
	public DecodeResult decode(Integer[] line, BaseDecodeType type, DecodeOptions options)
	{
		DecodeResult decodeResult = new DecodeResult(DecodeType.AUSTRALIA_POST, line);
		ChecksumSplit result = decodeSymbol(line, options);
		if (null == result)
			return null;

		decodeResult.checksumText = result.checksum;
		decodeResult.checksumStatus = result.count;
		decodeResult.text = result.body;

		return decodeResult;
	}

	/**
	 * Each three-character slice becomes its index in tripletCodes, so "123" becomes 27; a slice
	 * matching no entry is skipped, leaving fewer codes than slices.
	 */
	static CodewordList parseTriplets(String barcode)
	{
		CodewordList codes = new CodewordList();
		for (int i = 0; i < barcode.length(); i += 3)
		{
			String value = StringHelper.substringRange(barcode, i, 3);
			for (int c = 0; c < 64; c++)
			{
				if (value.equals(tripletCodes[c]))
				{
					codes.addCode(Integer.valueOf(c));
					break;
				}
			}

		}
		return codes;
	}

	/**
	 * Output is the N-table digits of the format field, then those of the next field, then
	 * customer information only for formats "1230" and "2002", which the N table reads as "59" and
	 * "62".
	 */
	public static String decodeCustomerInfo(String barcode, com.aspose.barcode.barcoderecognition.CustomerInformationSettings decodeOptions)
	{
		if (!StringHelper.startsWith(barcode, "AT") || !StringHelper.endsWith(barcode, "AT"))
			return null;

		String format = "";
		String result = "";
		String composition = "";

		// replace F A D T by 0 1 2 3
		String arr = mapDigits(barcode);
		format = StringHelper.substringRange(arr, 2, 4);
		result = StringHelper.substringRange(arr, 6, 16);
		if (arr.length() >= 52 && arr.length() < 67)
		{
			composition = StringHelper.substringRange(arr, 22, 16);
		}
		else if (arr.length() >= 67)
		{
			composition = StringHelper.substringRange(arr, 22, 31);
		}

		MutableText sb = new MutableText();
		sb.append(decodeNTable(format));
		sb.append(decodeNTable(result));

		if (format.equals("1230") || format.equals("2002"))
		{
			String customerInfo = composition;
			if (decodeOptions.getInfo() != null)
			{
				try
				{
					// A custom converter takes precedence over the interpreting type; if it throws
					// anything, customerInfo keeps the raw digits assigned above.
					customerInfo = decodeOptions.getInfo().convert(composition);
				}
				catch (Throwable exc)
				{
					Exception ne = new Exception(exc.getMessage(), exc);
					// error interpreting customer info
				}
			}
			else
			{
				// Interpreting types other than N_TABLE and C_TABLE append the raw digits.
				if (decodeOptions.getInterpretingType() == CustomerInformationInterpretingType.N_TABLE)
				{
					customerInfo = decodeNTable(composition);
				}
				if (decodeOptions.getInterpretingType() == CustomerInformationInterpretingType.C_TABLE)
				{
					String buffer = decodeCTable(composition);
					// Trailing 'z' characters, which the C table gives for "333", are trimmed only
					// when enabled.
					if (decodeOptions.isEnabled())
						buffer = StringHelper.trimEnd(buffer, new char[] { 'z' });
					customerInfo = buffer;
				}
			}
			sb.append(customerInfo);
		}

		return sb.toString();
	}

	/**
	 * Inverse of integersToString, so "ATF" becomes "130".
	 */
	private static String mapDigits(String s)
	{
		s = StringHelper.replaceChar(s, 'F', '0');
		s = StringHelper.replaceChar(s, 'A', '1');
		s = StringHelper.replaceChar(s, 'D', '2');
		return StringHelper.replaceChar(s, 'T', '3');
	}

	/**
	 * Check values come from the 12 characters just before the closing two bars, starting at
	 * length − 14; the body runs between the opening two bars and those, so for 37 bars the body
	 * is positions 2–22 and the checks 23–34.
	 */
	@Override
	protected ChecksumSplit decodeWithCheck(String barcode, SingleDecodeType barcodeDecoder, int side)
	{
		String result = "", checksum = "";
		CodewordList codes = parseTriplets(mapDigits(StringHelper.substringRange(barcode, barcode.length() - 12 - 2, 12)));

		// Builds the checksum text with a space before each value, such as " 27 5 0 63".
		for (int s = 0; s < codes.size(); s++)
		{
			checksum = StringHelper.concatAll(new String[] { checksum, StringHelper.concatObjects(new Object[] { " ", codes.get(s) }) });
		}

		String buffer = mapDigits(StringHelper.substringRange(barcode, 2, barcode.length() - 12 - 4));
		String sums = checksum;

		int[] data = DigitConverter.toIntArray(DigitConverter.parseDigits(buffer));

		// Decoding fails unless the four triplet values equal the four Reed-Solomon check values
		// that parseDigits computes from the body.
		for (int i = 0; i < 4; i++)
		{
			if (!codes.get(i).equals(data[i]))
				return null;
		}

		ChecksumSplit decodeResult = new ChecksumSplit();
		decodeResult.checksum = sums;
		return decodeResult;
	}

	protected final ChecksumSplit decodeSymbol(Integer[] line, DecodeOptions options)
	{
		// Only lines of 37, 52 or 67 bars pass here.
		if (line.length != 67 && line.length != 37 && line.length != 52)
			return null;

		ChecksumSplit decodeResult = new ChecksumSplit();

		// integersToString returns null for any value outside 0–3, which the check below rejects.
		String symbols = integersToString(line);

		if (StringHelper.isNullOrEmpty(symbols))
			return null;

		// decode barcode data
		String barcode = decodeCustomerInfo(symbols, options.nativeConfig);

		if (StringHelper.isNullOrEmpty(barcode))
			return null;

		// check checksum
		if (options.checksumMode != ChecksumValidation.OFF)
		{
			// Customer information is decoded first, so the AT framing is checked before the
			// checksum; count 3 becomes checksumStatus in decode.
			ChecksumSplit result = decodeWithCheck(symbols, DecodeType.PLANET, 1);
			if (null == result)
				return null;

			decodeResult.checksum = result.checksum;
			decodeResult.count = 3;
		}

		decodeResult.body = barcode;
		return decodeResult;
	}

	/**
	 * Maps 0, 1, 2, 3 to F, A, D, T, so [1, 3, 0] gives "ATF"; the first other value makes the
	 * whole result null.
	 */
	public static String integersToString(Integer[] symbols)
	{
		MutableText sb = new MutableText();
		for (int i = 0; i < symbols.length; i++)
		{
			if (symbols[i].intValue() == 0)
				sb.append('F');
			else if (symbols[i].intValue() == 1)
				sb.append('A');
			else if (symbols[i].intValue() == 2)
				sb.append('D');
			else if (symbols[i].intValue() == 3)
				sb.append('T');
			else
				return null;
		}
		return sb.toString();
	}

	/**
	 * C table: each digit triplet maps to one character among upper-case letters, digits, space,
	 * '#' and lower-case letters.
	 */
	private static Map<String, Character> buildCharMap()
	{
		Map<String, Character> charMap = new HashMap<String, Character>();
		charMap.put("000", 'A');
		charMap.put("001", 'B');
		charMap.put("002", 'C');
		charMap.put("010", 'D');
		charMap.put("011", 'E');
		charMap.put("012", 'F');
		charMap.put("020", 'G');
		charMap.put("021", 'H');
		charMap.put("022", 'I');
		charMap.put("100", 'J');
		charMap.put("101", 'K');
		charMap.put("102", 'L');
		charMap.put("110", 'M');
		charMap.put("111", 'N');
		charMap.put("112", 'O');
		charMap.put("120", 'P');
		charMap.put("121", 'Q');
		charMap.put("122", 'R');
		charMap.put("200", 'S');
		charMap.put("201", 'T');
		charMap.put("202", 'U');
		charMap.put("210", 'V');
		charMap.put("211", 'W');
		charMap.put("212", 'X');
		charMap.put("220", 'Y');
		charMap.put("221", 'Z');

		charMap.put("222", '0');
		charMap.put("300", '1');
		charMap.put("301", '2');
		charMap.put("302", '3');
		charMap.put("310", '4');
		charMap.put("311", '5');
		charMap.put("312", '6');
		charMap.put("320", '7');
		charMap.put("321", '8');
		charMap.put("322", '9');

		charMap.put("003", ' ');
		charMap.put("013", '#');
		charMap.put("023", 'a');
		charMap.put("030", 'b');
		charMap.put("031", 'c');
		charMap.put("032", 'd');
		charMap.put("033", 'e');
		charMap.put("103", 'f');
		charMap.put("113", 'g');
		charMap.put("123", 'h');
		charMap.put("130", 'i');
		charMap.put("131", 'j');
		charMap.put("132", 'k');
		charMap.put("133", 'l');
		charMap.put("203", 'm');
		charMap.put("213", 'n');
		charMap.put("223", 'o');
		charMap.put("230", 'p');
		charMap.put("231", 'q');
		charMap.put("232", 'r');
		charMap.put("233", 's');
		charMap.put("303", 't');
		charMap.put("313", 'u');
		charMap.put("323", 'v');
		charMap.put("330", 'w');
		charMap.put("331", 'x');
		charMap.put("332", 'y');
		charMap.put("333", 'z');

		return charMap;
	}
}
