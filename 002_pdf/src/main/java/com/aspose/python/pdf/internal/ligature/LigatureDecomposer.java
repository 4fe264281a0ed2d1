package com.aspose.python.pdf.internal.ligature;

/**
 * Spells out typographic ligatures: each character of the Latin ligatures block (U+FB00 ff to
 * U+FB06 st) and U+1D6B (ue) becomes its letters, as the text absorbers spell them out in
 * extracted text; every other character is copied.
 */
public final class LigatureDecomposer
{
    private static final String[] LATIN = {"ff", "fi", "fl", "ffi", "ffl", "st", "st"};

    private LigatureDecomposer()
    {
    }

    /**
     * Writes the spelled-out form of source[sourceStart, sourceStart + sourceLength) into target
     * from targetStart, up to targetLimit (0: the end of target); a letter that does not fit is
     * left out. Mode 0, the only one, spells out the ligatures named above. Returns the number of
     * characters written.
     */
    public static int decompose(char[] source, int sourceStart, int sourceLength, char[] target, int targetStart,
            int targetLimit, int mode)
    {
        int limit = targetLimit == 0 ? target.length : targetLimit;
        int count = targetStart;
        for (int i = sourceStart; i < sourceStart + sourceLength; i++)
        {
            char c = source[i];
            String letters = c >= '\uFB00' && c <= '\uFB06' ? LATIN[c - '\uFB00'] : c == '\u1D6B' ? "ue" : String.valueOf(c);
            for (int k = 0; k < letters.length() && count < limit; k++)
            {
                target[count++] = letters.charAt(k);
            }
        }
        return count - targetStart;
    }
}
