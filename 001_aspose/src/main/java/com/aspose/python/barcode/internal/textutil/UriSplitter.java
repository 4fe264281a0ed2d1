/*
 * Splits a URI string into three parts: the text up to the end of its scheme, the rest of the base
 * part, and a query or fragment tail. parseScheme first cuts the string at the first '?' or '#'
 * through splitAtQueryOrFragment. It then parses only the base with ParsedUri.tryParse and looks
 * for the parsed scheme text inside that base. Results come back through one-element arrays used
 * as out parameters, and on failure all three are set to null.
 */
package com.aspose.python.barcode.internal.textutil;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class UriSplitter
{
	private static final char[] SEPARATORS = new char[] { '?', '#' };
	private static void splitAtQueryOrFragment(String uriString, String[] baseUriPart, String[] queryAndOrFragmentPart)
	{
		// The tail keeps its leading separator, so "a/b?x#y" gives base "a/b" and tail "?x#y";
		// with no separator the tail is null.
		int queryOrHashIndex = StringHelper.indexOfAny(uriString, SEPARATORS);
		if (queryOrHashIndex != -1)
		{
			baseUriPart[0] = StringHelper.substringRange(uriString, 0, queryOrHashIndex);
			queryAndOrFragmentPart[0] = StringHelper.substringFromIndex(uriString, queryOrHashIndex);
		}
		else
		{
			baseUriPart[0] = uriString;
			queryAndOrFragmentPart[0] = null;
		}
	}
	public static boolean parseScheme(String uriString, String[] scheme, String[] schemeDelimiter, String[] queryAndOrFragmentPart)
	{
		// Don't parse search, query or fragment for scheme
        String[] baseUriOut = new String[] { null };
        splitAtQueryOrFragment(uriString, baseUriOut, queryAndOrFragmentPart);
        String baseUriPart = baseUriOut[0];

        ParsedUri[] parsedOut = new ParsedUri[] { null };
        boolean parsed = ParsedUri.tryParse(baseUriPart, 1, parsedOut);
        ParsedUri parsedUri = parsedOut[0];
        if (parsed)
        {
            String schemePart = parsedUri.getScheme();

            if (!StringHelper.isNullOrEmpty(schemePart))
            {
                int startIndex = StringHelper.indexOfComparison(baseUriPart, schemePart, (short) 5);

                if (startIndex != -1)
                {
                    int delimiterIndex = startIndex + schemePart.length();
                    scheme[0] = StringHelper.substringRange(baseUriPart, 0, delimiterIndex);
                    schemeDelimiter[0] = StringHelper.substringFromIndex(baseUriPart, delimiterIndex);
                    return true;
                }
            }
        }

        // no scheme could be located in the base part
        scheme[0] = null;
        schemeDelimiter[0] = null;
        // The tail is cleared too, so a failed parse reports no query or fragment even when
        // splitAtQueryOrFragment found one.
        queryAndOrFragmentPart[0] = null;
        return false;
	}
}
