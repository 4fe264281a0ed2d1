/*
 * List of PatternRecord entries, searchable by exact pattern together with digit count.
 */
package com.aspose.python.barcode.internal.patterns;

import com.aspose.python.barcode.internal.collections2.GenericList2;

public class PatternIndex extends GenericList2<PatternRecord>
{
    public int indexOfPattern(int[] pattern, int nDigits)
    {
        for (PatternRecord entry : this)
        {
            // Records with another digit count or length are skipped before the element-by-element
            // compare; the first full match in list order returns its value, and -1 means nothing
            // matched.
            if (entry.getDigitCount() != nDigits || entry.getPattern().length != pattern.length)
            {
                continue;
            }

            boolean isMatch = true;
            for (int i = 0; i < pattern.length; i++)
            {
                if (pattern[i] != entry.getPattern()[i])
                {
                    isMatch = false;
                    break;
                }
            }

            if (isMatch)
            {
                return entry.getValue();
            }
        }

        return -1;
    }
}
