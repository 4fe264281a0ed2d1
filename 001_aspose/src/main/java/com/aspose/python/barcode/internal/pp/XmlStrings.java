package com.aspose.python.barcode.internal.pp;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class XmlStrings
{
	public static String formatText(String value, boolean isAttr)
	{
		return escapeXml(value);
	}

	/**
	 * A name starting with "xmlns:" loses that prefix, e.g. "xmlns:dc" gives "dc". Any other name
	 * is returned unchanged.
	 */
	public static String localName(String name)
	{
		if (StringHelper.startsWith(name, "xmlns:"))
		{
			String[] parts = StringHelper.splitChars(name, new char[]{':'});
			String nameElement = StringHelper.empty;
			for (int i = 1; i < parts.length; i++)
			{
				nameElement = StringHelper.concat2(nameElement, parts[i]);
			}

			return nameElement;
		}

		return name;
	}

	/**
	 * Null or empty input is returned as is. Otherwise, for example, a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeXml(String value)
	{
		if(StringHelper.isNullOrEmpty(value))
		{
			return value;
		}

		// Ampersands go first so the entities added below are not escaped again.
		String result = StringHelper.replaceString(value, "&", "&amp;");
		result = StringHelper.replaceString(result, "'", "&apos;");
		result = StringHelper.replaceString(result, "<", "&lt;");
		result = StringHelper.replaceString(result, ">", "&gt;");
		result = StringHelper.replaceString(result, "\"", "&quot;");
		return result;
	}
}
