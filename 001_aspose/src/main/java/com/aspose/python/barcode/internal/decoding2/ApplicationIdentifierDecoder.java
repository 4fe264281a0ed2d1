package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Turns the values of one Code 128 line (start code, data, check value, stop code) into text. The
 * check value is the weighted sum modulo 103 and is always verified. Code sets A, B and C follow
 * the start code and the code-set switches; SHIFT changes set A and B for one character, FNC4
 * adds 128 to the next character (two in a row to all that follow, until the next pair). FNC1
 * right after the start code marks GS1 data and is dropped, elsewhere it becomes the group
 * separator (29); FNC2 and FNC3 give no text. The GS1 readers of the family extend this class.
 */
class ApplicationIdentifierDecoder extends SymbologyDecoder
{
	private static final int CODE_A = 1;
	private static final int CODE_B = 2;
	private static final int CODE_C = 3;

	private static final int START_A = 103;
	private static final int START_C = 105;
	private static final int STOP = 106;

	private static final char GROUP_SEPARATOR = (char) 29;

	@Override
	public SymbologyDecoder copy()
	{
		return new ApplicationIdentifierDecoder();
	}

	@Override
	public DecodeResult decode(Integer[] values, BaseDecodeType decodeType, DecodeOptions options)
	{
		ChecksumSplit split = decodeSymbol(values, options);
		if (null == split)
		{
			return null;
		}
		DecodeResult result = new DecodeResult(DecodeType.CODE_128, values);
		result.checksumText = split.checksum;
		result.checksumStatus = split.count;
		result.text = split.body;
		return result;
	}

	@Override
	public boolean isValid(Integer[] values)
	{
		return hasValidFrame(values) && checkValue(values) == values[values.length - 2].intValue();
	}

	/**
	 * The text of the data values with the check value as checksum and count 2, or null when the
	 * frame or the check value is wrong.
	 */
	protected ChecksumSplit decodeSymbol(Integer[] values, DecodeOptions options)
	{
		if (!isValid(values))
		{
			return null;
		}
		String text = toText(values);
		if (null == text)
		{
			return null;
		}
		ChecksumSplit split = new ChecksumSplit();
		split.body = text;
		split.checksum = String.valueOf(values[values.length - 2].intValue());
		split.count = 2;
		return split;
	}

	/**
	 * GS1 element strings keep the parentheses around their application identifiers when
	 * parenthesized is set; otherwise they are removed.
	 */
	protected static String formatText(boolean parenthesized, String text)
	{
		if (parenthesized)
		{
			return text;
		}
		return StringHelper.replaceString(StringHelper.replaceString(text, "(", ""), ")", "");
	}

	/**
	 * The text of Code 128 values written one character each (IntArrays.toTextWithCount), the
	 * start code first and without check value or stop code; an empty text when they do not
	 * decode.
	 */
	protected static String normalizeText(String codes)
	{
		Integer[] values = new Integer[codes.length() + 2];
		for (int i = 0; i < codes.length(); i++)
		{
			values[i] = Integer.valueOf(codes.charAt(i));
		}
		values[codes.length()] = Integer.valueOf(0);
		values[codes.length() + 1] = Integer.valueOf(STOP);
		String text = codes.isEmpty() ? null : toText(values);
		return null == text ? "" : text;
	}

	private static boolean hasValidFrame(Integer[] values)
	{
		if (null == values || values.length < 4)
		{
			return false;
		}
		int start = values[0].intValue();
		if (start < START_A || START_C < start || STOP != values[values.length - 1].intValue())
		{
			return false;
		}
		for (int i = 1; i < values.length - 1; i++)
		{
			if (values[i].intValue() < 0 || START_A <= values[i].intValue())
			{
				return false;
			}
		}
		return true;
	}

	private static int checkValue(Integer[] values)
	{
		int sum = values[0].intValue();
		for (int i = 1; i < values.length - 2; i++)
		{
			sum += i * values[i].intValue();
		}
		return sum % 103;
	}

	private static String toText(Integer[] values)
	{
		StringBuilder text = new StringBuilder();
		int set = values[0].intValue() - START_A + CODE_A;
		int shiftSet = 0;
		boolean extendOne = false;
		boolean extendAll = false;
		boolean lastWasFnc4 = false;
		int end = values.length - 2;
		for (int i = 1; i < end; i++)
		{
			int value = values[i].intValue();
			int current = 0 != shiftSet ? shiftSet : set;
			shiftSet = 0;
			boolean fnc4 = false;
			if (CODE_C == current)
			{
				if (value < 100)
				{
					text.append((char) ('0' + value / 10)).append((char) ('0' + value % 10));
				}
				else if (100 == value)
				{
					set = CODE_B;
				}
				else if (101 == value)
				{
					set = CODE_A;
				}
				else
				{
					appendFnc1(text, i);
				}
			}
			else if (value < 96)
			{
				int code;
				if (CODE_A == current)
				{
					code = value < 64 ? value + 32 : value - 64;
				}
				else
				{
					code = value + 32;
				}
				if (extendOne != extendAll)
				{
					code += 128;
				}
				extendOne = false;
				text.append((char) code);
			}
			else if (98 == value)
			{
				shiftSet = CODE_A == current ? CODE_B : CODE_A;
			}
			else if (99 == value)
			{
				set = CODE_C;
			}
			else if (102 == value)
			{
				appendFnc1(text, i);
			}
			else if ((CODE_A == current && 101 == value) || (CODE_B == current && 100 == value))
			{
				fnc4 = true;
				if (lastWasFnc4)
				{
					extendAll = !extendAll;
					extendOne = false;
				}
				else
				{
					extendOne = true;
				}
			}
			else if (100 == value)
			{
				set = CODE_B;
			}
			else if (101 == value)
			{
				set = CODE_A;
			}
			lastWasFnc4 = fnc4 && !lastWasFnc4;
		}
		return text.toString();
	}

	private static void appendFnc1(StringBuilder text, int index)
	{
		if (1 < index || 0 < text.length())
		{
			text.append(GROUP_SEPARATOR);
		}
	}
}
