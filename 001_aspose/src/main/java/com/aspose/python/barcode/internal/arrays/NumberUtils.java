/*
 * Parses integers in a given radix from a string, reading either the whole remainder or just a
 * leading run of digits, and writes back where parsing stopped. Also renders numbers in a radix,
 * padded or trimmed to a fixed width.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

public class NumberUtils
{
	// When passed as the scan flag, parsing stops at the first character that is not a digit in the radix.
	public static final int DIGIT_SCAN_FLAG = 8192;

	public static long parseLong(String str, int radix, int digitScanFlag)
	{
		if (str == null)
			throw new ArgumentNullException("s");
		return parseLong(str, radix, digitScanFlag, new int[] { 0 });
	}
	
	/**
	 * startIndex is a one-element in/out cell that gives the first character to read and receives
	 * the index after the last one consumed. For example, "12ab" in radix 10 from index 0 with the
	 * scan flag returns 12 and leaves 2.
	 */
	public static long parseLong(String str, int radix, int digitScanFlag, int[] startIndex)
	{
		if (str == null)
			throw new ArgumentNullException("s");
		int idx = startIndex[0];
		
		if (digitScanFlag == 8192) {
			int endIdx = findDigitsEnd(str, radix, idx);
			
			String digitsStr = str.substring(idx, endIdx);
			startIndex[0] = endIdx;
			// An empty digit run, or a lone '-', makes Long.parseLong throw NumberFormatException.
			return Long.parseLong(digitsStr, radix);
		} else {
			// Without the flag, everything from idx to the end must be a valid number, and the
			// index moves to the string length.
			String digitsStr = str.substring(idx, str.length());
			startIndex[0] = str.length();
			return Long.parseLong(digitsStr, radix);
		}
	}
	
	public static int parseInt(String str, int radix, int digitScanFlag) 
	{
		if (str == null)
			throw new ArgumentNullException("s");
		return parseInt(str, radix, digitScanFlag, new int[] { 0 });
	}
	
	public static int parseInt(String str, int radix, int digitScanFlag, int[] startIndex) 
	{
		if (str == null)
			throw new ArgumentNullException("s");
		int idx = startIndex[0];
		
		if (digitScanFlag == 8192) {
			int endIdx = findDigitsEnd(str, radix, idx);
			
			String digitsStr = str.substring(idx, endIdx);
			startIndex[0] = endIdx;
			return Integer.parseInt(digitsStr, radix);
		} else {
			String digitsStr = str.substring(idx, str.length());
			startIndex[0] = str.length();
			return Integer.parseInt(digitsStr, radix);
		}		
	}
	
	private static int findDigitsEnd(String str, int radix, int startIndex) {
		// Only a '-' at the start index is skipped. An empty remainder gives an empty digit
		// run.
		if (startIndex < str.length() && str.charAt(startIndex) == '-') {
			startIndex++;
		}
		
		while (startIndex < str.length()
				&& Character.digit(str.charAt(startIndex), radix) != -1) {
			startIndex++;
		}
		
		return startIndex;
	}
	
	public static String padNumber(int num, int radix, int fillCount, char paddingChar)
	{
		assert(fillCount > 0);
		return padString(Integer.toString(num, radix), fillCount, paddingChar);
	}

	public static String padNumber(long num, int radix, int fillCount, char paddingChar)
    {
        assert(fillCount > 0);
        return padString(Long.toString(num, radix), fillCount, paddingChar);
    }
	
	/**
	 * Shorter text is left-padded and longer text keeps only its rightmost fillCount characters.
	 * For example, "ff" with width 4 and '0' gives "00ff", and "12345" with width 3 gives "345".
	 */
	private static String padString(String str, int fillCount, char paddingChar)
    {
        String result;
        int strLen = str.length();
        if (strLen == fillCount)
        {
            result = str;
        }
        else if (strLen < fillCount)
        {
            result = StringHelper.repeatChar(paddingChar, fillCount - strLen) + str;
        }
        else
        {
            result = str.substring(strLen - fillCount, strLen);
        }

        return result;
    }
}
