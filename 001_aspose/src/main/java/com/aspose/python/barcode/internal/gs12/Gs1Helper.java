package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util.TextUtils;

import java.util.List;

public final class Gs1Helper
{
	/// <summary> Returns whether the AI instance's KeyValue is within the specified range. 
	/// 
	/// </summary>
	/// <param name="element">the AI instance
	/// </param>
	/// <param name="minKey">the minimum key
	/// </param>
	/// <param name="maxKey">the maximum key
	/// </param>
	/// <returns>retuns whether the key of AI is >= minKey and <= maxKey
	/// </returns>
	public static boolean isAiWithinRange(KeyValue element, int minKey, int maxKey)
	{
		if (element == null)
			throw new NullPointerException("element");
		return TextUtils.isIntInRange(element.getKey(), minKey, maxKey);
	}

	/// <summary> Returns whether the AI instance's data is within the specified range. 
	/// 
	/// </summary>
	/// <param name="element">the AI instance
	/// </param>
	/// <param name="minData">the minimum value
	/// </param>
	/// <param name="maxData">the maximum value
	/// </param>
	/// <returns>whether the data of AI is >= minData and <= maxData
	/// </returns>
	public static boolean isDataWithinRange(KeyValue element, int minData, int maxData)
	{
		if (element == null)
			throw new NullPointerException("element");
		return TextUtils.isIntInRange(element.getValue(), minData, maxData);
	}

	public static boolean tryParseElementString(String data, char[] separators, boolean separatorRequired, String[] parsed)
	{
        parsed[0] = data;

		// If data is null or empty there is nothing to parse
		if (StringHelper.isNullOrEmpty(data))
			return false;

		if (separators == null || separators.length == 0)
			return false;

		if (StringHelper.startsWith(data, "") && StringHelper.endsWith(data, ""))
		{
			data = StringHelper.replaceString(StringHelper.substringRange(data, "".length(), data.length() - "".length() - "".length()), "", CharHelper.charToString(separators[0]));

			// The data must then start with a separator
			if (data.length() == 0 || !containsChar(data.charAt(0), separators))
				data = StringHelper.concatObjects(new Object[] { Character.valueOf(separators[0]), data });

			// Consider the string as starting with a separator
			separatorRequired = true;
		}

		// If a separator is required but the string doesn't start with one,
		// it's not an element string
		if (separatorRequired && !containsChar(data.charAt(0), separators))
			return false;

		int index = 0;
		MutableText elementString = new MutableText(data.length() + 8);
		while (index < data.length())
		{
			// Skip past known separators
			while (index < data.length() && containsChar(data.charAt(index), separators))
				index++;

			if (index == data.length())
				break;

			// Holders for the matched AI and its specification
			String aiPart = null;
			ElementSpec element = null;

			String[] aiPartH = new String[]
			{ aiPart };
			ElementSpec[] elementH = new ElementSpec[]
			{ element };
			boolean isFail = !tryMatchIdentifier(data, index, aiPartH, elementH);
			aiPart = aiPartH[0];
			element = elementH[0];
			if (isFail)
				return false;

            // Look for next separator
			int start = index + aiPart.length();
			int nextIndex = StringHelper.indexOfAnyFrom(data, separators, start);

			int end;
			if (element.isVariable())
			{
                end = start + element.getMaxLength();
                if (end > data.length() || (nextIndex >= 0 && nextIndex < end)) 
					return false;
			} 
			else
			{
				end = nextIndex < 0 ? data.length() : nextIndex;
			}

            int dataLength = end - start;
            if (dataLength < element.getMinLength() || dataLength > element.getMaxLength())
                return false;

            String dataPart = StringHelper.substringRange(data, start, end - start);

            elementString.append('(');
            elementString.append(aiPart);
            elementString.append(')');

            appendEscaped(elementString, dataPart);

            index = end;
		}

		if (elementString.getLength() == 0)
            return false;

		parsed[0] = elementString.toString();
        return true;
	}

    /**
     * Tries to match identifier.
     *
     * @param data the data
     * @param start the start
     * @param matchedAI the matched ai
     * @param elementSpec the element spec
     * @return true, if successful
     */
    private static boolean tryMatchIdentifier(String data, int start, String[] matchedAI,
                                              ElementSpec[] elementSpec)
    {
        matchedAI[0] = null;
        elementSpec[0] = null;

        // Application Identifiers are either 2, 3 or 4 characters long - find
        // the longest chain (upto 4 characters) that matches to an AI
        int maxLen = MathHelper.min(4, data.length() - start);
        for (int aiLen = maxLen; aiLen >= 2; aiLen--)
        {
            String ai = StringHelper.substringRange(data, start, aiLen);
            ElementSpec element1 = ApplicationIdentifiers2.lookup(ai);
            if (element1 != null)
            {
                matchedAI[0] = ai;
                elementSpec[0] = element1;
                return true;
            }
        }
        return false;
	}

	private static boolean containsChar(char ch, char[] chars)
	{
		for (int n = 0; n < chars.length; n++)
			if (ch == chars[n])
				return true;
        return false;
	}

    public static void appendEscaped(MutableText sb, String data)
	{
		for (int index = 0; index < data.length(); index++)
		{
			if (data.charAt(index) == '(')
				sb.append('\\');

			sb.append(data.charAt(index));
		}
	}

	/// <summary> Concatenates a group of GS1 elements into a string. 
	/// 
	/// </summary>
	/// <param name="elements">the GS1 elements to concatenate
	/// </param>
	/// <param name="fnc1">the FNC1 character to use
	/// </param>
	/// <returns>a concatenated string of GS1 elements
	/// </returns>
	public static String concatElements(List<KeyValue> elements, char fnc1)
	{
		return concatElementsFrom(elements, 0 /* startIndex */, fnc1 /* groupSeparator */, true /* emitGroupSeparatorFirst */);
	}

	public static String concatElementsFrom(List<KeyValue> elements, int startIndex, char groupSeparator, boolean emitGroupSeparatorFirst)
	{
        // setup the output
        if (elements == null)
			throw new NullPointerException("elements");

        if (startIndex < 0 || startIndex > elements.size())
			throw new IndexOutOfBoundsException("startIndex");

        if (startIndex == elements.size())
			return StringHelper.empty;

        MutableText sb = new MutableText();
            
        // do we emit first group separator
        if (emitGroupSeparatorFirst)
        {
            sb.append(groupSeparator);
        }

        // handle each element
        for (int i = startIndex; i < elements.size(); i++)
        {
            // get next pair
            KeyValue element = elements.get(i);
                
            // ensure data is not null
            if (element == null)
				throw new IllegalArgumentException(StringHelper.concatObjects(new Object[] { "GS1 element at index ", Integer.valueOf(i), " cannot be null.", "element = ", element }));

            ElementSpec spec = ApplicationIdentifiers2.lookup(element.getKey());
            if (spec == null)
                throw new IllegalStateException(StringHelper.concatAll(new String[] { "Unknown GS1 Application Identifier ", element.getKey(), "." }));

            sb.append(element.getKey());
            sb.append(element.getValue());

            // do we need to emit a separator character?
            if (i < elements.size() - 1)
            {
                if (!spec.isVariable())
                {
                    sb.append(groupSeparator);
                }
            }
        }

        // return result
        return sb.toString();
	}

	// We should not need to construct instances of this class.
	private Gs1Helper()
	{
	}
}
