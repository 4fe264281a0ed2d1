package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.python.barcode.internal.tuples.Pair;

/**
 * The Han Xin Code text mode tables: Text1 holds the digits (0-9), the capital (10-35) and the
 * small letters (36-61); Text2 holds the control characters 0x00-0x1B (0-27), the punctuation
 * 0x20-0x2F (28-43), 0x3A-0x40 (44-50), 0x5B-0x60 (51-56) and 0x7B-0x7F (57-61).
 */
final class CharacterTable
{
    /**
     * The strings URI mode writes as one 7-bit index. That table is not available here, so it is
     * empty (Han Xin Code is refused before URI mode is reached, see tables.BlockTable).
     */
    static final String[] escapes = new String[0];

    private CharacterTable()
    {
    }

    /**
     * The value of the character in its text submode, and the submode (SegmentModeFlags
     * TEXT_MODE1 or TEXT_MODE2); value -1 and submode NONE when neither holds it.
     */
    static Pair<Integer, Integer> lookup(char c)
    {
        if (c >= '0' && c <= '9')
            return text1(c - '0');
        if (c >= 'A' && c <= 'Z')
            return text1(c - 'A' + 10);
        if (c >= 'a' && c <= 'z')
            return text1(c - 'a' + 36);
        if (c <= 0x1B)
            return text2(c);
        if (c >= 0x20 && c <= 0x2F)
            return text2(c - 0x20 + 28);
        if (c >= 0x3A && c <= 0x40)
            return text2(c - 0x3A + 44);
        if (c >= 0x5B && c <= 0x60)
            return text2(c - 0x5B + 51);
        if (c >= 0x7B && c <= 0x7F)
            return text2(c - 0x7B + 57);
        return new Pair<Integer, Integer>(-1, HanXinEncoder2.SegmentModeFlags.NONE);
    }

    private static Pair<Integer, Integer> text1(int value)
    {
        return new Pair<Integer, Integer>(value, HanXinEncoder2.SegmentModeFlags.TEXT_MODE1);
    }

    private static Pair<Integer, Integer> text2(int value)
    {
        return new Pair<Integer, Integer>(value, HanXinEncoder2.SegmentModeFlags.TEXT_MODE2);
    }

    /**
     * True for two hexadecimal digits, as after '%' in URI mode.
     */
    static boolean isHexByte(String s)
    {
        return s.length() == 2 && Character.digit(s.charAt(0), 16) >= 0 && Character.digit(s.charAt(1), 16) >= 0;
    }
}
