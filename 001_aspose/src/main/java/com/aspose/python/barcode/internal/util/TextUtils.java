package com.aspose.python.barcode.internal.util;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.Iterator;

public class TextUtils {
	/**
	 * Goes through joinItems, so null and blank items are dropped and the rest are trimmed.
	 */
	public static String joinArgs(String separator, Object ...items) {
		return joinItems(new GenericList2<Object>(items), separator);
	}

	public static String joinStrings(String[] items, String separator, boolean skipEmpty) {
		MutableText res = new MutableText();
		for(String item:items)
		{
			// Nulls are always dropped. Blank items are dropped, and kept items trimmed, only when
			// skipEmpty is set.
			if (item != null)
			{
				String value = item;
				if (skipEmpty)
				{
					value = value.trim();
					if (value.equals(StringHelper.empty))

						continue;
				}
				res.append(value).append(separator);
			}
		}
		// If nothing was appended, there is no trailing separator to remove.
		if (res.getLength() == 0)

			return StringHelper.empty;
		// Removes the separator appended after the last item. For example, "a" and "b" with ","
		// build "a,b," and return "a,b".
		res.remove(res.getLength() - separator.length(), separator.length());
		return res.toString();
	}

	public static String joinItems(GenericEnumerable<Object> items, String separator)
	{
		return joinItemsFiltered(items, separator, true);
	}

	public static String joinItemsFiltered(GenericEnumerable<Object> items, String separator,
			boolean skipEmpty)
	{

		MutableText res = new MutableText();
		Iterator iterator = items.iterator();
		while (iterator.hasNext())
		{
			Object item = iterator.next();
			if (item == null)

				continue;
			String value = item.toString();
			if (skipEmpty)
			{
				value = value.trim();
				if (value.equals(StringHelper.empty))

					continue;
			}
			res.append(value).append(separator);
		}
		// Same trailing-separator removal as joinStrings: "x" and "y" with ";" build "x;y;" and
		// return "x;y".
		if (res.getLength() == 0)

			return StringHelper.empty;
		res.remove(res.getLength() - separator.length(), separator.length());
		return res.toString();
	}

	public static GenericList2<String> split(String value, char delim)
	{
		GenericList2<String> items = new GenericList2<String>();
		// Returns a fresh list on each call, filled from the split result.
		items.addRange(StringHelper.splitCharsByOption(value, new char[]{delim}, (short) 1));
		return items;
	}

	/**
	 * Returns the string, or an empty string if it is null, empty or whitespace only.
	 *
	 * @param value the string to convert
	 * @return the passed through string, or an empty string
	 */
	public static String nullToEmpty(String value)
	{
		return defaultIfBlank(value, StringHelper.empty);
	}

	/**
     * If the specified string is null, empty or whitespace only, the default value is returned.
     *
     * @param   value         the string to check
     * @param   defaultValue  the value returned for a blank string
     * @return  the string or default value if the string is blank
     */
	public static String defaultIfBlank(String value, String defaultValue)
	{
		String str = value;
		if (str == null)

			str = StringHelper.empty;
		// Only the blank test uses a trimmed copy; a non-blank value is returned untrimmed, so " a
		// " stays " a ".
		return StringHelper.equalsString(StringHelper.trim(str), StringHelper.empty) ? defaultValue : value;
	}

	/**
	 * A count of zero or less gives an empty string.
	 */
	public static String repeat(String str, int count)
	{
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < count; i++)

			result.append(str);
		return result.toString();
	}

	public static String reverse(String str)
	{
		// Null and empty input are returned unchanged, so null stays null.
		if (StringHelper.isNullOrEmpty(str))

			return str;
		String rev = StringHelper.empty;
		for (int i = str.length() - 1; i >= 0; i--)

			rev += str.charAt(i);
		return rev;
	}

	/**
	 * output is a one-element holder updated in place. Each of the number added lines is
	 * nullString, and a newline is inserted only once output[0] is non-empty.
	 */
	public static void appendLines(String[] output, String nullString, int number) {
		for (int i = 0; i < number; i++) {
			if (!output[0].equals(""))

				output[0] = output[0] + "\n" + nullString;
			else

				output[0] = output[0] + nullString;
		}
	}

	/**
	 * Both bounds are inclusive; text that does not parse returns false.
	 */
	public static boolean isIntInRange(String s, int begin, int end) {
		int[] res = { 0 };
		if (!DigitFormat.tryParse(s, res) || res[0] < begin || res[0] > end)

			return false;
		return true;
	}

}
