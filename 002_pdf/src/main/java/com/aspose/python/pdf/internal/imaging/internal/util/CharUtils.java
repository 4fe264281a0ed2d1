package com.aspose.python.pdf.internal.imaging.internal.util;

/**
 * The two forms of a character in a symbol font: a symbol font's (3, 0) cmap maps its codes at
 * U+F000 to U+F0FF, while text may hold the same codes below U+0100. A glyph lookup that misses
 * tries the other form.
 */
public final class CharUtils
{
    private static final char SYMBOL_BASE = '\uF000';

    private CharUtils()
    {
    }

    /** A character of the symbol range U+F000 to U+F0FF. */
    public static boolean isAlternateCase(char ch)
    {
        return ch >= SYMBOL_BASE && ch <= '\uF0FF';
    }

    /** The code below U+0100 of a symbol-range character. */
    public static char toAlternateCase(char ch)
    {
        return (char) (ch - SYMBOL_BASE);
    }

    /** The symbol-range form of a code below U+0100; other characters are returned as they are. */
    public static char toOppositeCase(char ch)
    {
        return ch < '\u0100' ? (char) (ch + SYMBOL_BASE) : ch;
    }
}
