/*
 * Replaces every UTF-16 surrogate that is not part of a high-then-low pair with U+FFFD. Input that
 * is null, empty or holds no surrogate is returned unchanged. A first scan finds the earliest
 * surrogate, so the char array copy and rewrite happen only when needed and start from that index.
 */
package com.aspose.python.barcode.internal.textutil;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class SurrogateSanitizer
{
    private static final char replacementChar = 0xFFFD;

    public static String replaceLoneSurrogates(String text)
    {

        if (StringHelper.isNullOrEmpty(text))
            return text;
        int surrogate = -1;
        for(int n = 0; n < text.length(); n++)
        {
            if (CharHelper.isSurrogate(text.charAt(n)))
            {
                surrogate = n;
                break;
            } 
        }
        if (surrogate  < 0)
            return text;
        char[] array = StringHelper.toCharArray(text);
        for (int m = surrogate; m < array.length; m++)
        {
            char c = array[m];
            if (CharHelper.isLowSurrogate(c))
            {
                array[m] = replacementChar;
            }
            else if (CharHelper.isHighSurrogate(c))
            {
                // a high surrogate is kept only when a low surrogate follows it
                if (m + 1 < array.length && CharHelper.isLowSurrogate(array[m + 1]))
                    m++;
                else
                    array[m] = replacementChar;
            }
        }

        return StringHelper.fromCharArray(array);
    }
}
