package com.aspose.python.pdf.internal.fonts;

/**
 * Limits the text search shares. TextFragmentAbsorber retries a word-initial phrase that matched
 * nothing from index LENGTH_LIMIT onward, dropping its first character.
 */
public final class FontNameChecker
{
    /** The index from which a phrase is searched again when its whole form matched nothing. */
    public static final int LENGTH_LIMIT = 1;

    private FontNameChecker()
    {
    }
}
