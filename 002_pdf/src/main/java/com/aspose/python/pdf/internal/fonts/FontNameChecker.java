package com.aspose.python.pdf.internal.fonts;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/**
 * Limits the text search shares. TextFragmentAbsorber retries a word-initial phrase that matched
 * nothing from index LENGTH_LIMIT onward, dropping its first character.
 */
public final class FontNameChecker
{
    /** The index from which a phrase is searched again when its whole form matched nothing. */
    public static final int LENGTH_LIMIT = 1;

    /** Paper code 4: A4, the size new pages have (595 x 842 points). */
    public static final int PAPER_A4 = 4;

    /**
     * The width and height in points of the paper a code names: code 4 is A4, 595 x 842 (the size
     * of a page made without a MediaBox). Another code is refused.
     */
    public static void getPageSize(int paperCode, double[] width, double[] height)
    {
        if (paperCode != PAPER_A4)
        {
            throw new ArgumentException2("Unknown paper size code: " + paperCode);
        }
        width[0] = 595;
        height[0] = 842;
    }

    private FontNameChecker()
    {
    }
}
